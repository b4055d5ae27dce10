package com.velsanix.platform.api;

import com.velsanix.platform.dataspace.DataList;

/**
 * interface the user can implement to define a listener to reset codes in an entry list.
 */
public interface ResetListCode {

    /** 
     * called when the button to reset is clicked; the user does something to set new values
     * for the specified list of codes.
     *
     * @param list the entry list having the codes to set/reset
     */
	public void reset(DataList  list);
}
