package com.velsanix.hatwrapper.item.lookup;

import com.velsanix.hatwrapper.Request;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.util.Utils;

/**
 * The Class HeadingBrowseData.
 */
public final class HeadingBrowseData implements Cloneable
{
	/* REQUEST DATA */
	private String m_strBrowseIndex;
	/**
	 * The long fields use -1 as "unset". addToRequest sends any value of 0 or more.
	 */
	private long m_lAbsoluteEntryNumber;
	private long m_lCatalogHeadingOffset;
	private long m_lHeadingKey;
	private String m_strSearchFlags;


	/**
	 * Instantiates a new heading browse data.
	 */
	public HeadingBrowseData()
	{
		// Resetting here makes the numeric fields start at -1 instead of the Java default 0, which
		// would be sent.
		reset();
	}

	/**
	 * Initialize.
	 *
	 * @param s the s
	 */
	public void initialize(DataSpace s)
	{
		SimpleData data;

		// Resetting first means any field missing from s ends up unset instead of keeping an
		// earlier value. s must not be null.
		reset();
		data = s.finddata("cc");
		if (data != null)
			setBrowseIndex(data.getData());

		data = s.finddata("ND");
		if (data != null)
			setAbsoluteEntryNumber(data.getLong());

		data = s.finddata("N7");
		if (data != null)
			setCatalogHeadingOffset(data.getLong());

		data = s.finddata("cg");
		if (data != null)
			setHeadingKey(data.getLong());

		data = s.finddata("cu");
		if (data != null)
			setSearchFlags(data.getData());
	}

	/**
	 * Allows to specify the index to browse through while authority search.
	 *
	 * @param value the new browse index
	 */
	public void setBrowseIndex(String value)
	{
		m_strBrowseIndex = value;
	}


	/**
	 * Allows to retrieve the index to be browse through while authority search.
	 *
	 * @return the browse index
	 */
	public String getBrowseIndex()
	{
		return m_strBrowseIndex;
	}


	/**
	 * Allows to set entry number which is to be browse through while authority search.
	 *
	 * @param value the new absolute entry number
	 */
	public void setAbsoluteEntryNumber(long value)
	{
		m_lAbsoluteEntryNumber = value;
	}


	/**
	 * Allows to retrive the entry number which is to be browse through while authority search.
	 *
	 * @return the absolute entry number
	 */
	public long getAbsoluteEntryNumber()
	{
		return m_lAbsoluteEntryNumber;
	}


	/**
	 * Allows to set the catalog offset for the framework entry.
	 *
	 * @param value the new catalog heading offset
	 */
	public void setCatalogHeadingOffset(long value)
	{
		m_lCatalogHeadingOffset = value;
	}


	/**
	 * Allows to retrieve the catalog offset for the framework entry.
	 *
	 * @return the catalog heading offset
	 */
	public long getCatalogHeadingOffset()
	{
		return m_lCatalogHeadingOffset;
	}


	/**
	 * Allows to specify the heading key for the entry in the result set.
	 *
	 * @param value the new heading key
	 */
	public void setHeadingKey(long value)
	{
		m_lHeadingKey = value;
	}


	/**
	 * Allows to retrieve the heading key for the entry in the result set
	 *
	 * @return the entry heading key
	 */
	public long getHeadingKey()
	{
		return m_lHeadingKey;
	}


	/**
	 * Allows to set the search flag which specifies te states of the search to be
	 * conducted for authority search.
	 *
	 * @param searchFlags the new search flags
	 */
	public void setSearchFlags(String searchFlags)
	{
		m_strSearchFlags = searchFlags;
	}


	/**
	 * Gets the search flags.
	 *
	 * @param searchFlags ignored
	 * @return the search flags
	 */
	public String getSearchFlags(String searchFlags)
	{
		// The argument is ignored; the stored flags are returned as they are.
		return m_strSearchFlags;
	}



	/**
	 * Adds to Request.
	 *
	 * @param v the v
	 */
	public void addToRequest(Request v)
	{
		if (m_strBrowseIndex != null)
			v.addNode("cc", m_strBrowseIndex);

		// Any negative value is skipped, not only -1.
		if (m_lAbsoluteEntryNumber >= 0)
			v.addNode("ND", m_lAbsoluteEntryNumber);

		if (m_lCatalogHeadingOffset >= 0)
			v.addNode("N7", m_lCatalogHeadingOffset);

		if (m_lHeadingKey >= 0)
			v.addNode("cg", m_lHeadingKey);

		if (m_strSearchFlags != null)
			v.addNode("cu", m_strSearchFlags);
	}

	/**
	 * Reset.
	 */
	public void reset()
	{
		m_strBrowseIndex = null;
		m_lAbsoluteEntryNumber = -1;
		m_lCatalogHeadingOffset = -1;
		m_lHeadingKey = -1;
		m_strSearchFlags = null;
	}

	/**
	 * Equals.
	 *
	 * @param obj the obj
	 * @return true, if successful
	 */
	public boolean equals(Object obj)
	{
		HeadingBrowseData hbd;

		if ((obj != null) && (obj.getClass() == this.getClass()))
		{
			hbd = (HeadingBrowseData)obj;

			// Equality covers all five request fields, and the classes must match exactly.
			return ((Utils.equals(m_strBrowseIndex,hbd.m_strBrowseIndex)) &&
					(m_lAbsoluteEntryNumber == hbd.m_lAbsoluteEntryNumber) &&
					(m_lCatalogHeadingOffset == hbd.m_lCatalogHeadingOffset) &&
					(m_lHeadingKey == hbd.m_lHeadingKey) &&
					(Utils.equals(m_strSearchFlags,hbd.m_strSearchFlags)));
		}
		else
			return false;

	}

	/**
	 * Clone.
	 *
	 * @return the object
	 */
	public Object clone()
	{
		HeadingBrowseData hbd = null;

		try
		{
			// super.clone already copies the fields; the setter calls assign the same values
			// again.
			hbd = (HeadingBrowseData)super.clone();
			hbd.setBrowseIndex(m_strBrowseIndex);
			hbd.setAbsoluteEntryNumber(m_lAbsoluteEntryNumber);
			hbd.setCatalogHeadingOffset(m_lCatalogHeadingOffset);
			hbd.setHeadingKey(m_lHeadingKey);
			hbd.setSearchFlags(m_strSearchFlags);
		}
		catch (CloneNotSupportedException e)
		{
			// The class implements Cloneable, so Object.clone does not throw here. The null return
			// only satisfies the checked exception.
			e.printStackTrace();
			hbd = null;
		}

		return hbd;
	}

}
