/*
 * Builds the request for a search keyed by a SerctlSearchQualifier, sending the expression under
 * the qualifier's code and the library under "tz". Callers set expression, library and qualifier,
 * reset clears all three, and equals and clone cover the same three on top of the base Transaction
 * state.
 */
package com.velsanix.hatwrapper.item.lookup;

import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.Transaction;
import com.velsanix.hatwrapper.policies.item.ItemLookupType;
import com.velsanix.hatwrapper.policies.item.SerctlSearchQualifier;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.util.Utils;

public class SearchSerctl extends Transaction 
{
    private String strExpression;
    private String strLibrary;
    private SerctlSearchQualifier qualifier;
    
    
    public SearchSerctl()
    {
        super(null, "DN", "DNLN", 7);
    }
    
    public void setExpression(final String value)
    {
        strExpression = value;
    }

    public void setLibrary(final String value)
    {
        strLibrary = value;
    }
    
    
    public void setQualifier(final SerctlSearchQualifier newValue)
    {
        qualifier = newValue;
    }
    


    public void reset()
    {
        strExpression = null;
        strLibrary = null;
        qualifier = null;
    }


    /**
     * qualifier must be set before this runs, because its code picks both the node name and
     * whether the expression is upper-cased.
     */
    @Override
    protected void addToRequest(Request request) 
    {
        // "tD" and "tX" expressions are sent without upper-casing
        if (Clib.strEqual(qualifier.getCode(), "tD")
                || Clib.strEqual(qualifier.getCode(), "tX"))
            request.addNode(qualifier.getCode(), strExpression);
        else
            request.addNode(qualifier.getCode(), Clib.toUpperCase(strExpression));
        
        // The library is always sent, after the expression node.
        request.addNode("tz" ,strLibrary);
        
    }
    

    //GETTERS
    public String getLibrary()
    {
        return strLibrary;
    }
    
    public String getExpression()
    {
        return strExpression;
    }
    
    
    public SerctlSearchQualifier getQualifier()
    {
        return qualifier;
    }
    
    
    /**
     * The lookup type shown is EXACT when the expression is non-empty, and the expression is
     * appended after a space as stored, not upper-cased.
     */
    public String toString()
    {
        StringBuffer objToStringBuff = new StringBuffer();
        ItemLookupType lookupType = null;
        if(strExpression != null && strExpression.length() > 0)
            lookupType = ItemLookupType.EXACT;
        
        objToStringBuff.append(lookupType.toString());
        objToStringBuff.append(' ');
        objToStringBuff.append(qualifier.toString());
        objToStringBuff.append(' ');
        objToStringBuff.append(strExpression);
        
        
        return objToStringBuff.toString();
    }
    
    /**
     * Classes must match exactly, so a subclass instance is never equal. qualifier on this object
     * must be non-null because qualifier.equals is called on it.
     */
    public boolean equals(final Object obj)
    {
        if( obj != null && obj.getClass() == this.getClass())
        {
            final SearchSerctl that = (SearchSerctl)obj;
        
            return 
            super.equals(obj)
            &&
            Utils.equals(this.strExpression, that.strExpression)
            && 
            Utils.equals(this.strLibrary, that.strLibrary)
            &&
            this.qualifier.equals(that.qualifier);
        }
        else 
        {
            return false;
        }
        
    }
    
    /**
     * Copies the three search fields onto the base clone through their setters.
     */
    public Object clone()
    {
        final SearchSerctl that = (SearchSerctl)super.clone();
        that.setExpression(strExpression);
        that.setLibrary(strLibrary);
        that.setQualifier(qualifier);
        return that;
    }

}
