package com.velsanix.uiextensions.controls;

/**
 * Marks objects that report whether they share the previous component's line.
 */
public interface CustomObject {
	/** @return True if the object should be on the same line of the previous component. */
	public boolean sameLine();
}
