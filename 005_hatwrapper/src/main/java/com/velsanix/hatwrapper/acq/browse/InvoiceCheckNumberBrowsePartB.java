/*
 * Holds the follow-up request state for the invoice check-number browse after its first page: the
 * browse direction, the key of the row to continue from, and an optional vendor code. addToRequest
 * writes these as nodes after the inherited ones, so the direction and key must be set before the
 * request is built. reset puts the object back to a forward browse with no key. equals and clone
 * both carry direction and key, so copies and comparisons keep the same position.
 */
package com.velsanix.hatwrapper.acq.browse;

import com.velsanix.hatwrapper.BrowsePartB;
import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.policies.item.InvoiceSearchQualifier;
import com.velsanix.platform.dataspace.StackSpace;

public final class InvoiceCheckNumberBrowsePartB
	extends AcquisitionBrowse
	implements BrowsePartB 
{
    private boolean m_bBrowseForward;
    /**
     * Row key to continue from. A negative value means no key, and reset uses -1 so that no Vk
     * node is sent.
     */
    private long m_lBrowseKey;
	private String m_strVendor;

    /**
     * <code>InvoiceCheckNumberBrowsePartB</code> constructor - takes vendor argument.
     *
     * @param strVendor is the vendor code to retrieve a browse for.
     */
	public InvoiceCheckNumberBrowsePartB(String strVendor) 
	{
		this(null, "Yb", "Yb", strVendor);
	}

    /**
     * <code>InvoiceCheckNumberBrowsePartB</code> constructor - takes vendor argument.
     *
     * @param space     is the data space variable name.
     * @param sessVar   is the stackspace session variable name.
     * @param sessLabel is the unique browse label.
     * @param strVendor is the vendor code to retrieve a browse for.
     */
    public InvoiceCheckNumberBrowsePartB(
		StackSpace space, String sessVar, String sessLabel, String strVendor) 
	{
        super(space, sessVar, sessLabel, 
			"CHECKNUM",
			InvoiceSearchQualifier.CHECK_NUMBER);
		// The vendor is stored as given; it is uppercased only when the request is built.
		m_strVendor = strVendor;
	}
	
	public void setBrowseForward(boolean bBrowseForward)
	{
		m_bBrowseForward = bBrowseForward;
	}
	
	public boolean isBrowseForward()
	{
		return m_bBrowseForward;
	}
	
	public void setVendor(String strVendor)
	{
		m_strVendor = strVendor;
	}

	public String getVendor()
	{
		return( m_strVendor );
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
        // DA carries FORWARD or BACKWARD here, where the control-number and ID first-page requests
        // send START.
        request.addNode("DA", m_bBrowseForward ? "FORWARD" : "BACKWARD");
        // Zero is a valid key and is sent. Only negative values, such as the -1 from reset, leave
        // the node out.
        if (m_lBrowseKey >= 0)
        {
            request.addNode("Vk", m_lBrowseKey );
        }
        // A null or empty vendor adds no VA node, so the browse is not narrowed by vendor.
        if (m_strVendor != null && m_strVendor.length() > 0)
        {
            request.addNode("VA", m_strVendor.toUpperCase());
        }
    }
	
    public void reset()
    {
        m_bBrowseForward = true;
        m_lBrowseKey = -1;
    }

    public boolean equals(Object cmpObj)
    {
        // The runtime class must match exactly, so an object of any other AcquisitionBrowse type
        // is never equal.
        if (cmpObj == null || cmpObj.getClass() != getClass())
        {
            return( false );
        }
        else
        {
            InvoiceCheckNumberBrowsePartB cmp = (InvoiceCheckNumberBrowsePartB)cmpObj;
            // Vendor is compared null-safely: two nulls match, but a null against a value does
            // not.
            return( super.equals(cmpObj) &&
                    m_bBrowseForward == cmp.m_bBrowseForward &&
                    m_lBrowseKey == cmp.m_lBrowseKey &&
					(m_strVendor == null ? cmp.m_strVendor == null : m_strVendor.equals(cmp.m_strVendor)) );
        }
    }

    public Object clone()
    {
        InvoiceCheckNumberBrowsePartB clone = (InvoiceCheckNumberBrowsePartB)super.clone();
        clone.setBrowseForward(m_bBrowseForward);
        clone.setBrowseKey(m_lBrowseKey);
		if (m_strVendor != null && m_strVendor.length() > 0)
            clone.setVendor(m_strVendor);
        return( clone );
    }
}
