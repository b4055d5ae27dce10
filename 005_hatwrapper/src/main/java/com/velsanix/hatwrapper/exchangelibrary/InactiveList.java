package com.velsanix.hatwrapper.exchangelibrary;

import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.policies.ExchangeLibraryStatus;
import com.velsanix.platform.dataspace.StackSpace;

/**
 * List exchange locations that are Inactive
 */
public class InactiveList extends ExchangeHeaderList {
	
	private InactiveList( StackSpace stack ){
		super(stack);
    }

	// get an instance
	public static InactiveList getInstance( StackSpace dataSpace )
	{
		// Each call builds a fresh list, so no loaded headings are shared between callers.
		return new InactiveList(dataSpace);
	}

	// add the filter
	protected void addFilters( Request request )
	{
		// Only entries with the INACTIVE status code are requested.
		request.addNode("zs", ExchangeLibraryStatus.INACTIVE.getCode());
	}

	
}
