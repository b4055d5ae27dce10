/*
 * Continuation request of a catalog browse. It adds a direction, a browse key and a process index
 * to the inherited parameters. initialize reads them from the DA, Vk and fG nodes, and
 * addToRequest writes them back under those tags. reset sets direction forward, browse key -1 and
 * no process index.
 */
package com.velsanix.hatwrapper.item.browse;

import com.velsanix.hatwrapper.BrowsePartB;
import com.velsanix.hatwrapper.Request;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.util.Utils;

public final class CatalogBrowsePartB
	extends CatalogBrowse
	implements BrowsePartB
{
	private boolean m_bBrowseForward;
	private long m_lBrowseKey;
	private String m_strProcessIndex;

	public CatalogBrowsePartB()
	{
		this(null, "YA");
	}

	public CatalogBrowsePartB(StackSpace stack, String transactionType)
	{
		super(stack, transactionType);
	}

	public void initialize(DataSpace dataSpace)
	{
		super.initialize(dataSpace);

		SimpleData data;
		if ((data = dataSpace.finddata("DA")) != null)
		{
			final String strDirection = data.getData();
			// Only the exact values FORWARD and BACKWARD change the direction. Any other value,
			// such as START, leaves the current direction unchanged.
			if (Utils.equals("FORWARD", strDirection) || Utils.equals("BACKWARD", strDirection))
			{
				setBrowseForward(Utils.equals("FORWARD", strDirection));
			}
		}
		// Vk is parsed as a long only when present and non-empty.
		if ((data = dataSpace.finddata("Vk")) != null && data.getData().length() > 0)
		{
			setBrowseKey(data.getLong());
		}
		if ((data = dataSpace.finddata("fG")) != null)
		{
			// Stored directly, so an empty fG value becomes an empty process index rather than
			// null.
			m_strProcessIndex = data.getData();
		}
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
		return m_lBrowseKey;
	}
	public void setProcessIndex(String strProcessIndex)
	{
		m_strProcessIndex = strProcessIndex;
	}
	public String getProcessIndex()
	{
		return m_strProcessIndex;
	}

	protected void addToRequest(Request request)
	{
		super.addToRequest(request);

		// The direction is always sent, unlike the optional nodes around it.
		request.addNode("DA", m_bBrowseForward ? "FORWARD" : "BACKWARD");
		// The reset value -1 suppresses Vk; a key of 0 is still sent.
		if (m_lBrowseKey >= 0)
		{
			request.addNode("Vk", m_lBrowseKey);
		}
		if (m_strProcessIndex != null)
		{
			request.addNode("fG", m_strProcessIndex);
		}
	}
	public void reset()
	{
		super.reset();

		m_bBrowseForward = true;
		m_lBrowseKey = -1;
		m_strProcessIndex = null;
	}
	/**
	 * Adds direction, browse key and process index to the inherited comparison.
	 */
	public boolean equals(Object object)
	{
		if (object != null && object.getClass() == getClass())
		{
			final CatalogBrowsePartB theBrowse = (CatalogBrowsePartB)object;
			return (super.equals(object)
				    && m_bBrowseForward == theBrowse.m_bBrowseForward
						&& m_lBrowseKey == theBrowse.m_lBrowseKey
						&& Utils.equals(m_strProcessIndex, theBrowse.m_strProcessIndex));
		}
		return false;
	}
	public Object clone()
	{
		final CatalogBrowsePartB theClone = (CatalogBrowsePartB)super.clone();
		theClone.setBrowseForward(m_bBrowseForward);
		theClone.setBrowseKey(m_lBrowseKey);
    // The process index is assigned directly and shares the same string reference.
    theClone.m_strProcessIndex = m_strProcessIndex;
		return theClone;
	}
}
