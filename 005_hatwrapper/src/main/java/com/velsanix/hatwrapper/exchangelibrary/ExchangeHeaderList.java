package com.velsanix.hatwrapper.exchangelibrary;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.Request;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.StackSpace;

import java.util.ArrayList;
import java.util.Iterator;

/**
 *  Caches the exchange library headings, loaded on first use.
 */
public abstract class ExchangeHeaderList
{
	/**
	 * null means not loaded yet. loadLocations fills it once and never reloads it.
	 */
	protected ArrayList locationHeadings = null;
	private Request request;

	/**
	 *  To create an ExchangeHeaderList instance.
	 */
	public ExchangeHeaderList(StackSpace stack)
	{
		// One Request is built here and reused by loadLocations. It asks for "Zd", "ZZ" and "zz",
		// which ExchangeLibraryHeading reads for the exchange date, canDeactivate and the return
		// flag.
		request = new Request(stack, "GQ");
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("Zd");
		stringBuffer.append("|");
		stringBuffer.append("ZZ");
		stringBuffer.append("|");
		stringBuffer.append("zz");
		request.addNode("da", stringBuffer.toString());
	}

	/**
	 *  @return an array of library keys and names.
	 * @exception HatWrapperException 
	 */
	public ExchangeLibraryHeading[] getLocations()
		throws HatWrapperException
	{
		loadLocations();
		ExchangeLibraryHeading[] array = new ExchangeLibraryHeading[locationHeadings.size()];
		return (ExchangeLibraryHeading[])locationHeadings.toArray(array);
	}
	
	/**
	 *  Loads the library headings if they are not loaded yet.
	 * @exception HatWrapperException 
	 */
	protected void loadLocations()
		throws HatWrapperException
	{
		if(locationHeadings == null)
		{
			// If sending throws, locationHeadings stays null. The next call retries with the same
			// request and calls addFilters on it again.
			addFilters(request);
			DataSpace response = request.sendAndReceive();
			readPriorityList(response);
		}
	}

	protected abstract void addFilters(final Request request);

	/**
	 *  Reads a response DataSpace object from the GQ request.
	 *  @param response response from the GQ request.
	 */
	protected void readPriorityList(DataSpace response)
	{
		//get the priority list
		locationHeadings = new ArrayList();
		ListData list = response.findlist("LL");
		if(list != null)
		{
			Iterator iter = list.iterator();
			while(iter.hasNext())
			{
				DataList entry = (DataList)iter.next();
				ExchangeLibraryHeading heading = new ExchangeLibraryHeading(entry);
				locationHeadings.add(heading);
			}
		}
	}

	/**
	 * @return an integer value equal to the number of locations.
	 * @exception HatWrapperException 
	 */
	public int size()
		throws HatWrapperException
	{
		loadLocations();
		return locationHeadings.size();
	}
}
