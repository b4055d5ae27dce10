/*
 * Holds one booking search, made of an expression and a BookingSearchQualifier, and turns it into
 * request nodes when the Transaction code calls addToRequest. The expression is sent upper-cased
 * under the qualifier's own code, and a job-id search puts an extra "bv" node ahead of it. With no
 * qualifier, nothing is added. The object is filled through setters, cleared by reset, and
 * compared and copied field by field.
 */
package com.velsanix.hatwrapper.item.lookup;

import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.Transaction;
import com.velsanix.hatwrapper.policies.item.BookingSearchQualifier;
import com.velsanix.hatwrapper.policies.item.ItemLookupType;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.util.Utils;

public class SearchBooking extends Transaction
{
    /**
     * Apart from keyUndefined, the key constants come in pairs, a String and the matching int;
     * only JOB_KEY is used here, as the value of the "bv" node.
     */
    public final static int keyUndefined = -1;
    public final static String ITEM_KEY = "0";
    public final static int itemKey = 0;
    public final static String BOOKING_KEY = "1";
    public final static int bookingKey = 1;
    public final static String JOB_KEY = "2";
    public final static int jobKey = 2;
    public final static String USER_KEY = "3";
    public final static int userKey = 3;

    private String strExpression;
    private BookingSearchQualifier qualifier;
    
    public SearchBooking()
    {
        super( null, "Dj", "Dj", 7 );
    }

    public void setExpression( String strExpression )
    {
        this.strExpression = strExpression;
    }

    public void setQualifier( BookingSearchQualifier qualifier )
    {
        this.qualifier = qualifier;
    }

    public void reset()
    {
        strExpression = null;
        qualifier = null;
    }

    protected void addToRequest( Request req)
    {
        if (qualifier != null)
        {
            // The job marker goes in before the qualifier's node, so a job-id search writes "bv"
            // with "2" and then the expression.
            if (qualifier == BookingSearchQualifier.JOB_ID)
            {
                req.addNode("bv", JOB_KEY );
            }
            req.addNode( qualifier.getCode(),
                         Clib.toUpperCase( strExpression ) );
        }
    }

    public String getExpression( )
    {
        return strExpression;
    }

    public BookingSearchQualifier getQualifier( )
    {
        return qualifier;
    }

    public String toString()
    {
        StringBuffer strBuff = new StringBuffer();
        ItemLookupType lookupType = null;

        // The EXACT prefix appears only when the expression is non-empty; for example qualifier Q
        // with expression "abc" gives EXACT's text, a space, Q, a space and "abc", while an empty
        // expression leaves just " Q ".
        if (strExpression != null && strExpression.length() > 0)
        {
            lookupType = ItemLookupType.EXACT;
        }
        if (lookupType != null)
        {
            strBuff.append( lookupType.toString() );
        }
        strBuff.append( ' ' );
        strBuff.append( String.valueOf( qualifier ) );
        strBuff.append( ' ' );
        strBuff.append( strExpression );

        return strBuff.toString();
    }

    public boolean equals( Object o )
    {
        // Requires the same runtime class, so a subclass instance never equals a SearchBooking;
        // the qualifier check calls equals on this object's qualifier, so that qualifier must be
        // set.
        if (o != null && o.getClass() == this.getClass())
        {
            SearchBooking other = (SearchBooking)o;
            return super.equals(o)
                   && Utils.equals( this.strExpression, other.strExpression )
                   && this.qualifier.equals( other.qualifier );
        }
        else
        {
            return false;
        }
    }

    public Object clone()
    {
        SearchBooking copy = (SearchBooking)super.clone();
        copy.setExpression( this.strExpression );
        copy.setQualifier( qualifier );

        return copy;
    }
    
    

}
