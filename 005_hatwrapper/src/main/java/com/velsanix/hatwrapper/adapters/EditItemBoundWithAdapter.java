/*
 * Reads the bound-with fields of a DataSpace once, at construction, and exposes them. A missing JH
 * gives -1, and any missing string field gives an empty string.
 */
package com.velsanix.hatwrapper.adapters;

import com.velsanix.platform.dataspace.DataSpace;

public class EditItemBoundWithAdapter extends DataSpaceAdapter {

	private short callBoundWith = 0;
	private String boundWithCallNumber = null;
	private String boundWithTitle = null;
	private String boundWithItemID = null;  
	
	public EditItemBoundWithAdapter(DataSpace dataSpace) {
		super(dataSpace);
		callBoundWith = getShortSafe("JH");
		boundWithCallNumber = getStringSafe("JI");
		boundWithTitle = getStringSafe("JM");
		boundWithItemID = getStringSafe("JJ");
	}
	
	public String getBoundWithCallNumber() {
		return boundWithCallNumber;
	}

	public String getBoundWithItemID() {
		return boundWithItemID;
	}

	public String getBoundWithTitle() {
		return boundWithTitle;
	}

	public short getCallBoundWith() {
		return callBoundWith;
	}

}
