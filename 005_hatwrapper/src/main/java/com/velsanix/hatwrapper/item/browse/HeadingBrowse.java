/*
 * Holds the parameters shared by heading browse transactions: library, hit count, the search term
 * as entered and a processed term. initialize resets every field and then reads the DJ, dy and cf
 * nodes. addToRequest sends the library, the hit count and the processed term under cf, but not
 * the raw search term. So setProcessedTerm must be called before a request is built, or no term
 * goes out.
 */
package com.velsanix.hatwrapper.item.browse;

import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.Transaction;
import com.velsanix.hatwrapper.item.ItemLocation;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.util.Utils;

public abstract class HeadingBrowse
	extends Transaction
	implements ItemLocation
{
	private String m_strLibrary;
	private String m_strSearchTerm;
	private String m_strProcessedTerm;

	private short m_nNumberOfHitsToDisplay;

	public HeadingBrowse(StackSpace stack, String transactionType)
	{
		super(stack, transactionType, "YV", 2);
	}

	public void initialize(DataSpace dataSpace)
	{
		// Resetting first means any node missing from dataSpace falls back to its default instead
		// of keeping a value from earlier use. This method does not call super.initialize.
		reset();

		SimpleData data;
		if ((data = dataSpace.finddata("DJ")) != null)
		{
			m_strLibrary = data.getData();
		}
		if ((data = dataSpace.finddata("dy")) != null)
		{
			m_nNumberOfHitsToDisplay = data.getShort();
		}
		if ((data = dataSpace.finddata("cf")) != null)
		{
			// The cf value is stored as the raw search term; the processed term stays null until
			// it is set.
			m_strSearchTerm = data.getData();
		}
	}
	public void setLibrary(String strLibrary)
	{
		m_strLibrary = strLibrary;
	}
	public String getLibrary()
	{
		return m_strLibrary;
	}
	public void setNumberOfHitsToDisplay(short nNumberOfHitsToDisplay)
	{
		m_nNumberOfHitsToDisplay = nNumberOfHitsToDisplay;
	}
	public short getNumberOfHitsToDisplay()
	{
		return m_nNumberOfHitsToDisplay;
	}
	public void setTerm(String strSearchTerm)
	{
		m_strSearchTerm = strSearchTerm;
	}
	public String getTerm()
	{
		return m_strSearchTerm;
	}
	public void setProcessedTerm(String strProcessedTerm)
	{
		m_strProcessedTerm = strProcessedTerm;
	}
	public String getProcessedTerm()
	{
		return m_strProcessedTerm;
	}

	/**
	 * The hit count is sent only when positive; null library and null processed term are left out.
	 */
	protected void addToRequest(Request request)
	{
		if (m_strLibrary != null)
		{
			request.addNode("DJ", m_strLibrary);
		}
		if (m_nNumberOfHitsToDisplay > 0)
		{
			request.addNode("dy", m_nNumberOfHitsToDisplay);
		}
		if (m_strProcessedTerm != null)
		{
			request.addNode("cf", m_strProcessedTerm);
		}
	}
	/**
	 * Defaults are no library, 20 hits and no search or processed term.
	 */
	public void reset()
	{
		m_strLibrary = null;
		m_nNumberOfHitsToDisplay = 20;
		m_strSearchTerm = null;
		m_strProcessedTerm = null;
	}
	/**
	 * Requires the exact same runtime class and compares all four fields, including both forms of
	 * the term.
	 */
	public boolean equals(Object object)
	{
		if (object != null && object.getClass() == getClass())
		{
			final HeadingBrowse theBrowse = (HeadingBrowse)object;
			return (super.equals(object)
				    && Utils.equals(m_strLibrary, theBrowse.m_strLibrary)
						&& m_nNumberOfHitsToDisplay == theBrowse.m_nNumberOfHitsToDisplay
						&& Utils.equals(m_strSearchTerm, theBrowse.m_strSearchTerm)
						&& Utils.equals(m_strProcessedTerm, theBrowse.m_strProcessedTerm));
		}
		return false;
	}
	/**
	 * Copies the fields through the setters after super.clone; the strings are shared with the
	 * source.
	 */
	public Object clone()
	{
		final HeadingBrowse theClone = (HeadingBrowse)super.clone();
		theClone.setLibrary(m_strLibrary);
		theClone.setNumberOfHitsToDisplay(m_nNumberOfHitsToDisplay);
		theClone.setTerm(m_strSearchTerm);
		theClone.setProcessedTerm(m_strProcessedTerm);
		return theClone;
	}
}
