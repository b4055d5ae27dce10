/*
 * Holds one coded value as a String, with two flag bits for permanent and edited and a link to the
 * DataList that holds it. The typed constructors store decimal text, and the typed getters parse
 * it back, returning 0 for a null or empty value. setData marks the item edited only when the new
 * value differs after translation. equals treats two items as equal by code and by their row
 * position inside lists.
 */
package com.velsanix.platform.dataspace;

import com.velsanix.platform.translation.Translation;

import java.io.Serializable;

public class SimpleData implements Serializable{
    private String code = null;
    private String value = null;
    /**
     * Bit DFPERM marks a value that clearData and DataList.deleteDataExcept keep; bit DFEDIT
     * records a change made through setData.
     */
    private int flags = 0;
	private Object parent = null;
	
    public static final int DFPERM = 0x1;
    public static final int DFEDIT = 0x2;

    public SimpleData(String dc,String val){
        code = dc;
        value = val;
        flags = 0;
    }

    public SimpleData(String dc,int val){
        this(dc,Integer.toString(val,10));
    }
    
    public SimpleData(String dc,long val){
        this(dc,Long.toString(val,10));
    }
    
    public SimpleData(String dc,float val)
    {
    	this(dc,Float.toString(val));
    }
    
    /**
     * Stores "Y" or "N", which getBoolean reads back.
     */
    public SimpleData(String dc,boolean flag){
        this(dc,(flag?"Y":"N"));
    }

    /**
     * The flags and the parent reference are carried over, so the copy points at the same holder
     * until it is added elsewhere.
     */
    public SimpleData copyData(){
        SimpleData sd = new SimpleData(getCode(),getData());
        sd.setFlags(getFlags());
        sd.setParentObject(getParentObject());
        return sd;
    }
    /**
     * A null val always replaces the value without setting DFEDIT. A non-null val is stored and
     * flagged only if it differs from the current value both as text and after
     * Translation.translate is applied to each side.
     */
    public void setData(String val){
        if (val != null)
        {
            if (!val.equals(value))
            {
            	if (!Translation.translate(val).equals(Translation.translate(value)))
            	{
    	            value = new String(val);
    	            setEdited();
                }
            }
        }
        else 
            value = val;
    }
    
    /**
     * Permanent items keep their value.
     */
    public void clearData(){
    	if (!permanent()) value = null;
    }
    
    public String getData(){
        return value;
    }

    /**
     * Text that is not a number makes the parse throw NumberFormatException.
     */
    public short getShort(){
        if (value == null || value.length() <= 0)
            return 0;
        return Short.parseShort(value);
    }

    public int getInteger(){
        if (value == null || value.length() <= 0)
            return 0;
        return  Integer.parseInt(value);
    }
    
    public long getLong(){
        if (value == null || value.length() <= 0)
            return 0;
        return  Long.parseLong(value);
    }

    public double getDouble(){
        if (value == null || value.length() <= 0)
            return 0;
        return  Double.parseDouble(value);
    }
    
	/**
	 * Only "Y", "y" and "1" read as true; the value must not be null.
	 */
	public boolean getBoolean(){
	    if ((!value.equals("Y"))  && (!value.equals("y"))  && (!value.equals("1")))
	    	return false;
	    return true;
	}
	
    public String getCode(){
        return  code;
    }

    public int getFlags(){
        return  flags;
    }

    /**
     * Replaces both bits at once.
     */
    public void setFlags(int f){
        flags = f;
    }

    public void clearEditedFlag(){
        flags &= ~SimpleData.DFEDIT;
    }

    public void setEdited(){
        flags |= SimpleData.DFEDIT;

    }

    public void setPermanent(){
        flags |= SimpleData.DFPERM;
    }

    public boolean edited(){
        return ((flags&SimpleData.DFEDIT) == SimpleData.DFEDIT);
    }

    public boolean permanent(){
        return ((flags&SimpleData.DFPERM) == SimpleData.DFPERM);
    }

    public boolean empty(){
        if (value == null)
            return true;
        return false;
    }

    /**
     * Compares against the stored value, not the code; val must not be null.
     */
    public boolean equals(String val){
        return val.equals(value);
    }

    /**
     * For code "AB" and value "12" this gives "AB12"; a null value prints as "ABnull".
     */
    public String toString(){
        return code+value;
    }

    public String getTransactionData(){
    	return value;
    }

    public void setParentObject(Object obj)
    {
    	parent = obj;
    }

    public Object getParentObject()
    {
    	return parent;
    }

    /**
     * Two parentless items match by code. Otherwise both must sit in DataLists at the same row
     * index, with -1 on both sides counting as the same. When both rows belong to a ListData, the
     * list codes must also match, so "AB" in row 2 of list "L1" matches "AB" in row 2 of another
     * "L1" but not of "L2". A parentless item never matches a held one.
     */
    public boolean equals(Object obj)
    {
        boolean rc = false;
 
        if (obj instanceof SimpleData)
        {
            Object o1 = this.getParentObject();
            Object o2 = ((SimpleData)obj).getParentObject();
            
            if (o1 == null && o2 == null)
                rc = this.getCode().equals(((SimpleData)obj).getCode());
            else
            {
                if (o1 instanceof DataList && o2 instanceof DataList)
                {
                    int i1 = ((DataList)o1).getIndexPosition();
                    int i2 = ((DataList)o2).getIndexPosition();
                    if (i1 == i2)
                    {
                        o1 = ((DataList)o1).getParentObject();
                        o2 = ((DataList)o2).getParentObject();
                    
                        if (o1 instanceof ListData && o2 instanceof ListData)
                        {
                            String c1 = ((ListData)o1).getCode();
                            String c2 = ((ListData)o2).getCode();
                            if (c1.equals(c2))
                                rc = (this.getCode()).equals(((SimpleData)obj).getCode());
                        }
                        else
                            rc = (this.getCode()).equals(((SimpleData)obj).getCode());
                    }
                }
            }
        }
        return rc;

    }
}
