package com.velsanix.hatwrapper.exchangelibrary;

import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.policies.ExchangeLibraryStatus;
import com.velsanix.platform.dataspace.StackSpace;

/**
 * List exchange locations are not active and are not physical locations
 */
public class InactiveListExchangeOnly extends ExchangeHeaderList {
	
	private InactiveListExchangeOnly( StackSpace stack ){
		super(stack);
    }

	// get an instance
	public static InactiveListExchangeOnly getInstance( StackSpace dataSpace )
	{
		return new InactiveListExchangeOnly(dataSpace);
	}

	// add the filter
	protected void addFilters( Request request )
	{
		// Same status filter as InactiveList. "Zk" set true additionally leaves physical libraries
		// out of the results.
		request.addNode("zs", ExchangeLibraryStatus.INACTIVE.getCode() );
		request.addNode("Zk", true);		//Don't return physical libraries
	}

	
}
