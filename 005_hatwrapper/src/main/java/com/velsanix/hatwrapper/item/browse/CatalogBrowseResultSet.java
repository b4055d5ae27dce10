/*
 * Pages through catalog browse results. Each returned hit is cached at an absolute position, and
 * more hits are fetched by sending a CatalogBrowsePartB keyed on the Vk node of the entry at the
 * cached upper or lower bound. The constructor builds that continuation request from the first
 * response and loads the first page. If the page is short, it also tries one backward page.
 * readDataSpace places entries and sets the browse-direction flags, while browseForward and
 * browseBackward set the direction and key before calling the inherited sendAndReceive.
 */
package com.velsanix.hatwrapper.item.browse;

import com.velsanix.hatwrapper.BrowseResultSet;
import com.velsanix.hatwrapper.DisplayPolicy;
import com.velsanix.hatwrapper.DisplayPolicyElement;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.item.ShadowOption;
import com.velsanix.hatwrapper.policies.item.ItemLookupType;
import com.velsanix.hatwrapper.policies.item.SpecialItemSearchQualifier;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;

import java.util.ArrayList;

public final class CatalogBrowseResultSet
	extends BrowseResultSet
{
	public CatalogBrowseResultSet(String strSearchKeyData, DataSpace space, short nNumberOfHitsToDisplay, ShadowOption shadow)
		throws HatWrapperException
	{
		// The request is first initialized from the response. The hit count, forward direction and
		// key data from the constructor arguments then override whatever the response held.
		m_RequestPartB = new CatalogBrowsePartB();
		m_RequestPartB.initialize(space);
		m_RequestPartB.setNumberOfHitsToDisplay(nNumberOfHitsToDisplay);
		m_RequestPartB.setBrowseForward(true);
		((CatalogBrowsePartB)m_RequestPartB).setSearchKeyData(strSearchKeyData);

		// The shadow is looked up again by its code. It is set only when ShadowOption.get resolves
		// that code; otherwise the value read by initialize stays.
		if (shadow != null && ShadowOption.get(shadow.getCode()) != null)
		{
			((CatalogBrowsePartB)m_RequestPartB).setShadow(ShadowOption.get(shadow.getCode()));
		}

		final int nNumberOfHits = readDataSpace(space);
		updateIndeces(nNumberOfHits);

		// Example: 20 hits requested and 7 returned, so one backward page is fetched to add
		// earlier entries. The lower bound is then put back to its value before that fetch, and
		// forward browsing is turned off.
		if (nNumberOfHits > 0 && nNumberOfHits < nNumberOfHitsToDisplay)
		{
			final int nLowerBound = m_nLowerBound;
			browseBackward();
			m_nLowerBound = nLowerBound;
			m_bCanBrowseForward = false;
		}

		// The display policy shows columns IU, IQ and IB, with the first column relabelled as
		// title control.
		final ArrayList displayPolicy = DisplayPolicy.createDisplayPolicy(new String[] { "IU", "IQ", "IB"});
		displayPolicy.set(0, new DisplayPolicyElement("$<title_control>", "IU"));
		setDisplayPolicy(displayPolicy);
	}

	protected int readDataSpace(DataSpace space)
	{
		int nRecordCount = 0;

		final ListData hits = space.findlist("LB");
		if (hits != null)
		{
			final int nHits = hits.size();
			// An empty LB list returns 0 and leaves both browse flags unchanged.
			if (nHits <= 0)
			{
				return 0;
			}
			// A single hit closes browsing in the direction just requested; two or more hits
			// reopen both directions.
			if (nHits == 1)
			{
				if (m_RequestPartB.isBrowseForward() == false)
				{
					m_bCanBrowseBackward = false;
				}
				else
				{
					m_bCanBrowseForward = false;
				}
			}
			else
			{
				m_bCanBrowseForward = true;
				m_bCanBrowseBackward = true;
			}

			final boolean bBrowseForward = m_RequestPartB.isBrowseForward();
			for (int i = 0; i < nHits; i++)
			{
				final DataList item = (DataList)hits.get(i);
				if (item != null)
				{
					if (bBrowseForward)
					{
						// Forward hits go after the current upper bound. For example, with
						// absolute position 0 and upper bound 20, hits land at 21, 22 and so on.
						cache.put(m_nAbsolutePosition + m_nUpperBound + nRecordCount + 1, item);
						++nRecordCount;
					}
					else
					{
						// don't put the last hit
						if (i != nHits - 1)
						{
							// Backward hits end just at the lower bound. With lower bound 1 and 5
							// hits, items 0 to 3 land at 1-5+i+1, which is -3 to 0 plus the
							// absolute position; the last hit is skipped.
							cache.put(m_nAbsolutePosition + m_nLowerBound - nHits + i + 1, item);
							++nRecordCount;
						}
					}
				}
			}
		}

		return nRecordCount;
	}

	/**
	 * Returns 0 without sending a request when forward browsing is closed, no entry is cached at
	 * the upper bound, or that entry has no Vk.
	 */
	protected int browseForward()
		throws HatWrapperException
	{
		int nRecordCount = 0;
		if (canBrowseForward())
		{
			final DataList item = (DataList)cache.get(m_nAbsolutePosition + m_nUpperBound);
			if (item != null)
			{
				final SimpleData vk = item.finddata("Vk");
				if (vk != null && vk.getData().length() > 0)
				{
					final CatalogBrowsePartB m_RequestPartB = (CatalogBrowsePartB)this.m_RequestPartB;
					m_RequestPartB.setBrowseForward(true);
					m_RequestPartB.setBrowseKey(vk.getLong());

					try
					{
						nRecordCount = sendAndReceive();
					}
					catch (HatWrapperException e)
					{
						// Error code 202 is absorbed and only closes forward browsing; every other
						// error propagates.
						if (e.getErrorCode() != 202)
						{
							throw e;
						}
						m_bCanBrowseForward = false;
					}
				}
			}
		}
		return nRecordCount;
	}

	/**
	 * Mirrors browseForward, but keys the request on the entry at the lower bound and closes
	 * backward browsing on error 202.
	 */
	protected int browseBackward()
		throws HatWrapperException
	{
		int nRecordCount = 0;
		if (canBrowseBackward())
		{
			final DataList item = (DataList)cache.get(m_nAbsolutePosition + m_nLowerBound);
			if (item != null)
			{
				final SimpleData vk = item.finddata("Vk");
				if (vk != null && vk.getData().length() > 0)
				{
					final CatalogBrowsePartB m_RequestPartB = (CatalogBrowsePartB)this.m_RequestPartB;
					m_RequestPartB.setBrowseForward(false);
					m_RequestPartB.setBrowseKey(vk.getLong());

					try
					{
						nRecordCount = sendAndReceive();
					}
					catch (HatWrapperException e)
					{
						if (e.getErrorCode() != 202)
						{
							throw e;
						}
						m_bCanBrowseBackward = false;
					}
				}
			}
		}
		return nRecordCount;
	}

	public String toString()
	{
		// Prints the browse lookup type, the title control number qualifier and, when a request
		// exists, its search key data.
		StringBuffer buf = new StringBuffer(ItemLookupType.BROWSE.toString());
		buf.append(" ");
		buf.append(SpecialItemSearchQualifier.TITLE_CONTROL_NUMBER);
		if (m_RequestPartB != null)
		{
			buf.append(" ");
			buf.append(((CatalogBrowsePartB)m_RequestPartB).getSearchKeyData());
		}
		return buf.toString();
	}

  public void update(int position, int size) {
    return;
  }

  public void removeAll() {
    return;
  }
}
