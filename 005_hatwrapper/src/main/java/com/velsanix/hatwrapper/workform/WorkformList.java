/*
 * Loads all workforms with a "Df" request at construction and keeps them as Workform objects built
 * on the same stack. Lookups by key or name scan this in-memory list without further requests.
 * Creating and removing workforms send "Cf" and "Rf" requests and update the list to match. The
 * default workform is fetched with a "Dd" request on the first getDefaultWorkform call and cached
 * after that.
 */
package com.velsanix.hatwrapper.workform;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.Request;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.StackSpace;

import java.util.ArrayList;
import java.util.Iterator;

public final class WorkformList
{
	private StackSpace stack;
	private DefaultWorkform defaultWorkform = null;
	private ArrayList workforms = new ArrayList();	//type: Workform

	//---------------------------------------------------------------------------
	public static WorkformList getInstance(StackSpace stack) throws HatWrapperException
	{
		// Each call builds a new list and so sends a new "Df" request; nothing is cached between
		// calls.
		return new WorkformList(stack);
	}
	
	//---------------------------------------------------------------------------
	public Workform[] getWorkforms()
	{
		//Returns all of the workforms
		Workform[] wfArray = new Workform[workforms.size()];
		return (Workform[])workforms.toArray(wfArray);
	}

	//---------------------------------------------------------------------------
	public DefaultWorkform getDefaultWorkform() throws HatWrapperException
	{
		//Return the default workform
		if (defaultWorkform == null)
		{
		// Runs only while defaultWorkform is null; after the first successful build every call
		// returns the same object.
		DataSpace ds = new Request(stack, "Dd").sendAndReceive();
		Iterator iter;
		ListData ld;
		DataList dl;
		DefaultWorkformField dwf;
		
			defaultWorkform = new DefaultWorkform();
			ld = ds.findlist("LF");

			// A reply without "LF" yields an empty default workform, which is still cached.
			if (ld != null)
			{
				iter = ld.iterator();
				while (iter.hasNext())
				{
					dl = (DataList)iter.next();
					dwf = new DefaultWorkformField(dl);
					defaultWorkform.add(dwf);
				}
			}
		}
		return defaultWorkform;
	}

	//---------------------------------------------------------------------------
	public Workform createWorkform(String name, String description)
		throws HatWrapperException
	{
		//Creates a new workform and adds to the list
		Workform workform = null;
		
		// An empty name returns null without any request; a null name throws NullPointerException.
		if (name.length() > 0)
		{
			Request request = new Request(stack, "Cf");
			request.addNode("wn", name);
			request.addNode("wd", description);

			DataSpace ds = request.sendAndReceive();
			// The reply's data list becomes the new entry, so its key comes from the reply.
			workform = addWorkformEntry(ds.getDataList());
		}
		return workform;
	}

	//---------------------------------------------------------------------------
	public Workform getWorkform(int key)
	{
	Workform workform;
		//Returns the workform for the specified id

		for (int i = 0; i < workforms.size(); i++)
		{
			workform = (Workform)workforms.get(i);
			// Returns the first entry in list order whose key matches.
			if (workform.getKey() == key)
				return workform;
		}
		return null;
	}

	//---------------------------------------------------------------------------
	public Workform getWorkform(String name)
	{
	Workform workform;
		//Returns the workform for the specified name

		for (int i = 0; i < workforms.size(); i++)
		{
			workform = (Workform)workforms.get(i);
			// Name match ignores case and returns the first entry in list order.
			if (workform.getName().equalsIgnoreCase(name))
				return workform;
		}
		return null;
	}

	//---------------------------------------------------------------------------
	public void removeWorkform(Workform workform) throws HatWrapperException
	{
		//Removes the specified workform
		removeWorkformEntry(workform.getKey());	
		
		// The local entry is already gone before this request, so if sendAndReceive throws, the
		// list no longer shows the workform.
		Request request = new Request(stack, "Rf");
		request.addNode("wk", workform.getKey());

		request.sendAndReceive();
   }

	//---------------------------------------------------------------------------
	public void setStackSpace(StackSpace stack)
	{
		// Only later requests from this list, including entries it creates, use the new stack;
		// existing Workform objects keep the stack they were given.
		this.stack = stack;
	}
	
	//---------------------------------------------------------------------------
	private WorkformList(StackSpace stack) throws HatWrapperException
	{
	Iterator iter;
	ListData ld;
	DataList dl;
	
		this.stack = stack;
		
		DataSpace ds = new Request(stack, "Df").sendAndReceive();
		ld = ds.findlist("LW");
		if (ld != null)
		{
			iter = ld.iterator();
			while (iter.hasNext())
			{
				dl = (DataList)iter.next();
				// Each row of "LW" becomes a Workform in reply order; a missing "LW" leaves the
				// list empty.
				addWorkformEntry(dl);
			}
		}
	}

	//---------------------------------------------------------------------------
	private Workform addWorkformEntry(DataList dl)
	{
		//Add the workform to the list
		Workform workform = new Workform(stack, dl);
		workforms.add(workform);
		return workform;
	}


	//---------------------------------------------------------------------------
	private void removeWorkformEntry(int key)
	{
	Workform workform;
	Iterator iter;
		//Remove the specified workform from the list
		iter = workforms.iterator();

		while(iter.hasNext())
		{
			workform = (Workform)iter.next();
			if (workform.getKey() == key)
			{
				// Removes only the first entry with the key, then stops.
				iter.remove();
				return;
			}
		}
	}
}
