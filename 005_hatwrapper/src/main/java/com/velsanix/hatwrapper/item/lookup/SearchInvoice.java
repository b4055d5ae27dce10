/*
 * Gathers invoice search criteria (library, expression, qualifier, lookup type, cycle, invoice
 * line, control number and vendor) and writes them as request nodes when addToRequest runs. The
 * library goes first and five "Y" flag nodes go last on every call. The nodes in between depend on
 * which of three qualifiers is set, and any other qualifier, null included, adds nothing there.
 * Several empty criteria are sent as "ALL" rather than left out. toString and equals read these
 * same fields, and clone and reset cover all eight.
 */
package com.velsanix.hatwrapper.item.lookup;

import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.Transaction;
import com.velsanix.hatwrapper.policies.item.InvoiceSearchQualifier;
import com.velsanix.hatwrapper.policies.item.ItemLookupType;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.util.Utils;

public class SearchInvoice extends Transaction
{
    private String strExpression;
    private String strLibrary;
    private String strCreatedInCycle;
    private String strInvoiceline;
    private String strInvoiceCtrlNum;
    private String strVendor;
    private InvoiceSearchQualifier qualifier;
    /**
     * Affects the request only through the keyword "$" suffix on invoice-id searches, and is
     * printed first by toString.
     */
    private ItemLookupType lookupType;

    public SearchInvoice()
    {
        super( null, "DE", "DELELF", 7 );
    }

    public void setExpression( String strExpression )
    {
        this.strExpression = strExpression;
    }

    public void setLibrary( String strLibrary )
    {
        this.strLibrary = strLibrary;
    }

    public void setCreatedInCycle( String strCreatedInCycle )
    {
        this.strCreatedInCycle = strCreatedInCycle;
    }

    public void setInvoiceline( String strInvoiceline )
    {
        this.strInvoiceline = strInvoiceline;
    }

    public void setInvoiceCtrlNum( String strInvoiceCtrlNum )
    {
        this.strInvoiceCtrlNum = strInvoiceCtrlNum;
    }

    public void setVendor( String strVendor )
    {
        this.strVendor = strVendor;
    }

    public void setQualifier( InvoiceSearchQualifier qualifier )
    {
        this.qualifier = qualifier;
    }

    public void setLookupType( ItemLookupType lookupType )
    {
        this.lookupType = lookupType;
    }

    /**
     * Clears all eight fields, including qualifier and lookupType, which toString dereferences, so
     * both must be set again before the object is printed.
     */
    public void reset()
    {
        strCreatedInCycle = null;
        strExpression = null;
        strLibrary = null;
        strInvoiceline = null;
        strInvoiceCtrlNum = null;
        strVendor = null;
        qualifier = null;
        lookupType = null;
    }

    protected void addToRequest( Request req)
    {
        req.addNode( "QT", strLibrary );
        // True when no expression was given; the buffer then starts empty and, for an invoice-id
        // search, becomes "ALL".
        boolean accumilator = strExpression == null || strExpression.length() == 0;
        StringBuffer strTempExp = new StringBuffer( accumilator ? "" : strExpression );
        // A keyword invoice-id search of under 20 characters gets a "$" appended: "ab12" is sent
        // as "AB12$". A 20-character expression, or any other lookup type, is sent as typed,
        // upper-cased.
        boolean invIdNum = qualifier == InvoiceSearchQualifier.INVOICE_ID && !accumilator && strExpression.length() < 20;
        if (!accumilator && lookupType == ItemLookupType.KEYWORD && invIdNum)
        {
            strTempExp.append( "$" );
        }
        if (qualifier == InvoiceSearchQualifier.INVOICE_ID)
        {
            if (accumilator)
            {
                strTempExp.append( "ALL" );
            }
            req.addNode( qualifier.getCode(), 
                         Clib.toUpperCase( strTempExp.toString() ) );
            // The cycle is sent as given, not upper-cased, and only when it is non-empty.
            if (strCreatedInCycle != null && strCreatedInCycle.length() > 0)
            {
                req.addNode( "v9", strCreatedInCycle );
            }
            if (strVendor != null && strVendor.length() > 0)
            {
                req.addNode( "VA", Clib.toUpperCase( strVendor ) );
            }
            // The invoice-line node is always present in this branch, holding "ALL" when no line
            // was set.
            if (strInvoiceline != null && strInvoiceline.length() > 0)
            {
                req.addNode( "ik", Clib.toUpperCase( strInvoiceline ) );
            }
            else
            {
                req.addNode( "ik", "ALL" );
            }
        }
        else if (qualifier == InvoiceSearchQualifier.CHECK_NUMBER)
        {
            // Reuses the buffer, which here never carries the "$" suffix; an empty expression is
            // not replaced by "ALL" in this branch.
            req.addNode( qualifier.getCode(),
                         Clib.toUpperCase( strTempExp.toString() ) );
            if (strVendor != null && strVendor.length() > 0)
            {
                req.addNode( "VA", Clib.toUpperCase( strVendor ) );
            }
        }
        else if (qualifier == InvoiceSearchQualifier.INVOICE_CTRL_NUM)
        {
            // This branch ignores the expression and sends the control number, or "ALL" when none
            // is set.
            if (strInvoiceCtrlNum != null && strInvoiceCtrlNum.length() > 0)
            {
                req.addNode( "hT", Clib.toUpperCase( strInvoiceCtrlNum ) );
            }
            else
            {
                req.addNode( "hT", "ALL" );
            }
        }
        // These five flags are written for every qualifier, after any qualifier-specific nodes.
        req.addNode( "de", "Y" );
        req.addNode( "df", "Y" );
        req.addNode( "dg", "Y" );
        req.addNode( "dh", "Y" );
        req.addNode( "dj", "Y" );
    }

