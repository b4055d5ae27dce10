/*
 * Builds the request for a search keyed by a SerctlSearchQualifier, with the same fields as the
 * plain serctl search but a different code pair passed to the base. The expression goes out
 * upper-cased under the qualifier's code with no exceptions, followed by the library under "tz"
 * and a fixed "Dz" of "N". reset clears the three fields, and equals and clone cover them on top
 * of the base Transaction state.
 */
package com.velsanix.hatwrapper.item.lookup;

import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.Transaction;
import com.velsanix.hatwrapper.policies.item.ItemLookupType;
import com.velsanix.hatwrapper.policies.item.SerctlSearchQualifier;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.util.Utils;

public class SearchSerctlBarSICI extends Transaction 
{
    private String strExpression;
    private String strLibrary;
    private SerctlSearchQualifier qualifier;
    
    
    public SearchSerctlBarSICI()
    {
        super(null, "UA", "UV", 7);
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
     * qualifier must be set first, since its code names the expression node. For every qualifier
     * the value is upper-cased, so "ab1" goes out as "AB1".
     */
    @Override
    protected void addToRequest(Request request) 
    {
        request.addNode(qualifier.getCode(), Clib.toUpperCase(strExpression));
        
        request.addNode("tz" ,strLibrary);
        // This is sent as "N" on every request.
        request.addNode("Dz" ,"N");
        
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
     * Shows EXACT as the lookup type when the expression is non-empty, then the qualifier and the
     * stored expression, separated by spaces.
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
     * Classes must match exactly, and qualifier on this object must be non-null because
     * qualifier.equals is called on it.
     */
    public boolean equals(final Object obj)
    {
        if( obj != null && obj.getClass() == this.getClass())
        {
            final SearchSerctlBarSICI that = (SearchSerctlBarSICI)obj;
        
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
        final SearchSerctlBarSICI that = (SearchSerctlBarSICI)super.clone();
        that.setExpression(strExpression);
        that.setLibrary(strLibrary);
        that.setQualifier(qualifier);
        return that;
    }

}
