package com.velsanix.uiextensions.controls;

/**
 * Implemented by controls that carry a numeric ID.
 */
public interface BasicControl {
	/** @return The ID of the component. */
	public int getID();
	
	/** @param id The ID of the component. */
	public void setID(int id);
}
