package com.velsanix.hatwrapper.acq.browse;

import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.policies.item.OrderSearchQualifier;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.property.StationPreference;

/**
 * Opening request of the order ID browse, with an optional cycle filter.
 */
public final class OrderIDBrowsePartA 
	extends AcquisitionBrowse 
{
    private String m_strCycle;
    public static final String ORDERNUM = "ORDERNUM";

    /**
     * <code>OrderIDBrowsePartA</code> constructor -
     * This is the entry point for the Order ID
     * browse.
     */
	public OrderIDBrowsePartA() 
	{
        this(null, "Yc", "Yc");
	}

    /**
     * <code>OrderIDBrowsePartA</code> constructor -
     * This is the entry point for the Order ID
     * browse.
     *
     * @param space     is the data space variable name.
     * @param sessVar   is the stackspace session variable name.
     * @param sessLabel is the unique browse label.
     */
    public OrderIDBrowsePartA(StackSpace space, String sessVar, String sessLabel) 
	{
        super(space, sessVar, sessLabel, 
			ORDERNUM,
			OrderSearchQualifier.ORDER_ID);
    }
	
    public void setCycle(String strCycle)
    {
        m_strCycle = strCycle;
    }

    public String getCycle()
    {
        return( m_strCycle );
    }

    /**
     * Always sends DA START. AH is sent only for a non-empty cycle.
     */
    protected void addToRequest(Request request) 
	{
		super.addToRequest(request);
        request.addNode("DA", "START");
        if (m_strCycle != null && m_strCycle.length() > 0)
        {
            request.addNode("AH", m_strCycle);
        }
	}

    /**
     * Left-to-right appends a space and the cycle. Right-to-left puts the cycle in front instead.
     * Without a cycle the text is unchanged.
     */
    public String toString()
	{
		StringBuffer sb = new StringBuffer(super.toString());
		if (StationPreference.getLeftToRight())
		{
			if (m_strCycle != null && m_strCycle.length() > 0)
			{
				sb.append(" ");
				sb.append(m_strCycle);
			}
		}else
		{
			if (m_strCycle != null && m_strCycle.length() > 0)
			{
				sb.insert(0, m_strCycle);
				sb.insert(0, " ");
			}
		}
		return( sb.toString() );
	}

    public boolean equals(Object cmpObj)
    {
        // Only an object of exactly this class can be equal. Cycles are compared null-safely, so
        // two browses differ when only their cycle differs.
        if (cmpObj == null || cmpObj.getClass() != getClass())
        {
            return( false );
        }
        else
        {
            OrderIDBrowsePartA cmp = (OrderIDBrowsePartA)cmpObj;
            return( super.equals(cmpObj) &&
                    (m_strCycle == null ? cmp.m_strCycle == null : m_strCycle.equals(cmp.m_strCycle)) );
        }
    }

    /**
     * The cycle is copied onto the clone, null included.
     */
    public Object clone()
    {
        OrderIDBrowsePartA clone = (OrderIDBrowsePartA)super.clone();
        clone.setCycle(m_strCycle);
        return( clone );
    }
}
