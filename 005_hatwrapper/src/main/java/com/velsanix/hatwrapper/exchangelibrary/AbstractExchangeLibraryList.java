package com.velsanix.hatwrapper.exchangelibrary;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.Request;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.util.Utils;

import java.util.ArrayList;
import java.util.Iterator;

/**
 *  Maintains the library information for a particular location group.
 */
abstract public class AbstractExchangeLibraryList
{
	/**
	 *  This field holds the {@link ExchangeLibraryHeading} objects of the group.
	 */
	protected ArrayList locationHeadings = new ArrayList();
	/**
	 * Holds ExchangeLibrary objects, as removeLocationEntry casts them. The constructors here
	 * never fill it, so it stays empty unless a subclass adds to it.
	 */
	protected ArrayList locations = new ArrayList();
	protected StackSpace stack;
	
	/**
	 *  Constructor for the library list loaded by the given request.
	 *  @param stack hat stack
	 *  @param title name of the request that loads the list.
	 *  @exception HatWrapperException 
	 */
	protected AbstractExchangeLibraryList(StackSpace stack, String title) throws HatWrapperException
	{
		// A null params sends the request with its title only.
		this(stack, title, null);
	}

	/**
	 *  Constructor for the library list loaded by the given request.
	 *  @param stack hat stack
	 *  @param title name of the request that loads the list.
	 *  @param params additional parameters sent with the request
	 *  @exception HatWrapperException 
	 */
	protected AbstractExchangeLibraryList(StackSpace stack, String title, DataList params) throws HatWrapperException
	{
		this.stack = stack;
		Request request = new Request(stack, title);
		if(params != null)
		{
			request.addNodes(params);
		}
		
		// The request is sent while the object is being built. If it throws, the
		// HatWrapperException propagates and no list object is produced.
		DataSpace response = request.sendAndReceive();
		
		// A response without an "LL" list leaves the headings empty instead of failing.
		ListData libraryList = response.findlist("LL");
		if(libraryList != null)
		{
			Iterator i = libraryList.iterator();
			while(i.hasNext())
			{
				// Each "LL" entry must be a DataList. Any other element type throws
				// ClassCastException.
				DataList entry = (DataList)i.next();
				addLocationHeading(entry);
			}
		}
	}

	/**
	 *  @return an array of library keys and names for the current location group.
	 */
	public ExchangeLibraryHeading[] getLocations()
	{
		ExchangeLibraryHeading[] array = new ExchangeLibraryHeading[locationHeadings.size()];
		return (ExchangeLibraryHeading[])locationHeadings.toArray(array);
	}

	public ArrayList getLocationsArrayList()
	{
		// Shallow copy: callers may change the returned list freely, but the heading objects are
		// shared with this one.
		return (ArrayList)locationHeadings.clone();
	}

	/**
	 * This method gets a specific Exchange Library location heading
	 * by its internal key.
	 * @param libraryKey this is the externally-supplied internal key of the library.
	 * @return the matching {@link com.velsanix.hatwrapper.exchangelibrary.ExchangeLibraryHeading} object, or null.
	 */
	public ExchangeLibraryHeading getLocationHeading(int libraryKey)
	{
		ExchangeLibraryHeading headingResult = null;
		// The loop stops at the first match, so with duplicate keys the earliest heading wins.
		for(int index=0; index<locationHeadings.size() && headingResult == null; index++)
		{
			ExchangeLibraryHeading heading = (ExchangeLibraryHeading)locationHeadings.get(index);
			if (heading.getKey() == libraryKey)
			{
				headingResult = heading;
			}
		}
		return headingResult;
	}
	
	/**
	 * This method gets a specific Exchange Library location name
	 * by its internal key.
	 * @param libraryKey this is the externally-supplied internal key of the library.
	 * @return the string name of the library referred to by libraryKey.
	 */
	public String getLocationName(int libraryKey)
	{
		// An unknown key gives "" rather than null. A found heading without a "zA" name still
		// gives null.
		String nameResult = "";
		ExchangeLibraryHeading headingResult = getLocationHeading(libraryKey);
		if(headingResult != null)
		{
			nameResult = headingResult.getName();
		}
		return nameResult;
	}

	/**
	 * This method gets a specific Exchange Library location heading
	 * by its name.
	 * @param libraryName this is the externally-supplied name of the library.
	 * @return the matching {@link com.velsanix.hatwrapper.exchangelibrary.ExchangeLibraryHeading} object, or null.
	 */
	public ExchangeLibraryHeading getLocationHeading(String libraryName)
	{
		ExchangeLibraryHeading result = null;
		// The first heading whose name matches is returned, in load order.
		for(int index=0; index<locationHeadings.size() && result == null; index++)
		{
			ExchangeLibraryHeading heading = (ExchangeLibraryHeading)locationHeadings.get(index);
			if (Utils.equals(heading.getName(), libraryName))
			{
				result = heading;
			}
		}
		return result;
	}
	
	/**
	 *  This method adds a new heading to the current library group being edited.
	 *  @param dataList Dataset representing the Exchange Library to add.
	 *  @return The newly added Exchange libraryHeading object.
	 */
	protected ExchangeLibraryHeading addLocationHeading(DataList dataList)
	{
		ExchangeLibraryHeading newLocation = new ExchangeLibraryHeading(dataList);
		locationHeadings.add(newLocation);
		return newLocation;
	}
	
	/**
	 *  This method removes a libraryHeading from the current library group being edited.
	 *  @param libraryKey the internal key for the library to be removed.
	 */
	protected void removeLocationEntry(int libraryKey)
	{
		// Only the first heading and the first location with the key are removed. Any duplicates
		// remain.
		Iterator i=locationHeadings.iterator();
		while(i.hasNext())
		{
			ExchangeLibraryHeading locationHeading = (ExchangeLibraryHeading)i.next();
			if(locationHeading.getKey() == libraryKey)
			{
				i.remove();
				break;
			}
		}

		Iterator j=locations.iterator();
		while(j.hasNext())
		{
			ExchangeLibrary location = (ExchangeLibrary)j.next();
			if(location.getKey() == libraryKey)
			{
				j.remove();
				break;
			}
		}
	}
}
