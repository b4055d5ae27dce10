package com.velsanix.hatwrapper.acq.browse;

import com.velsanix.hatwrapper.BrowsePartB;
import com.velsanix.hatwrapper.BrowseResultSet;
import com.velsanix.hatwrapper.CodeValuePairs;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.policies.item.ItemLookupType;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.property.StationPreference;

public abstract class AcquisitionBrowseResultSet extends BrowseResultSet
{
	private CodeValuePairs m_searchQualifier;
	private String m_strListCode;
	private boolean m_bFormatData = false;
	private String m_strLibrary;
	private String m_strSearchExpression;

	protected abstract AcquisitionBrowse buildBrowsePartBTransaction(DataList data, boolean bBrowseForward);
	protected abstract BrowsePartB createBrowsePartB(AcquisitionBrowse requestA);
	protected abstract void setBrowseDisplayPolicy();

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
	 * This method is used to create a ResultSet
	 *
	 * @param requestA The Trancation used to ask for data
	 * @param responseData the DataSpace to extract data
	 * @param strListCode ListCode Expected in responseData
	 * @param searchQualifierSet qualifier ie Title, Authority, etc
	 * @throws HatWrapperException
	 */
	public AcquisitionBrowseResultSet(AcquisitionBrowse requestA, DataSpace responseData,
									  String strListCode,
									  CodeValuePairs searchQualifierSet)
		throws HatWrapperException
	{
		this(requestA, responseData, strListCode, searchQualifierSet, false);
	}

	/**
	 * This method is used to create a ResultSet
	 *
	 * @param requestA The Trancation used to ask for data
	 * @param responseData the DataSpace to extract data
	 * @param strListCode ListCode Expected in responseData
	 * @param searchQualifierSet qualifier ie Title, Authority, etc
	 * @param bFormatData format the data from the database i.e. date

	 * @throws HatWrapperException
	 */
	public AcquisitionBrowseResultSet(AcquisitionBrowse requestA, DataSpace responseData,
									  String strListCode,
									  CodeValuePairs searchQualifierSet,
									  boolean bFormatData)
		throws HatWrapperException
	{
		m_bFormatData = bFormatData;
		m_strListCode = strListCode;
		m_searchQualifier = searchQualifierSet;
		m_strLibrary = requestA.getLibrary();
		m_strSearchExpression = requestA.getSearchKeyData();
		// Part B must exist before readDataSpace, which reads its browse direction and page size.
		m_RequestPartB = createBrowsePartB(requestA);
		((AcquisitionBrowse)m_RequestPartB).setLibrary(m_strLibrary);

		//read the response data into the cache
		int nNumberOfHits = readDataSpace(responseData);
		updateIndeces(nNumberOfHits);

		// if the hit list is less than the desired hits and the above read did not
		// set m_bCanBrowseForward to false, we want to limit the hits in the browse
		short sNumberOfHits = requestA.getNumberOfHitsToDisplay();

		// A first read of 1 to 19 rows with no forward browse is topped up by browsing backward.
		// The original lower bound is kept so that limitHitlist can trim back to the page size.
		if (nNumberOfHits > 0 && nNumberOfHits < sNumberOfHits && !m_bCanBrowseForward)
		{
			int nOrigLowerBound = m_nLowerBound;

			nNumberOfHits = browseBackward();

			// we now know that we cannot browse forward at all cause we are going backwards
			// to find the appropriate number of hits to discard
			m_bCanBrowseForward = false;

			limitHitlist(nNumberOfHits, nOrigLowerBound, sNumberOfHits);
		}

		setBrowseDisplayPolicy();
	}

	/**
	 * Default implementation is no formatting
	 * For a particular result set, should take currentRow and format its data.
	 *
	 * @param currentRow the DataList to format
	 * @see DataList
	 */
	protected void formatRowData(DataList currentRow)
	{
	}

