/*
 * Carries the follow-up request for the invoice control-number browse: the browse direction and
 * the key of the row to continue from, with no vendor or other filter. addToRequest adds a DA
 * direction node after the inherited nodes, and a Vk node when the key is non-negative. reset sets
 * a forward browse with no key. equals and clone include both fields, so a copied request keeps
 * the same position.
 */
package com.velsanix.hatwrapper.acq.browse;

import com.velsanix.hatwrapper.BrowsePartB;
import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.policies.item.InvoiceSearchQualifier;
import com.velsanix.platform.dataspace.StackSpace;

public final class InvoiceCtrlNumBrowsePartB
	extends AcquisitionBrowse
	implements BrowsePartB 
{

    private boolean m_bBrowseForward;
    /**
     * Browse key. After reset it is -1, which means no Vk node; values of 0 and up are sent.
     */
    private long m_lBrowseKey;

    /**
     * <code>InvoiceCtrlNumBrowsePartB</code> constructor -
     * This acts as the follow through from the InvoiceCtrlNumBrowsePartA.
     */
	public InvoiceCtrlNumBrowsePartB() 
	{
        // Uses the same null space and Ya names as the no-argument constructor of
        // InvoiceCtrlNumBrowsePartA.
        this(null, "Ya", "Ya");
	}

    /**
     * <code>InvoiceCtrlNumBrowsePartB</code> constructor -
     * This acts as the follow through from the InvoiceCtrlNumBrowsePartA.
     *
     * @param space     is the data space variable name.
     * @param sessVar   is the stackspace session variable name.
     * @param sessLabel is the unique browse label.
     */
	public InvoiceCtrlNumBrowsePartB(StackSpace space, String sessVar, String sessLabel) 
	{
        // The browse type string equals InvoiceCtrlNumBrowsePartA.INVOICECTRLNUM, and the
        // qualifier is the same one that class uses.
        super(space, sessVar, sessLabel, 
			"CONTROL",
			InvoiceSearchQualifier.INVOICE_CTRL_NUM);
	}
	
	public void setBrowseForward(boolean bBrowseForward)
	{
		m_bBrowseForward = bBrowseForward;
	}
	
	public boolean isBrowseForward()
	{
		return m_bBrowseForward;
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
        // DA carries FORWARD or BACKWARD here, where the first-page request sends START.
        request.addNode("DA", m_bBrowseForward ? "FORWARD" : "BACKWARD");
        if (m_lBrowseKey >= 0)
        {
            request.addNode("Vk", m_lBrowseKey );
        }
	}
	
    public void reset()
    {
        m_bBrowseForward = true;
        m_lBrowseKey = -1;
    }

    public boolean equals(Object cmpObj)
    {
        // The runtime class must match exactly, so other AcquisitionBrowse types are never equal.
        if (cmpObj == null || cmpObj.getClass() != getClass())
        {
            return( false );
        }
        else
        {
            InvoiceCtrlNumBrowsePartB cmp = (InvoiceCtrlNumBrowsePartB)cmpObj;
            return( super.equals(cmpObj) &&
                    m_bBrowseForward == cmp.m_bBrowseForward &&
                    m_lBrowseKey == cmp.m_lBrowseKey );
        }
    }

    public Object clone()
    {
        InvoiceCtrlNumBrowsePartB clone = (InvoiceCtrlNumBrowsePartB)super.clone();
        clone.setBrowseForward(m_bBrowseForward);
        clone.setBrowseKey(m_lBrowseKey);
        return( clone );
    }

}
