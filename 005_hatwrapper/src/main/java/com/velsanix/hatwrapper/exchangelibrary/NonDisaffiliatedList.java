package com.velsanix.hatwrapper.exchangelibrary;

import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.policies.ExchangeLibraryStatus;
import com.velsanix.platform.dataspace.StackSpace;

/**
 * List exchange locations that are not disaffiliated (aka deleted).
 */
public class NonDisaffiliatedList extends ExchangeHeaderList {
	
	private NonDisaffiliatedList( StackSpace stack ){
		super(stack);
    }

	// get an instance
	public static NonDisaffiliatedList getInstance( StackSpace dataSpace )
	{
		return new NonDisaffiliatedList(dataSpace);
	}

	// add the filter
	protected void addFilters( Request request )
	{
		request.addNode("zs", ExchangeLibraryStatus.DISAFFILIATED.getCode() );
		// Unlike the other status filters, this one sends "zZ" with 1 alongside the DISAFFILIATED
		// code. The two nodes are always sent together.
		request.addNode("zZ", 1);
	}

	
}
