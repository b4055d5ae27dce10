package com.velsanix.hatwrapper;

import com.velsanix.platform.communication.CommunicationException;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.ListData;

import java.io.InterruptedIOException;

/**
 * This class stores the connection between a transaction and the low level
 * data structures of subroutines.  It acts as an abstract data type for
 * records that then can be displayed to the users
 * <br>
 * Use this class when
 * dealing with records that locally runs more hits than can be cached locally.
 */
public class CompositeResultSet
	extends RecordSet
	implements Sortable
{
	/* this is the code which is required to pick out the "LB" data from the
	   datalist*/
	private String m_listCode = "LB";

	/* this is the code which is required to pick out the "LT" data from the
	   datalist*/
	private String m_dataCode = "LT";

	/**
	 * Flag denoting whether this resultset is sortable
	 */
	protected boolean			isSortable	= false;

	public
	CompositeResultSet()
	{
	}

	public
	CompositeResultSet(int cacheSize)
	{
		// A non-positive size keeps the inherited cache.
		if(cacheSize > 0)
		{
			cache = new CachedMap(cacheSize);
		}
	}

	/**
	 * Constructor storing the data retrieved in a dataspace containing
	 * <b>only<b> sub containers
	 *
	 * @param ds The data space that should be stored
	 */
	public CompositeResultSet(DataSpace ds)
	{
		// store the data into the array
		readDataSpace(ds);
	}

	/**
	 * Constructor storing the data retrieved in a dataspace containing
	 * <b>only<b> sub containers
	 *
	 * @param dataSpace The data space that should be stored
	 * @param listCode The code to use to pull the markvals.
	 * @param dataCode The data code to pull regular results
	 */
	public
	CompositeResultSet(DataSpace dataSpace, String listCode, String dataCode)
	{
		m_dataCode = dataCode;
		m_listCode = listCode;
		readDataSpace(dataSpace);
	}

	/**
	 * Adds more data to the record set
	 *
	 * @param ds The subroutines datalist added to this record
	 */
	public void
	add(DataSpace ds)
	{
		// Store the data into the array
		readDataSpace(ds);
	}

	/**
	 * Adds more data to the record set
	 *
	 * @param dl The subroutines datalist added to this record
	 */
	public void
	add(DataList dl)
	{
		// Appends at key getCount(), which relies on keys 0 to count-1 being filled.
		cache.put(getCount(), dl);
	}

	/**
	 * This method reads the datalist returned from a subroutines and stores it for
	 * later access.
	 *
	 * @param space The hits that needs to be parsed
	 *
	 * @return The number of hits read from the datalist
	 */
	protected int
	readDataSpace(DataSpace space)
	{
		// Without a list code nothing is read.
		if ( space == null || m_listCode == null )
		{
			return 0;
		}

		int nRC = 0;
		int nCount = getCount();
		// Resolve vals for the marks
		ListData data  = space.findlist( m_listCode );
		// A list under m_listCode is read whole. Otherwise a single record is stored only when the
		// dataspace also carries m_dataCode.
		if ( data != null )
		{
			// The end index is inclusive, hence size minus one.
			nRC = readListData(data, 0, data.size() - 1);
		}
		else if ( m_dataCode != null && space.findlist( m_dataCode ) != null )
		{
			DataList dl = space.getDataList();
			if ( dl != null )
			{
				nRC = 1;
				cache.put(nCount, dl);
			}
		}

		return nRC;
	}

	/**
	 * Reads a list a data and stores it value it to the cache.
	 *
	 * @param data The list that needs to be stored
	 * @param from Start index to store
	 * @param to End index of the data to store
	 *
	 * @return The number of hits read from the datalist
	 */
	protected int
	readListData(ListData data, int from, int to)
	{
		int nRC = 0;
		int nCount = getCount();
		int last = data.size();

		// Null entries are skipped without using a key, so keys stay dense.
		for(int i = from; i <= to; ++i)
		{
			DataList markList = (DataList)data.get(i);

			if (markList != null)
			{
				cache.put(nCount++, markList);
				++nRC;
			}
		}

		return nRC;
	}

	/**
	 * This method gets an element from the result/(record) set based on
	 * the row index value of the request.
	 *
	 * @param index The number part of the hit required
	 * @return An element given by the getElement of RecordSetElement (i.e. a
	 *	datalist)
	 */
	public IRecordSetElement
	getElement(int index)
	{
		// An out-of-range index gives null rather than an exception.
		if(index < 0 || index >= getCount())
		{
			return null;
		}

		IRecordSetElement element = null;
		DataList dataList = (DataList)cache.get(index);

		if(dataList != null)
		{
			element = new RecordSetElement(this, dataList);
		}

		return element;
	}

	/**
	 * This method returns the number of hits saved in the class.
	 */
	public int
	getCount()
	{
		return cache.size();
	}

	/**
	 * This method returns a string version of the of the object.
	 */
	public String
	toString()
	{
		return "";
	}

	/**
	 * This method searches the record set checking if the given string is equal
	 * to the one in the field given.
	 *
	 *param field  - The field that should match the string
	 *param string - The string to match against
	 *
	 * @return int - An index value that points to an hit/record
	 */
	public int
	indexof(String field, String string)
	{
		// A null or empty field or search string returns -1 without scanning.
		if ( field == null || field.length() == 0
			 || string == null || string.length() == 0 )
		{
			return -1;
		}

		int nCount = getCount();

		// Returns the first record whose field equals the string exactly.
		for( int i = 0; i < nCount; ++i)
		{
			String val = ((DataList)cache.get(i)).finddata(field).getData();
			if ( string.equals(val) )
			{
				return i;
			}
		}

		return -1;
	}

	/**
	 * This method removes all entries in the Array list.
	 */
	public void
	removeAll()
	{
		cache.clear();
	}

	public DataList
	getRecord(int index)
	{
		return (DataList)cache.get(index);
	}

	public void
	update(int i, int j)
	{
	}

	public void sortOn( int position, boolean ascendingOrder )
	throws java.io.InterruptedIOException, CommunicationException, HatWrapperException
	{
		DisplayPolicyElement element = this.getDisplayPolicyElement(position);
		if(element != null)
		{
			// Records are copied into a ListData to use its sort, then written back to keys 0
			// upward. Descending order is used when ascendingOrder is false.
			int iCount = cache.size();
			ListData list = new ListData("tm", null);

			//put the data in a listdata so that we can sort it
			for( int i = 0; i < iCount; ++i)
			{
				DataList dl = (DataList)cache.get(i);
				if(dl != null)
				{
					list.add(dl);
				}
			}

			//sort the listdata
			list.sortByEntryCode(element.getCode(), !ascendingOrder);

			//put the sorted list back into datacontainer
			for(int i = 0; i < iCount; ++i)
			{
				cache.put(i, list.getEntry(i));
			}
		}
	}

	public void
	setSortable(boolean isSortable)
	{
		this.isSortable = isSortable;
	}

	public boolean
	isSortable(int pos)
	{
		// Position is ignored, so one flag covers every column.
		return isSortable;
	}

}
