package com.velsanix.hatwrapper.acq.browse;

import com.velsanix.hatwrapper.CodeValuePairs;
import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.Transaction;
import com.velsanix.hatwrapper.policies.item.ItemLookupType;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.util.Utils;

public abstract class AcquisitionBrowse extends Transaction
{
	/**
	 * This page size is sent as DC. The result set's first read treats a reply of exactly 20 rows
	 * as meaning more rows remain.
	 */
	private static final short	NUMBER_TO_DISPLAY	= 20;
	/**
	 * This value is sent as aw on every request.
	 */
	private static final short	OVERLAP		= 1;

	private String				m_strSearchKeyData;
	private String				m_strSearchKeyName;
	private CodeValuePairs		m_searchQualifier;
	private String				m_strLibrary;

	public AcquisitionBrowse(StackSpace stackSpace, String strCommand, String strResponseCode,
							 String strSearchKeyName,
							 CodeValuePairs qualifier)
	{
		super(
			stackSpace,
			strCommand,
			strResponseCode,
			Transaction.ST_LIBRARY);
		// These are set after super(), because the constructor there calls reset(), which clears
		// the search key name.
		m_strSearchKeyName = strSearchKeyName;
		m_searchQualifier = qualifier;
	}

	/**
	 * Has no effect; the number of hits to display is fixed.
	 *
	 * @param nNumberOfHits ignored
	 */
	public void setNumberOfHitsToDisplay(short nNumberOfHits)
	{
	}

	/**
	 * This method returns the number of hits that the browse facility
	 * will bring in and display.
	 *
	 * @return short to set the maximum to display
	 */
	public short getNumberOfHitsToDisplay()
	{
		return NUMBER_TO_DISPLAY;
	}

	/**
	 * This method returns the qualifier being used for this class.
	 *
	 * @return CodeValuePairs set and used as the browse qualifier
	 */
	public CodeValuePairs getQualifier()
	{
		return m_searchQualifier;
	}

	/**
	 * This method sets the CodeValuePairs built when the resultSet is build and
	 * used for the resultSet title bar
	 *
	 * @param qualifier CodeValuePairs to store as the search qualifier
	 */
	public void setQualifier(CodeValuePairs qualifier)
	{
		m_searchQualifier = qualifier;
	}

	/**
	 * This method is called to set the search expression to be searched for
	 *
	 * @param strSearchKey String, the expression to search for
	 */
	public void setSearchKeyData(String strSearchKey)
	{
		m_strSearchKeyData = strSearchKey;
	}

	/**
	 * This method is called to get the search expression that was searched for
	 *
	 * @return String search expression
	 */
	public String getSearchKeyData()
	{
		return m_strSearchKeyData;
	}

	/**
	 * This method is called to set the search key name being used to build the
	 * browse list
	 *
	 * @param strSearchKeyName to store
	 */
	public void setSearchKeyName(String strSearchKeyName)
	{
		m_strSearchKeyName = strSearchKeyName;
	}

	/**
	 * This method gets and returns the search key name that has been set
	 *
	 * @return String the name of the search key
	 */
	public String getSearchKeyName()
	{
		return m_strSearchKeyName;
	}

	/**
	 * Sets the library to browse in
	 *
	 * @param strLibrary the library to search for this item in
	 */
	public void setLibrary(String strLibrary)
	{
		m_strLibrary = strLibrary;
	}

	/**
	 * Gets the library to browse in
	 *
	 * @return String the library
	 */
	public String getLibrary()
	{
		return m_strLibrary;
	}

	/**
	 * Build the request to send
	 *
	 * @param req the Request to build
	 */
	protected void addToRequest(Request req)
	{
		// DC and aw are always sent. Null fields are left out, and the search key data is
		// upper-cased before sending.
		req.addNode("DC", NUMBER_TO_DISPLAY);
		req.addNode("aw", OVERLAP);
		if (m_strSearchKeyData != null)
			req.addNode("EA", m_strSearchKeyData.toUpperCase());
		if (m_strSearchKeyName != null)
			req.addNode("EB", m_strSearchKeyName);
		if (m_strLibrary != null)
			req.addNode("QT", m_strLibrary);
	}

	/**
	 * The qualifier is left as it is. A reset browse also loses the search key name given to the
	 * constructor.
	 */
	public void reset()
	{
		//init
		m_strSearchKeyData = null;
		m_strSearchKeyName = null;
		m_strLibrary = null;
	}

	/**
	 * This method determine whether an inputted object is the same as
	 * this class.
	 *
	 * @param object the object to compare this object to, may be generic reference
	 *
	 */
	public boolean equals(Object object)
	{
		// This requires the exact same class, then the base fields. The qualifier is not compared.
		if (object != null && object.getClass() == getClass())
		{
			AcquisitionBrowse browse = (AcquisitionBrowse) object;

			return super.equals(object) &&
				Utils.equals(m_strSearchKeyData, browse.m_strSearchKeyData) &&
				Utils.equals(m_strSearchKeyName, browse.m_strSearchKeyName) &&
				Utils.equals(m_strLibrary, browse.m_strLibrary);
		}
		return false;
	}

	/**
	 * <p>Returns a copy of this browse with the same search key data,
	 * search key name and library.</p>
	 *
	 * @return an Object that is a copy of this class.
	 */
	public Object clone()
	{
		// super.clone() has already copied these references; the setters copy the same values
		// again. The qualifier is shared with the original.
		AcquisitionBrowse transaction;

		transaction = (AcquisitionBrowse) super.clone();
		transaction.setSearchKeyData(m_strSearchKeyData);
		transaction.setSearchKeyName(m_strSearchKeyName);
		transaction.setLibrary(m_strLibrary);

		return transaction;
	}

	/**
	 * Convert the object into a string
	 *
	 * @return String image of the object
	 */
	public String toString()
	{
		StringBuffer stringBuffer = new StringBuffer();
		String strSearch = getSearchKeyData();
		String strQualifier = "";

		if (m_searchQualifier != null)
			strQualifier = m_searchQualifier.toString();

		// With label L, qualifier Q and search S, left-to-right gives "L Q S" and right-to-left
		// gives "S Q L". Empty parts are skipped along with their space.
		if (StationPreference.getLeftToRight())
		{
			stringBuffer.append(ItemLookupType.BROWSE.toString());
			if ((strQualifier != null) && (strQualifier.length() > 0))
			{
				stringBuffer.append(" ");
				stringBuffer.append(strQualifier);
			}
			if ((strSearch != null) && (strSearch.length() > 0))
			{
				stringBuffer.append(" ");
				stringBuffer.append(strSearch);
			}
		}
		else
		{
			if ((strSearch != null) && (strSearch.length() > 0))
			{
				stringBuffer.append(strSearch);
				stringBuffer.append(" ");
			}
			if ((strQualifier != null) && (strQualifier.length() > 0))
			{
				stringBuffer.append(strQualifier);
				stringBuffer.append(" ");
			}
			stringBuffer.append(ItemLookupType.BROWSE.toString());
		}
		return stringBuffer.toString();
	}
}
