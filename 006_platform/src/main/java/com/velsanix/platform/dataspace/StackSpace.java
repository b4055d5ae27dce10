/*
 * Keeps a stack of DataSpace frames, and lookups search from the top frame down, so a code in a
 * newer frame hides the same code below. Writes and deletions touch only the top frame. The
 * overridden peek pushes an empty frame when the stack is empty, so writes always have a target.
 * Code strings passed to the copy and reset methods are either _ALL or two-character codes run
 * together.
 */
package com.velsanix.platform.dataspace;

import java.util.EmptyStackException;
import java.util.Enumeration;
import java.util.Stack;

public class StackSpace extends Stack
{
	/**
	 * Sentinel meaning every code in copyFromEntry, copyToEntry and DataList.resetDatacodes.
	 */
	public static final String _ALL = "_ALL";
	/**
	 * Codes that DataSpace.addSimpleData flags as permanent.
	 */
	public static final String[] permanentDataCodes = {"fG","FE","PE","FF",
			"Fb","FW","Fc","FC","FV","FD"};
	
	public StackSpace (StackSpace space) 
	{
		super();
		if (space != null) 
			copyStack(space);
	}

	//copy from 0 to top
	private void copyStack(StackSpace space) 
	{
		// Index 0 is the bottom, so pushing in index order keeps the frame order; each frame is
		// duplicated.
		for (int i = 0; i < space.size(); i++) 
		{
			DataSpace ds = (DataSpace)space.get(i);
			push(new DataSpace(ds));
		}
	}

	public synchronized SimpleData finddata (String code) 
	{
		SimpleData sd;
		for (int i = super.size() - 1; i >= 0; i--) 
		{
			sd = ((DataSpace)get(i)).finddata(code);
			if (sd != null)
				return sd;
		}
		return null;
	}

	public ListData findlist (String code) 
	{
		ListData ld;
		for (int i = super.size() - 1; i >= 0; i--) 
		{
			ld = ((DataSpace)get(i)).findlist(code);
			if (ld != null)
				return ld;
		}
		return null;
	}

	/**
	 * Only the top frame is checked; a same-code item lower down is left alone and becomes hidden.
	 */
	public void addSimpleData (SimpleData sd) 
	{
		DataSpace ds;
		try 
		{
			ds = (DataSpace)peek();
		} catch (EmptyStackException e) 
		{ 
			push();
			ds = (DataSpace)peek();
		}
		// An existing item is updated in place and its flags become those of sd, which overwrites
		// any DFEDIT that setData set. DFPERM is kept if the item was permanent, so sd flags 2 on
		// a permanent item give 3.
		SimpleData top = ds.finddata(sd.getCode());
		if (top != null) 
		{
			top.setData(sd.getData());
			if (top.permanent())
				top.setFlags(sd.getFlags() | SimpleData.DFPERM);
			else
				top.setFlags(sd.getFlags());
		} else
			ds.addSimpleData(sd);
	}

	public void addListData (ListData ld) 
	{
		DataSpace ds;
		try {
			ds = (DataSpace)peek();
		} catch (EmptyStackException e) { 
			push();
			ds = (DataSpace)peek();
		}
		// A same-code list in the top frame is replaced.
		ListData top = ds.findlist(ld.getCode());
		if (top != null) 
			ds.removeList(top);
		ds.addListData(ld);
	}

    public void deleteList(ListData list){
        try 
		{
            DataSpace ds = (DataSpace)peek();
            ds.removeList(list);
        }
		catch (EmptyStackException e) 
        {
        }
    }

    public void deleteSimpleData(SimpleData data){
        try 
		{
            DataSpace ds = (DataSpace)peek();
            ds.removeData(data);
        }
		catch (EmptyStackException e) 
        {
        }
    }
    
	/**
	 * When the top frame lacks the code, a null-valued item is added so that it hides any value in
	 * lower frames; permanent items keep their value.
	 */
	public void clearSimpleData (String dataCode) 
	{
		try {
			DataSpace ds = (DataSpace)peek();
			SimpleData sd = ds.finddata(dataCode);
			if (sd != null)
				sd.clearData();
			else
                ds.addSimpleData(new SimpleData(dataCode,(String)null)); 
		} catch (EmptyStackException e) {
		}
	}
	
	public void deleteDataExcept (String [] dcodes) 
	{
		try {
			DataSpace ds = (DataSpace)peek();
			ds.deleteDataExcept(dcodes);
		} catch (EmptyStackException e) {
		}
	}

	public void removeListExcept (String [] dcodes) 
	{
		try {
			DataSpace ds = (DataSpace)peek();
			ds.removeListExcept(dcodes);
		} catch (EmptyStackException e) {
		}
	}

	public void push () 
	{
		push(new DataSpace(null));
	}

	/**
	 * On an empty stack an empty frame is pushed and returned, so calling peek can grow the stack
	 * by one.
	 */
	public Object peek () 
	{
		DataSpace ds;
		try 
		{ 
			ds = (DataSpace)super.peek();
		} catch (EmptyStackException e) 
		{ 
			push();
			ds = (DataSpace)peek(); 
		}
		return ds;
	}

	/**
	 * Copies land in the top frame through addSimpleData. With _ALL every value in entry is cast
	 * to SimpleData, so entry must then hold no lists.
	 */
	public void copyFromEntry (DataList entry, String dcodes) 
	{
		SimpleData sd;
		if (entry == null || dcodes == null)
			return;
		if (dcodes.equals(_ALL))
		{
			Enumeration e = entry.elements();
			while(e.hasMoreElements())
			{
				sd = (SimpleData) e.nextElement();
				addSimpleData(sd.copyData());
			}
		} else {
			while(dcodes.length() > 0) 
			{
				sd = entry.finddata(dcodes.substring(0,2));
				if (sd != null) 
					addSimpleData(sd.copyData());
				dcodes = dcodes.substring(2);
			}
		}
	}

	/**
	 * With _ALL, only codes already in entry are refreshed, using values found in any frame. A
	 * code list adds the listed codes to entry even when they are absent there: "ABCD" copies "AB"
	 * then "CD".
	 */
	public void copyToEntry (DataList entry, String dcodes) 
	{
		SimpleData sd;
		if ((entry == null) || (dcodes == null))
			return;
		if (dcodes.equals(_ALL))
		{
			Enumeration e = entry.elements();
			while(e.hasMoreElements())
			{
				sd = finddata (((SimpleData)e.nextElement()).getCode());
				if (sd != null)
					entry.add(sd.copyData());
			}
		}
		else {  
			while (dcodes.length() > 0) 
			{ 
				sd = finddata(dcodes.substring(0,2));
				if (sd != null) 
					entry.add(sd.copyData());
				dcodes = dcodes.substring(2);
			}
		}
	}
	
    /**
     * Only the top frame is changed, with dcs read two characters at a time.
     */
    public void resetDatacodes(String dcs){
        SimpleData sd;
        if (dcs == null)
            return;
        try 
		{
			DataSpace ds = (DataSpace)peek();
			while(dcs.length() > 0)
			{
				sd = ds.finddata(dcs.substring(0,2));
				if (sd != null)
					sd.clearEditedFlag();
				dcs = dcs.substring(2);
			}
		} catch (EmptyStackException e) 
		{
		}
    }
}
