/*
 * An ordered list of DataList rows that carries a code of its own. The copy constructor duplicates
 * each row through the DataList copy constructor. The typed add methods set each row's parent to
 * this list, which DataList.getIndexPosition and SimpleData.equals rely on. sortByEntryCode
 * reorders the rows by the value that one item code holds in each.
 */
package com.velsanix.platform.dataspace;

import com.velsanix.platform.subroutine.Clib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ListData extends ArrayList{
    private String code = null;

    /**
     * The code comes from dc when given, else from lst; when both are null it stays null.
     */
    public ListData(String dc,ListData lst){
        super();
        if (lst != null)
            copy(lst);
        if (dc != null)
            code = new String(dc);
        else if (lst != null && lst.getCode() != null)
            code = new String(lst.getCode());
    }

    /**
     * The cast selects add(DataList), so each copied row gets this list as its parent.
     */
    private void copy(ListData lst){
        for(int i = 0;i < lst.size();i++)
            add(new DataList((DataList)lst.get(i)));
    }

    public ListData copyList(){
        return  new ListData(code,this);
    }

    public String getCode(){
        return  code;
    }
    public void setCode(String newcode){
    	this.code = new String(newcode);
    }

    /**
     * Returns null when num is past the end; a negative num makes get throw.
     */
    public DataList getEntry(int num){
        if (size() <= num)
            return null;
        return (DataList) get(num);
    }
    
    public void removeEntry(int off){
    	remove(off);
    }

    /**
     * For code "LS" and one row this gives "LS", the row's text, "^Z", a newline, then the closing
     * "^5".
     */
    public String toString(){
        int  i, size = size();
        String rs = new String();
        DataList ent;

        rs += code;
        for(i = 0;i < size;i++) {
            ent = (DataList)get(i);
            rs += ent.toString()+"^Z"+"\n";
        }
        return rs+"^5";
    }
    
    public void add(int loc, DataList dl){
    	super.add(loc, dl);
    	dl.setParentObject(this);
    }
    
    public void add(DataList dl)
    {
    	super.add(dl);
    	dl.setParentObject(this);
    }
    
    /**
     * Rows are matched by identity, not equals, so an equal-looking row that is a different object
     * is not found.
     */
    public int getIndexPosition(DataList dl)
    {
    	for (int i = 0; i < this.size(); i++)
    	{
    		if (dl == (DataList)this.get(i))
    			return i;
    	}
    	return -1;

    }
    
    /**
     * Only the codes are compared, not the rows; a null code here throws.
     */
    public boolean equals(Object obj)
    {
    	boolean rc = false;
    	if (obj instanceof ListData)
    		rc = (getCode().equals(((ListData)obj).getCode()));
    	return rc;
    }
    
    public void sortByEntryCode(String ec, boolean ascendingOrder)
    {
    	DataListComparator dlc = new DataListComparator(ec,ascendingOrder);
    	Collections.sort(this, dlc);
    }
    
    class DataListComparator implements Comparator
    {
    	private String entrycode = null;
    	private boolean sortAscendingOrder = true;

    	DataListComparator(String ec, boolean order)
    	{
    		super();
    		entrycode = ec;
    		sortAscendingOrder = order;
    	}

		/**
		 * In ascending order, rows lacking the item sort before rows that have it, and two rows
		 * lacking it compare as equal; descending order negates every result.
		 */
		public int compare(Object left, Object right) 
		{
			int rc = 0; //incoming left = incoming right
			
			if (left instanceof DataList && right instanceof DataList)
			{
				SimpleData sdl = ((DataList)left).finddata(entrycode);
				SimpleData sdr = ((DataList)right).finddata(entrycode);
				if (sdl != null && sdr != null)
					rc = Clib.strCompare(sdl.getData(),sdr.getData()); 
				else if (sdl != null)
					rc = 1; 
				else if (sdr != null)
					rc = -1; 
				if (!sortAscendingOrder)
					rc *= -1;
			}
			return rc;
		}
    	
    }
}
