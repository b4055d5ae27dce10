/*
 * Holds one frame of data: a table of ListData keyed by code and one DataList of simple items. The
 * copy constructor duplicates both parts, while moveDataFrom empties another frame into this one.
 * Simple items whose codes appear in StackSpace.permanentDataCodes are flagged permanent on the
 * way in, which makes DataList.deleteDataExcept keep them.
 */
package com.velsanix.platform.dataspace;

import java.util.Enumeration;
import java.util.Hashtable;

public class DataSpace{
    private Hashtable list;
    private DataList data;

    /**
     * A null source gives an empty list table and an empty DataList.
     */
    public DataSpace(DataSpace ds){
    	if (ds != null)
    	{
    		this.list = copy(ds.getList());
    		this.data = new DataList(ds.getDataList());
    	}
    	else
    	{
    		this.list = new Hashtable();
    		this.data = new DataList(null);
    	}
    }   	    	

    /**
     * Each list is copied with ListData(null, lst), which keeps its code and duplicates its rows,
     * then stored under that code.
     */
    private Hashtable copy(Hashtable srclist){
		Hashtable newlist = new Hashtable();    
		Enumeration  e = srclist.elements();
		while(e.hasMoreElements())
		{
			ListData lst = new ListData(null,(ListData)e.nextElement());
			newlist.put(lst.getCode(), lst);
		}
		return newlist;
	}

    
	/**
	 * Lists from ds replace same-code lists here, then simple items move through
	 * DataList.moveDataFrom; both source tables end empty.
	 */
	public void moveDataFrom(DataSpace ds)
	{
		Hashtable srclist = ds.getList();
		DataList srcdata = ds.getDataList();
		Enumeration  e = srclist.elements();
		while(e.hasMoreElements())
		{
			ListData lst = (ListData)e.nextElement();
			list.put(lst.getCode(), ds.removeList(lst));
		}
		srclist.clear();
		data.moveDataFrom(srcdata);
		srcdata.clear();
	}


    public Hashtable getList(){
    	return list;
    }
    
    public DataList getDataList()
    {
    	return data;
    }
    
    public ListData findlist(String code){
        return  (ListData) list.get(code);
    }

    public SimpleData finddata(String code){
        return  data.finddata(code);
    }

    public void addListData(ListData lst){
        list.put(lst.getCode(), lst);
    }

    /**
     * The permanent flag is set before storing, and an item with the same code is replaced.
     */
    public void addSimpleData(SimpleData sd){
    	if (belongsTo(sd.getCode(),StackSpace.permanentDataCodes))
    		sd.setPermanent();
    	data.add(sd);
    }

    public SimpleData removeData(SimpleData sd){
    	return data.remove(sd.getCode());
    }

    public ListData removeList(ListData lst){
    	return (ListData)list.remove(lst.getCode());
    }
    
    public void deleteDataExcept(String[] dcodes){
    	data.deleteDataExcept(dcodes);
    }

    /**
     * A null dcodes array matches nothing; otherwise equals is tried on each element in turn.
     */
    public static boolean belongsTo(String dc, String[] dcodes){
        int j;
        if (dcodes != null)
           for (j = 0; j < dcodes.length;j++)
            	if(dc.equals(dcodes[j]))
                	return true;
        return false;
    }

    /**
     * Acts on lists only; simple items are left to deleteDataExcept.
     */
    public void removeListExcept(String[] dcodes){
		Enumeration e = list.elements();
		while(e.hasMoreElements())
		{
			ListData lst = (ListData)e.nextElement();
			if (!belongsTo(lst.getCode(),dcodes))
				list.remove(lst.getCode());
		}
    }

	public String toString(){
		StringBuffer buf = new StringBuffer();
		if (data != null)
			buf.append(data+"\n");
		Enumeration  e = list.elements();
		while(e.hasMoreElements())
		{
			ListData lst = (ListData)e.nextElement();
			buf.append(lst+"\n");
		}
		return buf.toString();
	}

    public boolean present(String dc){
    	if (finddata(dc) != null)
        	return true;
        return false;
    }

    /**
     * True when the code is missing or its value is null; an empty string counts as not empty.
     */
    public boolean empty(String dc){
        SimpleData sd = finddata(dc);
    	if (sd != null && sd.getData() != null)
        	return false;
        return true;
    }

    public boolean edited(String dc){
    	SimpleData sd = finddata(dc);
    	if (sd != null)
        	return sd.edited();
        return false;
    }
}