	/**
	 * <p>This protected method reads a DataSpace and stores information
	 * within the stored cache of data.</p>
	 *
	 * @param responseData DataSpace to extract DataList from
	 * @return int containing the number of lists were found in the DataSpace.
	 */
	protected int readDataSpace(DataSpace responseData)
	{
		int nCount = 0;
		DataList row;
		boolean bBrowseForward = false;

		// an empty cache means this is the first read
		boolean bFirstRead = (cache.size() == 0);

		// A missing list, or an empty one, stores nothing, leaves the browse flags as they are and
		// returns 0.
		ListData result = responseData.findlist(m_strListCode);
		if (result != null)
		{
			int nListSize = result.size();
			if (nListSize > 0)
			{
				// a single hit means there is nothing further in the browse direction
				if (nListSize == 1)
				{
					if (m_RequestPartB.isBrowseForward())
					{
						m_bCanBrowseForward = false;
					}
					else
					{
						m_bCanBrowseBackward = false;
					}
				}
				else
				{
					m_bCanBrowseForward = true;
					m_bCanBrowseBackward = true;
				}

			   	bBrowseForward = m_RequestPartB.isBrowseForward();

				// read from delimited ListData and create DataLists
				for (int nElement = 0 ; nElement < nListSize; nElement++)
				{
					row = (DataList)result.get(nElement);
					if (row != null)
					{
						if (m_bFormatData)
							formatRowData(row);

						if (bBrowseForward)
						{
							// absolute position = current absolute position
							// hit position = absolute position + hit index
							// after the first read the first row repeats the last cached one
							if ((nElement > 0) || (bFirstRead))
							{
								// Forward rows go just past the current upper edge. If absolute
								// position plus upper bound is 19, a later 21-row reply skips row
								// 0 and stores rows 1 to 20 at keys 20 to 39.
								cache.put((m_nAbsolutePosition + m_nUpperBound) + nCount + 1, row);
								nCount++;
							}
						}
						else
						{
							// unlike the forward case here we know how many hits
							// were returned, therefore we can set the absolute
							// position as known and further reduced by the
							// array lower bound
							// absolute position = current absolute position
							// hit position = absolute position + hit index
							cache.put(
								((m_nAbsolutePosition + m_nLowerBound) -
									nListSize) + nElement,
								row);
							nCount++;
						}
					}
				}
				// This overrides the size-based setting above on the first read. For example, 20
				// of 20 rows allows forward browsing, while 19 does not.
				if (bFirstRead)
				{
					// the following line of code implies that we need to get as
					// many records as we asked for otherwise assume that there are
					// more records available
					m_bCanBrowseForward = (nCount == m_RequestPartB.getNumberOfHitsToDisplay());
				}
			}
		}
		// The count excludes the skipped first row of later forward reads.
		return nCount;
	}

	/**
	 * <p>Default implementation is to read the DataSpace, remove the first row
	 * of the result set, and reset the browsing members correctly.</p>
	 *
	 * @return int containing the number of hits.
	 * @throws HatWrapperException
	 */
	protected int browseForward()
		throws HatWrapperException
	{
		int nHitCount = 0;
 		DataList row;

		if(canBrowseForward())
		{
			// The last cached row is the anchor for the next page. If it is missing, or no part B
			// can be built, nothing is sent and 0 is returned.
			row = (DataList) cache.get(
				(m_nAbsolutePosition + m_nUpperBound));

			//Build the new RequestPartB appropriately
			if(row != null)
			{
				if(buildBrowsePartBTransaction(row, true) != null)
				{
					try
					{
						nHitCount = sendAndReceive();
					}
					catch(HatWrapperException hwe)
					{
						// Error 202 only ends browsing in this direction. Every other error is
						// rethrown.
						if(hwe.getErrorCode() != 202)
							throw hwe;
						m_bCanBrowseForward = false;
					}
				}
			}
		}
		return nHitCount;
	}

	/**
	 * <p>Default implementation is to read the DataSpace, remove the first row
	 * of the result set, and reset the browsing members correctly.</p>
	 *
	 * @return int containing the number of hits.
	 * @throws HatWrapperException
	 */
	protected int browseBackward()
		throws HatWrapperException
	{
		int nHitCount = 0;
		DataList row;

		if(canBrowseBackward())
		{
			// The first cached row is the anchor for the previous page.
			row = (DataList) cache.get(
				(m_nAbsolutePosition + m_nLowerBound));

			//Build the new RequestPartB appropriately
			if(row != null)
			{
				if(buildBrowsePartBTransaction(row, false) != null)
				{
					try
					{
						nHitCount = sendAndReceive();
					}
					catch(HatWrapperException hwe)
					{
						// Error 202 only ends backward browsing. Every other error is rethrown.
						if(hwe.getErrorCode() != 202)
							throw hwe;
						m_bCanBrowseBackward = false;
					}
				}
			}
		}
		return nHitCount;
	}

	/**
	 * Gets the string image for this BrowseResultSet.
	 *
	 * @return String with the browse label, qualifier, search expression and library
	 *
	 */
	public String toString()
	{
		StringBuffer stringBuffer = new StringBuffer();
		String strQualifier = null;

		if (m_searchQualifier != null)
			strQualifier = m_searchQualifier.toString();

		if (StationPreference.getLeftToRight())
		{
			stringBuffer.append(ItemLookupType.BROWSE.toString());
			if ((strQualifier != null) && (strQualifier.length() > 0))
			{
				stringBuffer.append(" ");
				stringBuffer.append(strQualifier);
			}
			if ((m_strSearchExpression != null) && (m_strSearchExpression.length() > 0))
			{
				stringBuffer.append(" ");
				stringBuffer.append(m_strSearchExpression);
			}
			if ((m_strLibrary != null) && (m_strLibrary.length() > 0))
			{
				stringBuffer.append(", ");
				stringBuffer.append(m_strLibrary);
			}

		}
		else
		{
			if ((m_strLibrary != null) && (m_strLibrary.length() > 0))
			{
				if (stringBuffer.length() > 0)
					stringBuffer.append(" ,");
				stringBuffer.append(m_strLibrary);
			}
			if ((m_strSearchExpression != null) && (m_strSearchExpression.length() > 0))
			{
				if (stringBuffer.length() > 0)
					stringBuffer.append(" ,");
				stringBuffer.append(m_strSearchExpression);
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

	// not used by acquisition browses
	public void update(int hit, int value)
	{
		// do nothing
	}

	// not used by acquisition browses
	public void removeAll()
	{
		// do nothing
	}
}
