/*
 * Loads the libraries of one named group through a Ds request filtered by the group name. It then
 * keeps the local list in step as libraries are added to or removed from the group, using Ns and
 * Rs requests that carry the library key and the group name.
 */
package com.velsanix.hatwrapper.exchangelibrary;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.Request;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;

/**
 *  Maintains the library information for a particular location group.
 */
public final class ExchangeGroupLibraryList extends AbstractExchangeLibraryList
{
	private String groupName;

	public static ExchangeGroupLibraryList getInstance(StackSpace stack, String groupName) throws HatWrapperException
	{
		DataList parents = new DataList(null);
		parents.add(new SimpleData("rg", groupName));
		return new ExchangeGroupLibraryList(stack, groupName, parents);
	}

	private ExchangeGroupLibraryList(StackSpace stack, String groupName,
						   DataList parents) throws HatWrapperException
	{
		super(stack, "Ds", parents);
		this.groupName = groupName;
	}
	
	public void removeLocation(ExchangeLibraryHeading heading)
		throws HatWrapperException 
	{
		
		// The local entry goes before the request is sent, so a failing request leaves the library
		// gone locally though still in the group.
		removeLocationEntry(heading.getKey());
		
		Request request = new Request(stack, "Rs");
		request.addNode("zO", heading.getKey());
		request.addNode("rg", groupName);
		request.sendAndReceive();
	}
	
	/**
	 *  This method adds a library to the current library group being edited.
	 *  @param heading the Exchange Library to add.
	 *  @exception HatWrapperException 
	 */
	public void addLocation(ExchangeLibraryHeading heading)
		throws HatWrapperException
	{
		// The heading is added locally before the request is sent, whether or not it is already
		// listed.
		locationHeadings.add(heading);
		
		Request request = new Request(stack, "Ns");
		request.addNode("zO", heading.getKey());
		request.addNode("rg", groupName);
		request.sendAndReceive();
	}
}