    public String getCreatedInCycle( )
    {
        return strCreatedInCycle;
    }

    public String getLibrary( )
    {
        return strLibrary;
    }

    public String getExpression( )
    {
        return strExpression;
    }

    public String getInvoiceline( )
    {
        return strInvoiceline;
    }

    public String getInvoiceCtrlNum( )
    {
        return strInvoiceCtrlNum;
    }

    public String getVendor( )
    {
        return strVendor;
    }

    public InvoiceSearchQualifier getQualifier( )
    {
        return qualifier;
    }

    public String toString()
    {
        StringBuffer strBuff = new StringBuffer();
        // Prints the lookup type and qualifier, then a non-empty expression; only invoice-id
        // searches add ", line" and ", vendor". For example, expression "123", line "4" and vendor
        // "ACME" give the type, the qualifier, then " 123, 4, ACME". Library, cycle and control
        // number never appear.
        strBuff.append( lookupType.toString() );
        strBuff.append( ' ' );
        strBuff.append( qualifier.toString() );
        if (strExpression != null && strExpression.length() > 0)
        {
            strBuff.append( ' ' );
            strBuff.append( strExpression );
        }
        if (qualifier == InvoiceSearchQualifier.INVOICE_ID)
        {
            if (strInvoiceline != null && strInvoiceline.length() > 0)
            {
                strBuff.append( ", " );
                strBuff.append( strInvoiceline );
            }
            if (strVendor != null && strVendor.length() > 0)
            {
                strBuff.append( ", " );
                strBuff.append( strVendor );
            }
        }

        return strBuff.toString();
    }

    public boolean equals( Object o )
    {
        // Only objects of exactly this class can match; the qualifier is compared by calling
        // equals on this object's qualifier, so it must be non-null.
        if (o != null && o.getClass() == this.getClass())
        {
            SearchInvoice other = (SearchInvoice)o;
            // Compares every field, including lookupType, where two nulls count as equal.
            return super.equals(o)
                   && Utils.equals( this.strExpression, other.strExpression )
                   && Utils.equals( this.strLibrary, other.strLibrary )
                   && Utils.equals( this.strCreatedInCycle, other.strCreatedInCycle )
                   && this.qualifier.equals( other.qualifier )
                   && Utils.equals( this.strVendor, other.strVendor )
                   && Utils.equals( this.strInvoiceline, other.strInvoiceline )
                   && Utils.equals( this.strInvoiceCtrlNum, other.strInvoiceCtrlNum )
                   && Utils.equals( this.lookupType, other.lookupType );
        }
        else
        {
            return false;
        }
    }

    public Object clone()
    {
        // Each field is set on the copy through its setter after super.clone(), so the copy holds
        // the same references as the original.
        SearchInvoice copy = (SearchInvoice)super.clone();
        copy.setCreatedInCycle( this.strCreatedInCycle );
        copy.setExpression( this.strExpression );
        copy.setLibrary( this.strLibrary );
        copy.setQualifier( qualifier );
        copy.setInvoiceline( this.strInvoiceline );
        copy.setInvoiceCtrlNum( this.strInvoiceCtrlNum );
        copy.setVendor( this.strVendor );
        copy.setLookupType( lookupType );

        return copy;
    }
}
