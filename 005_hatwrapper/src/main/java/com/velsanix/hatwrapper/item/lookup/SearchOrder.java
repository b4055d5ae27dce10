/*
 * Builds the request for an order search from a library, an expression, a qualifier, a lookup
 * type, an order line and a cycle, all set through setters and cleared together by reset.
 * addToRequest sends the library first. The qualifier's own node code then carries the upper-cased
 * expression, and extra order-line and cycle nodes go out only for ORDER_ID. toString gives a
 * readable summary of the same fields, and equals and clone cover all six on top of the base
 * Transaction state.
 */
package com.velsanix.hatwrapper.item.lookup;

import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.Transaction;
import com.velsanix.hatwrapper.policies.item.ItemLookupType;
import com.velsanix.hatwrapper.policies.item.OrderSearchQualifier;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.util.Utils;

public class SearchOrder extends Transaction 
{
    private String strExpression;
    private String strLibrary;
    private String strOrderline;
    private String strCycle;
    private OrderSearchQualifier qualifier;
    private ItemLookupType lookupType;
    
    
    public SearchOrder()
    {
        super(null, "DI", "DILM",7);
    }
    
    public void setExpression(final String value)
    {
        strExpression = value;
    }

    public void setLibrary(final String value)
    {
        strLibrary = value;
    }
    
    public void setOrderline(final String value)
    {
        strOrderline = value;
    }
    
    public void setCycle(final String value)
    {
        strCycle = value;
    }
    
    public void setQualifier(final OrderSearchQualifier newValue)
    {
        qualifier = newValue;
    }
    
    public void setLookupType(final ItemLookupType newValue)
    {
        lookupType = newValue;
    }
    

    public void reset()
    {
        strExpression = null;
        strLibrary = null;
        strOrderline = null;
        strCycle = null;
        qualifier = null;
        lookupType = null;
    }

    /**
     * qualifier must be set before this runs, since the expression node is always keyed by
     * qualifier.getCode().
     */
    protected void addToRequest(Request request)
    {
        request.addNode("QT", strLibrary );
        final boolean expressionEmpty = strExpression == null || strExpression.length() == 0;
        final StringBuffer expr = new StringBuffer(expressionEmpty ? "" : strExpression);
        // This is true only for ORDER_ID with a non-empty expression shorter than 20 characters,
        // so 19 characters qualify and 20 do not.
        final boolean lessThanHundredOrdersFilter = qualifier == OrderSearchQualifier.ORDER_ID && !expressionEmpty && strExpression.length() < 20;
        if(!expressionEmpty)
        {
            // A keyword ORDER_ID search gets a trailing "$", so "ab12" becomes "AB12$" after
            // upper-casing below. Exact lookups and other qualifiers keep the expression as given.
            if(lookupType == ItemLookupType.KEYWORD && lessThanHundredOrdersFilter)
                 expr.append("$");
        }
            
        if (qualifier == OrderSearchQualifier.ORDER_ID) {
            // An empty expression is sent as "ALL" for order ids, while other qualifiers send an
            // empty string.
            if (expressionEmpty)
                expr.append("ALL");
                
            request.addNode(qualifier.getCode(), Clib.toUpperCase(expr.toString()));
            // The cycle is sent even when unset, whereas an unset order line falls back to "ALL".
            request.addNode("AH", strCycle);
            
            if (strOrderline != null && strOrderline.length() > 0)
                request.addNode("SA", strOrderline);
            else
                request.addNode("SA", "ALL");
        } else {
            request.addNode( qualifier.getCode() , Clib.toUpperCase(expr.toString()) );
        }
        // These five flags are sent as "Y" on every request, whatever the qualifier.
        request.addNode("de", "Y");
        request.addNode("df", "Y");
        request.addNode("dg", "Y");
        request.addNode("dh", "Y");
        request.addNode("dj", "Y");
    }
   
    public String getLibrary()
    {
        return strLibrary;
    }
    
    public String getExpression()
    {
        return strExpression;
    }
    
    public String getOrderline()
    {
        return strOrderline;
    }
    
    public String getCycle()
    {
        return strCycle;
    }
    
    public OrderSearchQualifier getQualifier()
    {
        return qualifier;
    }
    
    
    /**
     * lookupType and qualifier must both be set, since their toString is called directly. The
     * expression follows only if non-empty; for ORDER_ID only, the order line and then the cycle
     * are each added after ", " when non-empty.
     */
    public String toString()
    {
        StringBuffer objToStringBuff = new StringBuffer();
        objToStringBuff.append(lookupType.toString());
        objToStringBuff.append(' ');
        objToStringBuff.append(qualifier.toString());

        if (strExpression != null && strExpression.length() > 0) {
            objToStringBuff.append(' ');
            objToStringBuff.append(strExpression);
        }
        if (qualifier == OrderSearchQualifier.ORDER_ID) {
            if (strOrderline != null && strOrderline.length() > 0) {
                objToStringBuff.append(", ");
                objToStringBuff.append(strOrderline);
            }
            if (strCycle != null && strCycle.length() > 0) {
                objToStringBuff.append(", ");
                objToStringBuff.append(strCycle);
            }
        }

        return objToStringBuff.toString();
    }


    
    /**
     * qualifier must be set on this object because qualifier.equals is called on it; all six
     * fields and the base state take part.
     */
    public boolean equals(final Object obj)
    {
        if( obj != null && obj.getClass() == this.getClass())
        {
            final SearchOrder that = (SearchOrder)obj;
        
            return 
            super.equals(obj)
            &&
            Utils.equals(this.strExpression, that.strExpression)
            && 
            Utils.equals(this.strLibrary, that.strLibrary)
            &&
            this.qualifier.equals(that.qualifier)
            &&
            Utils.equals(this.strOrderline, that.strOrderline)
            &&
            Utils.equals(this.strCycle, that.strCycle)
            &&
            this.lookupType != null && this.lookupType.equals(that.lookupType);
        }
        else 
        {
            return false;
        }
        
    }
    
    /**
     * Copies every field onto the base clone through its setter.
     */
    public Object clone()
    {
        final SearchOrder that = (SearchOrder)super.clone();
        that.setExpression(strExpression);
        that.setLibrary(strLibrary);
        that.setQualifier(qualifier);
        that.setOrderline(strOrderline);
        that.setCycle(strCycle);
        that.setLookupType(lookupType);
        return that;
    }

    
}
