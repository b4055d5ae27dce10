/*
 * Holds the parameters shared by catalog browse transactions: hit count, overlap count, search key
 * data, search key name and shadow option. initialize reads them from a DataSpace by node tag
 * after the superclass has read its own data. addToRequest writes each one back under the same
 * tag, but only when it passes its own test. reset loads the defaults, and equals and clone cover
 * the same five fields, so a clone compares equal to its source.
 */
package com.velsanix.hatwrapper.item.browse;

import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.Transaction;
import com.velsanix.hatwrapper.item.ShadowOption;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.util.Utils;

public abstract class CatalogBrowse
	extends Transaction
{
	private String m_strSearchKeyData;
	private String m_strSearchKeyName;
	private short m_nNumberOfHitsToDisplay;
	private short m_nNumberOfTermsToOverlap;
	private ShadowOption m_shadow;

	public CatalogBrowse(StackSpace stack, String transactionType)
	{
		super(stack, transactionType, (String)null, 2);
	}


	public void initialize(DataSpace dataSpace)
	{
		super.initialize(dataSpace);

		SimpleData data;
		// The numeric tags DC and aw are parsed only when the node exists and is non-empty, so an
		// empty node keeps the current value instead of being parsed as a short.
		if ((data = dataSpace.finddata("DC")) != null && data.getData().length() > 0)
		{
			setNumberOfHitsToDisplay(data.getShort());
		}
		
		if ((data = dataSpace.finddata("aw")) != null && data.getData().length() > 0)
		{
			setNumberOfTermsToOverlap(data.getShort());
		}

		// EA and EB are copied even when empty, so an empty string replaces the earlier key data
		// or name.
		if ((data = dataSpace.finddata("EA")) != null)
		{
			setSearchKeyData(data.getData());
		}
		if ((data = dataSpace.finddata("EB")) != null)
		{
			setSearchKeyName(data.getData());
		}
	}
	public void setNumberOfHitsToDisplay(short nNumberOfHitsToDisplay)
	{
		m_nNumberOfHitsToDisplay = nNumberOfHitsToDisplay;
	}
	public short getNumberOfHitsToDisplay()
	{
		return m_nNumberOfHitsToDisplay;
	}
	public void setNumberOfTermsToOverlap(short nNumberOfTermsToOverlap)
	{
		m_nNumberOfTermsToOverlap = nNumberOfTermsToOverlap;
	}
	public short getNumberOfTermsToOverlap()
	{
		return m_nNumberOfTermsToOverlap;
	}
	public void setSearchKeyData(String strSearchKeyData)
	{
		m_strSearchKeyData = strSearchKeyData;
	}
	public String getSearchKeyData()
	{
		return m_strSearchKeyData;
	}
	public void setSearchKeyName(String strSearchKeyName)
	{
		m_strSearchKeyName = strSearchKeyName;
	}
	public String getSearchKeyName()
	{
		return m_strSearchKeyName;
	}
	public void setShadow(ShadowOption shadow)
	{
		m_shadow = shadow;
	}
	public ShadowOption getShadow()
	{
		return m_shadow;
	}

	/**
	 * Hits are sent only when positive, so 0 suppresses DC. Overlap is sent when zero or more, so
	 * the reset value 0 is sent. Null strings and a null shadow are left out, and the shadow goes
	 * out as its code under Nd.
	 */
	protected void addToRequest(Request request)
	{
		if (m_nNumberOfHitsToDisplay > 0)
		{
			request.addNode("DC", m_nNumberOfHitsToDisplay);
		}
		if (m_nNumberOfTermsToOverlap >= 0)
		{
			request.addNode("aw", m_nNumberOfTermsToOverlap);
		}
		if (m_strSearchKeyData != null)
		{
			request.addNode("EA", m_strSearchKeyData);
		}
		if (m_strSearchKeyName != null)
		{
			request.addNode("EB", m_strSearchKeyName);
		}
		if (m_shadow != null)
		{
			request.addNode("Nd", m_shadow.getCode());
		}
	}
	/**
	 * After reset, addToRequest sends DC 20, aw 0 and EB FLEXIBLE, and no EA or Nd.
	 */
	public void reset()
	{
		m_nNumberOfHitsToDisplay = 20;
		m_nNumberOfTermsToOverlap = 0;
		m_strSearchKeyData = null;
		m_strSearchKeyName = "FLEXIBLE";
		m_shadow = null;
	}
	/**
	 * Requires the exact same runtime class, so a PartA never equals a PartB with identical
	 * fields. The shadow option is compared by identity.
	 */
	public boolean equals(Object object)
	{
		if (object != null && object.getClass() == getClass())
		{
			final CatalogBrowse theBrowse = (CatalogBrowse)object;
			return (super.equals(object)
				    && m_nNumberOfHitsToDisplay == theBrowse.m_nNumberOfHitsToDisplay
						&& m_nNumberOfTermsToOverlap == theBrowse.m_nNumberOfTermsToOverlap
						&& Utils.equals(m_strSearchKeyData, theBrowse.m_strSearchKeyData)
						&& Utils.equals(m_strSearchKeyName, theBrowse.m_strSearchKeyName)
				 	&& m_shadow == theBrowse.m_shadow);
		}
		return false;
	}
	/**
	 * Fields are copied through the setters after super.clone, so the strings and the shadow
	 * object are shared with the source.
	 */
	public Object clone()
	{
		final CatalogBrowse theClone = (CatalogBrowse)super.clone();
		theClone.setNumberOfHitsToDisplay(m_nNumberOfHitsToDisplay);
		theClone.setNumberOfTermsToOverlap(m_nNumberOfTermsToOverlap);
		theClone.setSearchKeyData(m_strSearchKeyData);
		theClone.setSearchKeyName(m_strSearchKeyName);
		theClone.setShadow(m_shadow);
		return theClone;
	}
}
