package com.velsanix.platform.graphics;

import com.velsanix.platform.dataspace.SimpleData;

/**
 * Refresh Component Interface used to put data in a simple data item back into the field,
 * clear all data in an associated simple data item, and return the value 
 * of the simple data item associated with this field.
 */


public interface RefreshComponent
{
    /**
	 * Clears all data associated with this field.  This includes
	 * the text in the field.
	 */
	public void clearData();
 
    /**
     * Reloads the data into the field.  When this field is not part of a 
     * process list data is loaded and then removed when a command is 
     * executed.  This reloads the field with its associated value.
     */
    public void refreshData();
    
    /**
	 * Gets the Simple Data Code Associated with this Field.
	 */
    public SimpleData getDataCode ();
}
