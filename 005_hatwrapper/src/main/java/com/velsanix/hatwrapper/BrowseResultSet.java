package com.velsanix.hatwrapper;

import com.velsanix.platform.communication.CommunicationException;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.verifylist.VerifyItem;
import com.velsanix.platform.verifylist.VerifyList;
import com.velsanix.platform.verifylist.VerifyListCache;

import java.io.InterruptedIOException;
import java.util.HashSet;

/**
 * This class stores the connection between a transaction and the low level
 * data structures of subroutines.  It acts as an abstract data type for
 * records that then can be displayed to the users.  Use this class when
 * dealing with records that locally run more hits than can local be cached flat
 * out.
 *
 * 
 * @platform Java
 */
public abstract class
BrowseResultSet
extends  RecordSet
{
	/**
	 * Presentation rule variables
	 */
	protected int                    m_nLowerBound            = cache.cacheSize() / 2; // Set initial value at lower bound
	/**
	 * Upper starts one below lower, so the window holds no records until updateIndeces grows it.
	 * For example, a cache of 500 slots gives lower 250 and upper 249.
	 */
	protected int                    m_nUpperBound            = m_nLowerBound - 1; // Initial lower and upper bounds do not contain any data
	/**
	 * Offset added to every window index to form the cache key. It moves by whole batches as the
	 * window slides, and backward slides subtract from it.
	 */
	protected int                    m_nAbsolutePosition      = 16000;

	/**
	 * This variable holds the Transaction that issues the request
	 */
	protected BrowsePartB            m_RequestPartB           = null;

	/**
	 * This variable can contain a position that OUT of the cache area (see presentation
	 * rule at the top of the document), which means that what can be in the cache is
	 * true of false presentation rule will take care of which is which. :-)
	 */
	private   int                    m_nDesiredIndex          = 0;

	/**
	 * A flag is turned on in either of the a fore mentioned cases occurs.
	 */
	protected boolean                m_bCanBrowseForward      = true;  // To prevent browse from subroutine when db doesn't have anymore records
	protected boolean                m_bCanBrowseBackward     = true;  // To prevent browse from subroutine when db doesn't have anymore records
	protected boolean                m_bLowerBoundAdjusted = false;
	protected boolean                m_bUpperBoundAdjusted = false;

	protected int                    selectedIndex            = -1;

	/**
	 * A list of search groups for determining when a record
	 * is sorted just past the end of the result set
	 */
	private static final HashSet 	searchGroups = new HashSet();


	/**
	 * Filled once per class. The verify list entry at index 0 is skipped.
	 */
	static
		{
			VerifyList verifyList = VerifyListCache.
				get(new StackSpace(Subroutine.getBaseStackSpace()),
					"FLOW:Wizards.shared.LookupLibraryGroupDisplay");
			for (int i = 1 ; i < verifyList.size() ; ++i)
				searchGroups.add(((VerifyItem) verifyList.get(i)).getValue());
		}

public
BrowseResultSet()
{
}

	/**
	 * Constructor storing the data retrieved in a browse datalist
	 *
	 * @param ds The browse datalist that should be stored
	 */
	public BrowseResultSet(BrowsePartB requestPartB, DataSpace ds,
	 	short hitsToDisplay)
	throws HatWrapperException
	{
		m_RequestPartB = requestPartB;
		m_RequestPartB.initialize(ds);
		m_RequestPartB.setNumberOfHitsToDisplay(hitsToDisplay);
		m_RequestPartB.setBrowseForward(true);

		int nItems = readDataSpace(ds);
		updateIndeces(nItems);

		// The first batch is non-empty, smaller than one screen, and already at the end of the
		// data. Earlier records are pulled backward so the screen can fill.
		if (nItems > 0 && nItems < hitsToDisplay
				&& ! m_bCanBrowseForward) {
			// Saved before browseBackward moves the lower bound, so limitHitlist gets the value
			// from before that browse.
			int lowerBound = m_nLowerBound;
			int browsedBackItems = browseBackward();
			// Forward browsing stays off whatever browseBackward did to the flag.
			m_bCanBrowseForward = false;
			limitHitlist(browsedBackItems, lowerBound, hitsToDisplay);
		}
	}

	protected boolean isSearchGroup(String strSearchGroup)
	{
		return searchGroups.contains(strSearchGroup);
	}

	protected void limitHitlist(int browsedBackItems,
	 	int upperBound, int hitsToDisplay)
	{
		// Only the saved bound is applied here. The other arguments are left for overriding code.
		m_nLowerBound = upperBound;
	}

	/**
	 * This method takes care updating result set of data when browsing forward
	 */
	protected abstract int
	browseForward()
	throws HatWrapperException;

	/**
	 * This method takes care updating result set of data when browsing backward
	 */
	protected abstract int
	browseBackward()
	throws HatWrapperException;

	public boolean
	canBrowseForward()
	{
		// Without a request there is nothing to send, so both directions report false.
		return m_bCanBrowseForward && m_RequestPartB != null;
	}

	public boolean
	canBrowseBackward()
	{
		return m_bCanBrowseBackward && m_RequestPartB != null;
	}

	protected int
	sendAndReceive()
	throws HatWrapperException
	{
		// The request object must also be a Transaction, or this cast throws ClassCastException.
		DataSpace reply = ((Transaction) m_RequestPartB).sendAndReceive();
		int nItems = readDataSpace(reply);

		// Update dataspace and indeces
		updateIndeces(nItems);

		return nItems;
	}

	public int
	getLowerBound()
	{
		return m_nLowerBound;
	}

	public int
	getUpperBound()
	{
		return m_nUpperBound;
	}

	public int
	getCount()
	{
		// While more records may follow, the count is the full cache size. Once the end is
		// reached, it becomes the last loaded index plus one.
		return m_bCanBrowseForward ? cache.cacheSize() : (m_nUpperBound + 1);
	}

	/**
	 * Updates the correct part of the records loaded locally
	 * given the index off the record requested and how much more records that
	 * are requested, backwards or forwards…
	 *
	 * @param nIndex    The record index
	 * @param nStep     The number of records to load
	 * @param bForward  Do we need to move forwards to complete the requested
	 *                  read look at nStepArgument
	 * @return          The index of the record in question
	 */
	public int
	update(int nIndex, int nStep, boolean bForward)
	throws HatWrapperException,
		IndexOutOfBoundsException
	{
		m_nDesiredIndex = nIndex;

		if (bForward) // Forwards...
		{
			// I'm sorry this is just getting weird, but this basically is
			// what's going on. nIndex is the desired index for the element
			// coming back from subroutine but it has to be corrected for
			// m_nUpperbound to help you determine what to send to subroutine
			// as the start index and what to send as the length.
			int nDiff = nIndex + nStep - 1 - m_nUpperBound;
			// nDiff is how far past the upper bound the request reaches. For example, index 260,
			// step 1 and upper bound 249 give 11. Batches are fetched until that is covered or a
			// browse returns nothing.
			while (nDiff > 0)
			{
				int nCount = browseForward();

				if (nCount == 0)
				{
					break;
				}
				else
				{
					nDiff -= nCount;
					// updateIndeces shifts m_nDesiredIndex when the window slides, so the index is
					// re-read after each batch.
					nIndex = m_nDesiredIndex;
				}
			}

			return nIndex;
		}
		else // Backwards...
		{
			// For now you just decrease the lower bound
			int nDiff = m_nLowerBound - nIndex;
			// The loop stops early when a browse returns nothing. The caller then finds an empty
			// cache slot and gets null.
			while (nDiff > 0)
			{
				int nCount = browseBackward();

				if (nCount == 0)
				{
					break;
				}
				else
				{
					nDiff -= nCount;
					nIndex = m_nDesiredIndex;
				}
			}

			return nIndex;
		}
	}

	/**
	 * This method gets an element from the result/(record) set based on
	 * the index value of the request.
	 *
	 * @param magicIndex The number part of the hit required
	 *
	 * @return       An element given by the getElement of RecordSetElement (i.e. a
	 *               datalist)
	 */
	public IRecordSetElement
	getElement(int magicIndex)
	throws InterruptedIOException,
		CommunicationException,
		IndexOutOfBoundsException,
		HatWrapperException
	{
		// Indices here are relative to the window. The cache key is m_nAbsolutePosition plus the
		// index.
		IRecordSetElement element = null;

		// This IS correct, don't ever change this logic; is it clear enough?
		DataList dataList = (DataList) cache.get(m_nAbsolutePosition
			+ magicIndex);

		if (dataList != null) {
			element = new RecordSetElement(this, dataList);
		} else {
			// Ok, read requested record, and display it
			int desiredIndex = update(magicIndex, 1, magicIndex > m_nLowerBound);

			// update may slide the window, so the record is looked up again by the index it
			// returns. Indices above the lower bound browse forward, the rest browse backward.
			dataList = (DataList) cache.get(m_nAbsolutePosition
				+ desiredIndex);

			if (dataList != null)
			{
				element = new RecordSetElement(this, dataList);
			}
		}

		return element;
	}

	/**
	 * Not used for BrowseResultSet
	 *
	 */
	public IRecordSetElement removeAt(int i)
	{
		return null;
	}

	/**
	 * This back one of the key areas where we keep track of the current state
	 * of our local cache of records. Updates on this pages, will be posted
	 * to the whereabouts of the data placed in the cache of records.
	 *
	 * @param magicCount Number of records loaded from a last subroutine call
	 */
	protected void
	updateIndeces(int magicCount)
	{
		// A zero or negative count leaves all bounds untouched.
		if(magicCount <= 0)
		{
			return;
		}
		int nCacheSize = cache.cacheSize();

		short hitsToDisplay = m_RequestPartB.getNumberOfHitsToDisplay();

		// Update indeces which will be pointing to the correct boundaries
		if (m_RequestPartB.isBrowseForward())
		{
			m_nUpperBound += magicCount;

			// When the window reaches the last magicCount slots, the offset moves forward by the
			// batch and every window index drops by the same amount, so keys are unchanged. For
			// example, with cache 500, an upper bound of 330 plus 100 gives 430, which is at least
			// 400, so it shifts back to 330.
			if (m_nUpperBound >= nCacheSize - magicCount)
			{
				m_nAbsolutePosition += magicCount;
				m_nUpperBound -= magicCount;
				m_nDesiredIndex -= magicCount;
				m_nLowerBound -= magicCount;
			}

			// The lower bound is kept above one screen of hits and the adjustment is flagged.
			if (m_nLowerBound < hitsToDisplay)
			{
				m_nLowerBound = hitsToDisplay + 1;
				m_bLowerBoundAdjusted = true;
			}
		}
		else
		{
			m_nLowerBound -= magicCount;

			// Mirror of the forward shift. When the lower bound falls under the batch size, the
			// offset moves back and window indices rise by magicCount.
			if (m_nLowerBound < magicCount)
			{
				m_nAbsolutePosition -= magicCount;
				m_nDesiredIndex += magicCount;
				m_nLowerBound += magicCount;
				m_nUpperBound += magicCount;
			}

			// The upper bound is capped so one screen of slots stays above it. For example, cache
			// 500 with 20 hits gives a cap of 479.
			if (m_nUpperBound > nCacheSize - hitsToDisplay - 1)
			{
				m_nUpperBound = nCacheSize - hitsToDisplay - 1;
				m_bUpperBoundAdjusted = true;
			}
		}
	}

	/**
	 * This method returns what is the maximum number the client can view
	 * in one portion (not simple loading into memory).
	 */
	 public int
	 getNumberOfHitsToDisplay()
	 {
	 	return m_RequestPartB.getNumberOfHitsToDisplay();
	 }

	protected DataList
	getLowerBoundData()
	{
		return (DataList) cache.get(m_nAbsolutePosition + m_nLowerBound);
	}

	protected DataList
	getUpperBoundData()
	{
		return (DataList) cache.get(m_nAbsolutePosition + m_nUpperBound);
	}

	protected int
	findLast(String bibKey)
	{
		// Scans from the upper bound down and returns a window index, or -1. Every slot between
		// the bounds must hold a DataList.
		for (int i = m_nUpperBound ; i >= m_nLowerBound ; --i)
			if (((DataList) cache.get(m_nAbsolutePosition + i))
						.finddata(bibKey) != null)
			{
				return i;
			}

		return -1;
	}

	protected int
	findFirst(String bibKey)
	{
		// Scans from the lower bound up and returns a window index, or -1. Every slot between the
		// bounds must hold a DataList.
		for (int i = m_nLowerBound ; i <= m_nUpperBound; ++i)
			if (((DataList) cache.get(m_nAbsolutePosition + i))
						.finddata(bibKey) != null)
			{
				return i;
			}

		return -1;
	}

}
