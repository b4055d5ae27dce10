/*
 * Holds the outcome of an item tag validation. The constructor copies the authority flag, index
 * name, tag number, indicators, data and entry type from a DataSpace, and setters let callers
 * change each value afterward.
 */
package com.velsanix.hatwrapper.adapters;

import com.velsanix.platform.dataspace.DataSpace;

public class ValidateItemTagAdapter extends DataSpaceAdapter
{
	/**
	 * Values of authorityFlag; of the three, only NOT_AUTHORIZED makes isAuthorized() return
	 * false.
	 */
	public static final int  AUTHORIZED = 1;
	public static final int NOT_AUTHORIZED = 2;
	public static final int AUTHORIZATION_NOT_NEEDED = 3;

	private int authorityFlag;
	private String indexName;
	private String tagNumber;
	private String tagIndicators;
	private String tagData;
	/**
	 * Not read from the DataSpace, so it stays -1 until setTagIndex is called.
	 */
	private int tagIndex = -1;
	private String entryType;

	public ValidateItemTagAdapter(DataSpace ds)
	{
		super(ds);
		authorityFlag = getIntSafe("as");
		indexName = getStringSafe("am");
		tagNumber = getStringSafe("NH");
		tagIndicators = getStringSafe("NG");
		tagData = getStringSafe("NE");
		entryType = getStringSafe("nK");
	}

	public boolean isAuthorized()
	{
		// Any flag other than 2 counts as authorized, including AUTHORIZATION_NOT_NEEDED (3) and
		// an unexpected value such as 0.
		return authorityFlag != NOT_AUTHORIZED;
	}

	public int getAuthorityFlag()
	{
		return authorityFlag;
	}

	public void setAuthorityFlag(int authorityFlag)
	{
		this.authorityFlag = authorityFlag;
	}

	public String getIndexName()
	{
		return indexName;
	}

	public void setIndexName(String indexName)
	{
		this.indexName = indexName;
	}

	public String getTagNumber()
	{
		return tagNumber;
	}

	public void setTagNumber(String tagNumber)
	{
		this.tagNumber = tagNumber;
	}

	public String getTagIndicators()
	{
		return tagIndicators;
	}

	public void setTagIndicators(String tagIndicators)
	{
		this.tagIndicators = tagIndicators;
	}

	public String getTagData()
	{
		return tagData;
	}

	public void setTagData(String tagData)
	{
		this.tagData = tagData;
	}

	public int getTagIndex()
	{
		return tagIndex;
	}

	public void setTagIndex(int tagIndex)
	{
		this.tagIndex = tagIndex;
	}

	public String getEntryType()
	{
		return entryType;
	}

	public void setEntryType(String entryType)
	{
		this.entryType = entryType;
	}
}
