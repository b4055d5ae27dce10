package com.velsanix.hatwrapper.acq.browse;

import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.policies.item.InvoiceSearchQualifier;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.property.StationPreference;

/**
 * Opening request of the invoice ID browse, with optional vendor and cycle filters.
 */
public final class InvoiceIDBrowsePartA 
	extends AcquisitionBrowse
{
    private String m_strCreatedInCycle;
	private String m_strVendor;

	public static final String INVOICEID = "ID";
	/**
	* <code>InvoiceIDBrowsePartA</code> constructor -
	* This is the entry point for the Invoice ID
	* browse.
	*/
	public InvoiceIDBrowsePartA() 
	{
		this(null, "Ya", "Ya");
	}
	
	/**
	* <code>InvoiceIDBrowsePartA</code> constructor -
	* This is the entry point for the Invoice ID
	* browse.
	* @param space     is the data space variable name.
	* @param sessVar   is the stackspace session variable name.
	* @param sessLabel is the unique browse label.
	*/
	public InvoiceIDBrowsePartA(StackSpace space, String sessVar, String sessLabel) 
	{
		super(space, sessVar, sessLabel, 
			INVOICEID, InvoiceSearchQualifier.INVOICE_ID);
	}
	
    public void setCreatedInCycle(String strCycle)
    {
        m_strCreatedInCycle = strCycle;
    }

    public String getCreatedInCycle()
    {
        return( m_strCreatedInCycle );
    }

	public void setVendor(String strVendor)
	{
		m_strVendor = strVendor;
	}

	public String getVendor()
	{
		return( m_strVendor );
	}

    /**
     * Sends DA START. VA (upper-cased) and v9 follow only when their values are non-empty.
     */
    protected void addToRequest(Request request) 
	{
		super.addToRequest(request);
        request.addNode("DA", "START");
		if (m_strVendor != null && m_strVendor.length() > 0)
			request.addNode("VA", m_strVendor.toUpperCase());
        if (m_strCreatedInCycle != null && m_strCreatedInCycle.length() > 0)
			request.addNode("v9", m_strCreatedInCycle);
	}

    /**
     * Left-to-right appends a space and the vendor. Right-to-left puts the vendor in front of the
     * text instead. Without a vendor the text is unchanged.
     */
    public String toString()
	{
		StringBuffer sb = new StringBuffer(super.toString());
		if (StationPreference.getLeftToRight())
		{
			if (m_strVendor != null && m_strVendor.length() > 0)
			{
				sb.append(" ");
				sb.append(m_strVendor);
			}
		}else // right-to-left
		{
			if (m_strVendor != null && m_strVendor.length() > 0)
			{
				sb.insert(0, m_strVendor);
				sb.insert(0, " ");
			}
		}
		return( sb.toString() );
	}
}
