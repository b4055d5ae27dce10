package com.velsanix.hatwrapper.exchangelibrary;

import com.velsanix.hatwrapper.Request;
import com.velsanix.platform.dataspace.StackSpace;

/**
 * List exchange locations that are not on the priority list
 * (they are still exchange locations though)
 */
public class NonPriorityList extends ExchangeHeaderList {
	
	private NonPriorityList( StackSpace stack ){
		super(stack);
    }

	// get an instance
	public static NonPriorityList getInstance( StackSpace dataSpace )
	{
		// A new list is built on every call, so headings loaded by one instance are never seen by
		// another.
		return new NonPriorityList(dataSpace);
	}

	// add the filter
	protected void addFilters( Request request )
	{
		// search on the priority attribute and send false, we want them not on the priority list
		request.addNode("zp", false );
	}

	
}
