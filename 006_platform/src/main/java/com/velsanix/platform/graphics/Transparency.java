package com.velsanix.platform.graphics;

/**
 * This interface is a bridge between the data and UI objects. To set the
 * data, the record calls its own setData method. To set the UI component,
 * the record calls the setTransparent.
 */
public interface Transparency {

	/**
	 * Calls this methods to set for model your data.
	 */
	public void setData();
	
	/**
	 * Calls this methods to set transparent for model.
	 */
	public void setTransparent(Object component);

}
