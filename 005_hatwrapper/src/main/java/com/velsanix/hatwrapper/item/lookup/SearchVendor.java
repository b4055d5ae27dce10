/*
 * Builds the request for a vendor or customer search from a library, an expression, an
 * InvoiceSearchQualifier, a lookup type and a created-in cycle. addToRequest sends the library
 * first, then an optional cycle node. Next comes either the qualifier's node with the upper-cased,
 * possibly suffixed expression, or "VA" with "ALL" when the expression is empty. It ends with two
 * fixed "N" flags. reset clears all five fields, and toString, equals and clone use them as well.
 */
package com.velsanix.hatwrapper.item.lookup;

import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.Transaction;
import com.velsanix.hatwrapper.policies.item.InvoiceSearchQualifier;
import com.velsanix.hatwrapper.policies.item.ItemLookupType;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.util.Utils;

public class SearchVendor extends Transaction 
{
    private String strCreatedInCycle;
    private String strExpression;
    private String strLibrary;
    private InvoiceSearchQualifier qualifier;
    private ItemLookupType lookupType;
    
    
    public SearchVendor()
    {
        super(null, "DG", "DGLG", 7);
    }
    
    public void setCreatedInCycle(final String value)
    {
        strCreatedInCycle = value;
    }
    
    public void setExpression(final String value)
    {
        strExpression = value;
    }

    public void setLibrary(final String value)
    {
        strLibrary = value;
    }
    
    
    public void setQualifier(final InvoiceSearchQualifier newValue)
    {
        qualifier = newValue;
    }
    
    public void setLookupType(final ItemLookupType newValue)
    {
        lookupType = newValue;
    }
    

    public void reset()
    {
        strCreatedInCycle = null;
        strExpression = null;
        strLibrary = null;
        qualifier = null;
        lookupType = null;
    }
    

    protected void addToRequest(Request request)
    {
        request.addNode("QT", strLibrary );
        final boolean expressionEmpty = strExpression == null || strExpression.length() == 0;
        // Upper-casing happens before any suffix is appended.
        final StringBuffer expr = new StringBuffer(Clib.toUpperCase(strExpression));
        if(!expressionEmpty)
        {
            // Keyword searches on VENDOR_ID or CUSTOMER_NUMBER get a trailing "$", so "ab12"
            // becomes "AB12$".
            if((qualifier == InvoiceSearchQualifier.VENDOR_ID || qualifier == InvoiceSearchQualifier.CUSTOMER_NUMBER)
                    && lookupType == ItemLookupType.KEYWORD)
                 expr.append("$");
            // An exact VENDOR_NAME search gets a trailing "%", so "acme" becomes "ACME%". Other
            // combinations send the upper-cased expression unchanged.
            if(qualifier == InvoiceSearchQualifier.VENDOR_NAME
                    && lookupType == ItemLookupType.EXACT)
                expr.append("%");
        }
        
        // The cycle filter applies only to VENDOR_ID and VENDOR_NAME, and only when non-empty. It
        // is sent before the search node.
        if((qualifier == InvoiceSearchQualifier.VENDOR_ID || qualifier == InvoiceSearchQualifier.VENDOR_NAME) &&
                strCreatedInCycle != null && strCreatedInCycle.length() > 0)
        {
            request.addNode("v9" ,strCreatedInCycle);
        }
        
        // With an empty expression the qualifier is ignored and "VA" is sent with "ALL", so
        // qualifier.getCode() is not called in that case.
        request.addNode(expressionEmpty ? "VA" : qualifier.getCode(), expressionEmpty ? "ALL" : expr.toString());
        request.addNode("DP" ,"N");
        request.addNode("dq" ,"N");
        
    }

    
    //GETTERS
    public String getCreatedInCycle()
    {
        return strCreatedInCycle;
    }    
    
    public String getLibrary()
    {
        return strLibrary;
    }
    
    public String getExpression()
    {
        return strExpression;
    }
    
    
    public InvoiceSearchQualifier getQualifier()
    {
        return qualifier;
    }
    
    
    /**
     * lookupType and qualifier must be set. The expression and the cycle are each appended after a
     * space only when non-empty.
     */
    public String toString()
    {
        StringBuffer objToStringBuff = new StringBuffer();
        objToStringBuff.append(lookupType.toString());
        objToStringBuff.append(' ');
        objToStringBuff.append(qualifier.toString());

        if(strExpression != null && strExpression.length() > 0)
        {
            objToStringBuff.append(' ');
            objToStringBuff.append(strExpression);
        }
        
        if(strCreatedInCycle != null && strCreatedInCycle.length() > 0)
        {
            objToStringBuff.append(' ');
            objToStringBuff.append(strCreatedInCycle);
        }

        return objToStringBuff.toString();
    }
    
    /**
     * Five fields and the base state must match. qualifier.equals is called on this object's
     * qualifier, so it must be set.
     */
    public boolean equals(final Object obj)
    {
        if( obj != null && obj.getClass() == this.getClass())
        {
            final SearchVendor that = (SearchVendor)obj;
        
            return 
            super.equals(obj)
            &&
            Utils.equals(this.strExpression, that.strExpression)
            && 
            Utils.equals(this.strLibrary, that.strLibrary)
            &&
            Utils.equals(this.strCreatedInCycle, that.strCreatedInCycle)
            &&
            this.lookupType != null && this.lookupType.equals(that.lookupType)
            &&
            this.qualifier.equals(that.qualifier);
        }
        else 
        {
            return false;
        }
        
    }
    
    /**
     * Copies all five fields onto the base clone through their setters.
     */
    public Object clone()
    {
        final SearchVendor that = (SearchVendor)super.clone();
        that.setExpression(strExpression);
        that.setLibrary(strLibrary);
        that.setQualifier(qualifier);
        that.setLookupType(lookupType);
        that.setCreatedInCycle(strCreatedInCycle);
        return that;
    }

}
