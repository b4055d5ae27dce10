/*
 * Holds the follow-up request for the invoice ID browse: the direction, the key of the row to
 * continue from, and a vendor code and created-in-cycle value carried over from the first page.
 * addToRequest appends DA first, then VA and v9 only when those strings are non-empty, then Vk
 * only for a non-negative key. reset returns to a forward browse with no key but leaves vendor and
 * cycle unchanged. equals compares all four fields and clone copies all four.
 */
package com.velsanix.hatwrapper.acq.browse;

import com.velsanix.hatwrapper.BrowsePartB;
import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.policies.item.InvoiceSearchQualifier;
import com.velsanix.platform.dataspace.StackSpace;

public final class InvoiceIDBrowsePartB 
	extends AcquisitionBrowse
	implements BrowsePartB 
{
	
    private boolean m_bBrowseForward;
    private long m_lBrowseKey;
	/**
	 * Vendor code. The constructor uppercases it, but setVendor stores the value as given, and
	 * addToRequest sends it unchanged.
	 */
	private String m_strVendor;
	/**
	 * Created-in-cycle filter, sent as v9. Null or empty means no filter.
	 */
	private String m_strCreatedInCycle;

	/**
	* <code>InvoiceIDBrowsePartB</code> constructor -
	* This acts as the follow through from the InvoiceIDBrowsePartA
	*/
	public InvoiceIDBrowsePartB(String strVendor, String strCreatedInCycle) 
	{
		// Null space and Ya names, as in the no-argument constructor of InvoiceIDBrowsePartA. Both
		// strings may be null.
		this(null, "Ya", "Ya", strVendor, strCreatedInCycle);
	}
	
	/**
	* <code>InvoiceIDBrowsePartB</code> constructor -
	* This acts as the follow through from the InvoiceIDBrowsePartA
	*
	* @param space     is the data space variable name.
	* @param sessVar   is the stackspace session variable name.
	* @param sessLabel is the unique browse label.
	* @param strVendor is the vendor code to retrieve a browse for.
	*/
	public InvoiceIDBrowsePartB(
		StackSpace space, String sessVar, String sessLabel, String strVendor, String strCreatedInCycle) 
	{
		super(space, sessVar, sessLabel, 
			"ID",
			InvoiceSearchQualifier.INVOICE_ID);
		// Uppercased here so VA needs no conversion later: v01 is stored as V01. Null stays null.
		m_strVendor = strVendor != null ? strVendor.toUpperCase() : null;
		m_strCreatedInCycle = strCreatedInCycle;
	}
	
    public String getCreatedInCycle()
    {
        return( m_strCreatedInCycle );
    }

    public void setCreatedInCycle(String strCycle)
	{
		m_strCreatedInCycle = strCycle;
	}
	
	public void setVendor(String strVendor)
	{
		m_strVendor = strVendor;
	}
	
	public String getVendor()
	{
		return( m_strVendor );
	}

	public void setBrowseForward(boolean bBrowseForward)
	{
		m_bBrowseForward = bBrowseForward;
	}
	
	public boolean isBrowseForward()
	{
		return( m_bBrowseForward );
	}
	
    public void setBrowseKey(long lBrowseKey)
    {
        m_lBrowseKey = lBrowseKey;
    }

    public long getBrowseKey()
    {
        return( m_lBrowseKey );
    }

    protected void addToRequest(Request request) 
	{
		super.addToRequest(request);
        request.addNode("DA", m_bBrowseForward ? "FORWARD" : "BACKWARD");
        if (m_strVendor != null && m_strVendor.length() > 0)
        {
            request.addNode("VA", m_strVendor);
        }
        if (m_strCreatedInCycle != null && m_strCreatedInCycle.length() > 0)
        {
            request.addNode("v9", m_strCreatedInCycle);
        }
        // The key goes last and only when it is 0 or more; the -1 set by reset omits it.
        if (m_lBrowseKey >= 0)
        {
            request.addNode("Vk", m_lBrowseKey );
        }
    }
	
    public void reset()
    {
        m_bBrowseForward = true;
        // Vendor and cycle are not cleared here.
        m_lBrowseKey = -1;
    }

    public boolean equals(Object cmpObj)
    {
        // The runtime class must match exactly, so no other type compares equal.
        if (cmpObj == null || cmpObj.getClass() != getClass())
        {
            return( false );
        }
        else
        {
            InvoiceIDBrowsePartB cmp = (InvoiceIDBrowsePartB)cmpObj;
            // Vendor and cycle are compared null-safely: two nulls match, but a null against a
            // value does not.
            return( super.equals(cmpObj) &&
                    m_bBrowseForward == cmp.m_bBrowseForward &&
                    m_lBrowseKey == cmp.m_lBrowseKey &&
					(m_strVendor == null ? cmp.m_strVendor == null : m_strVendor.equals(cmp.m_strVendor)) &&
					(m_strCreatedInCycle == null ? cmp.m_strCreatedInCycle == null
						: m_strCreatedInCycle.equals(cmp.m_strCreatedInCycle)) );
        }
    }

    public Object clone()
    {
        InvoiceIDBrowsePartB clone = (InvoiceIDBrowsePartB)super.clone();
        clone.setBrowseForward(m_bBrowseForward);
        clone.setBrowseKey(m_lBrowseKey);
        // Unlike the check-number part B, the vendor is copied even when it is null or empty.
        clone.setVendor(m_strVendor);
        clone.setCreatedInCycle(m_strCreatedInCycle);
        return( clone );
    }
}
