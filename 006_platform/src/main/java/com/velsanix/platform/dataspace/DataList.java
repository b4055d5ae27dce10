/*
 * Keeps one record's data items in a hashtable keyed by their code, with SimpleData and ListData
 * values mixed in the same table. Most methods enumerate the values and branch on instanceof
 * ListData, treating every other value as SimpleData. SimpleData added through add gets this table
 * as its parent. The parent field in turn links the table to the ListData row list that holds it,
 * which getIndexPosition reads.
 */
package com.velsanix.platform.dataspace;

import com.velsanix.platform.subroutine.Subroutine;

import java.util.Enumeration;
import java.util.Hashtable;

public class DataList extends Hashtable{
	/**
	 * Set by ListData when this table is added as one of its rows; stays null for a standalone
	 * table.
	 */
	private Object parent = null;

    /**
     * A null entry gives an empty table; otherwise every item is duplicated through copy.
     */
    public DataList(DataList entry){
        super();
        if (entry != null)
            copy(entry);
    }

    /**
     * Lists are duplicated through copyList and simple items through copyData; add then replaces
     * the parent that copyData carried over with this table.
     */
    public void copy(DataList entry){
        Enumeration  e = entry.elements();
        SimpleData sd;
        ListData lst;
        while(e.hasMoreElements()){
        	Object obj = e.nextElement();
        	if (obj instanceof ListData)
        	{
        		lst = (ListData) obj;
        		addListData(lst.copyList());
        	}
        	else
        	{
	            sd = (SimpleData) obj;
	            add(sd.copyData());
        	}
        }
    }

    /**
     * Items are taken out of entry and put here under the same code, so an item already here with
     * that code is replaced.
     */
    public void moveDataFrom(DataList entry){
        Enumeration  e = entry.elements();
        SimpleData sd;
        ListData lst;
        while(e.hasMoreElements()){
        	Object obj = e.nextElement();
        	if (obj instanceof ListData)
        	{
        		lst = (ListData) obj;
        		addListData(entry.deleteList(lst)); 
        	}
        	else
        	{
	            sd = (SimpleData) obj;
	            add(entry.remove(sd.getCode()));
        	}
        }
    }

    public DataList copyEntry(){
        return  new DataList(this);
    }

    /**
     * Returns null both when nothing is stored under code and when a list is stored there.
     */
    public SimpleData finddata(String code){
        Object obj = get(code);
        return  (obj instanceof SimpleData) ? (SimpleData) obj : null;
    }

    /**
     * An existing item with the same code is replaced in the table.
     */
    public void add(SimpleData sd){
        put(sd.getCode(), sd);
        sd.setParentObject(this);
    }

    /**
     * The result is cast to SimpleData, so lists must be removed through deleteList.
     */
    public SimpleData remove(String code){
        if (code.length() > 3)
            Subroutine.dumpStack();
    	return (SimpleData) super.remove(code);
    }

    /** remove all the datacodes out of entry except the ones in dcodes */

    public void deleteDataExcept(String[] dcodes){
        // Lists outside dcodes are always removed, while simple items outside dcodes survive if
        // they are marked permanent.
        SimpleData sd;
        ListData lst;
        Enumeration e = elements();
        while(e.hasMoreElements()){
        	Object obj = e.nextElement();
        	if (obj instanceof ListData)
        	{
        		lst = (ListData) obj;
        		if (!DataSpace.belongsTo(lst.getCode(),dcodes))
        			deleteList(lst);
        	}
        	else
        	{
	            sd = (SimpleData) obj;
	            if (!DataSpace.belongsTo(sd.getCode(),dcodes) && !sd.permanent())
	                remove(sd.getCode());
        	}
        }
    }

    /**
     * Only simple items are checked, so a list never makes this true; returns at the first edited
     * item.
     */
    public boolean edited(){
        SimpleData sd;
        Enumeration  e = elements();
        while(e.hasMoreElements()){
        	Object obj = e.nextElement();
        	if (obj instanceof ListData)
        		continue;
            sd = (SimpleData) obj;
            if (sd.edited())
                return  true;
        }
        return  false;
    }

    public void clearEdited(){
        SimpleData sd;
        Enumeration  e = elements();
        while(e.hasMoreElements()){
        	Object obj = e.nextElement();
        	if (obj instanceof ListData)
        		continue;
            sd = (SimpleData) obj;
            sd.clearEditedFlag();
        }
    }

	public boolean empty(){
		return (size() == 0);
	}
	
    /**
     * Each value is followed by "^", and each list also starts on a new line; the order follows
     * hashtable enumeration, so it is not fixed.
     */
    public String toString(){
        StringBuffer rs = new StringBuffer();
        Enumeration e = elements();
        while(e.hasMoreElements()){
        	Object obj = e.nextElement();
        	if (obj instanceof ListData)
        		rs.append("\n");
        	rs.append(obj.toString()+"^");
        }
        return new String(rs);
    }
    
    /**
     * Codes are joined with no separator: items "AB" and "CD" give "ABCD" or "CDAB", since the
     * hashtable's order is not defined.
     */
    public String getEntryCodes(){
        size();
        StringBuffer rs = new StringBuffer();
        Enumeration e = elements();
        while(e.hasMoreElements()){
        	Object obj = e.nextElement();
        	if (obj instanceof ListData)
        		rs.append(((ListData)obj).getCode());
        	else 
        		rs.append(((SimpleData)obj).getCode());
        }
        return new String(rs);
    }
    
    public void setParentObject(Object obj){
    	parent = obj;
    }
    
    public Object getParentObject(){
    	return parent;
    }
    
    /**
     * Returns this table's row number within its ListData, or -1 when it has no ListData parent or
     * is not found in it.
     */
    public int getIndexPosition(){
    	if (parent != null && parent instanceof ListData)
    		return ((ListData)parent).getIndexPosition(this);
    	return -1;
    }

    /**
     * dcs is either StackSpace._ALL, which clears the edited flag on every simple item, or a run
     * of two-character codes such as "AABB", read two at a time as "AA" then "BB"; an odd length
     * makes substring throw on the last character.
     */
    public void resetDatacodes(String dcs){
        SimpleData sd;
        if (dcs == null)
            return;
        if (dcs.equals(StackSpace._ALL))
        {
        	Enumeration e = elements();
	        while(e.hasMoreElements())
	        {
	        	Object obj = e.nextElement();
	        	if (obj instanceof ListData)
	        		continue;
	            sd = (SimpleData) obj;
	            sd.clearEditedFlag();
	        }
        }
        else
        {
	        while(dcs.length() > 0)
	        {
	            sd = finddata(dcs.substring(0,2));
	            if (sd != null && sd instanceof SimpleData)
	                sd.clearEditedFlag();
	            dcs = dcs.substring(2);
	        }
        }
    }

    /**
     * Unlike add, this does not set the list's parent; a list with the same code is replaced.
     */
    public void addListData(ListData lst){
        put(lst.getCode(), lst);
    }

    /**
     * The cast throws ClassCastException if a simple item is stored under code.
     */
    public ListData findlist(String code){
        return  (ListData) get(code);
    }

    public ListData deleteList(ListData lst){
    	// lists are keyed by their code
    	return (ListData) super.remove((Object) lst.getCode());
    }
}
