package com.velsanix.hatwrapper;

import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A FieldEntry object contains all the data required to create an entry in a
 * Statistical Request.  A Statistical Request field entry specifies a single
 * field to search, the search values, and optionally, the positions for the
 * field.
 *
 * The data fields included by the client in this Statistical Request entry
 * are added to the Request object provided:
 *
 *   entry number absolute containing the relative field number (ND).
 *
 *   previous absolute entry number containing the absolute relative
 *   field number of the previous field selected for search (NI).
 *
 *   next absolute entry number containing the absolute relative field number
 *   of the next field selected for search (Nz).
 *
 *   field tag containing the reference number for a field as listed in the
 *   data structure file (NH).
 *
 *   search data containing the statistical search value of the field (NE).
 *
 *   search match indicator (NG).
 *
 */
public final class FieldEntry implements Cloneable
{
	/**
	 * The absolute field entry number containing the relative field
	 * number.
	 */
	private long					m_lAbsoluteEntryNumber;

	/**
	 * The field entry number containing the absolute relative field
	 * number of the previous field selected for search.
	 */
	private long					m_lPreviousAbsoluteEntryNumber;

	/**
	 * The absolute field entry number containing the absolute relative field
	 * number of the next field selected for search.
	 */
	private long					m_lNextAbsoluteEntryNumber;

	/**
	 * The field tag containing the reference number for a field as listed in the data structure file.
	 */
	private String					m_strTag;

	/**
	 * The statistical search data containing the statistical search value of the field.
	 */
	private String					m_strData;

	/**
	 * The search match flag which must contain a value of Y to specify that
	 * the search data must match exactly.
	 */
	private String					m_strIndicator;

	/**
	 * Constructs a new field entry.
	 */
	public FieldEntry()
	{
		// Entry numbers start at -1 and strings at null, meaning absent; addToRequest leaves out
		// any field still in that state.
		reset ();
	}

	/**
	 * Initializes this field entry object from the provided data-space object.
	 * This data-space object is extracted from the protocol representation given
	 * by a server.
	 *
	 * @param dataSpace the data-space object containing information for a valid
	 * 			field entry
	 */
	public void initialize (DataSpace dataSpace)
	{
		// A null data space, or a missing tag, leaves the matching field at its previous value
		// rather than resetting it.
		if(dataSpace == null)
			return;
		// Extract the absolute entry number
		SimpleData entryNoData = dataSpace.finddata ("ND");
		if (entryNoData != null)
		{
			setAbsoluteEntryNumber (entryNoData.getLong ());
		}

		// Extract the previous absolute entry number
		SimpleData previousEntryNoData = dataSpace.finddata ("NI");
		if (previousEntryNoData != null)
		{
			setPreviousAbsoluteEntryNumber (previousEntryNoData.getLong ());
		}

		// Extract the next absolute entry number
		SimpleData nextEntryNoData = dataSpace.finddata ("Nz");
		if (nextEntryNoData != null)
		{
			setNextAbsoluteEntryNumber (nextEntryNoData.getLong ());
		}

		// Extract the field tag value
		SimpleData tagData = dataSpace.finddata ("NH");
		if (tagData != null)
		{
			setTag (tagData.getData ());
		}

		// Extract the search data
		SimpleData searchData = dataSpace.finddata ("NE");
		if (searchData != null)
		{
			setData (searchData.getData ());
		}

			// Extract the search indicator
		SimpleData indicatorData = dataSpace.finddata ("NG");
		if (indicatorData != null)
		{
			setIndicator (indicatorData.getData ());
		}
	}

	/**
	 * Sets the entry number absolute containing the relative field
	 * number.
	 *
	 * See also:  ND
	 *
	 * @param aValue the absolute field entry number
	 */
	public void setAbsoluteEntryNumber (long aValue)
	{
		m_lAbsoluteEntryNumber = aValue;
	}

	/**
	 * Retrieves the entry number absolute containing the relative field
	 * number.
	 *
	 * @return the absolute field entry number
	 */
	public long getAbsoluteEntryNumber ()
	{
		return m_lAbsoluteEntryNumber;
	}

	/**
	 * Sets the field entry number containing the absolute relative field
	 * number of the previous entry.
	 *
	 * See also:  NI
	 *
	 * @param aValue the previous absolute entry number
	 */
	public void setPreviousAbsoluteEntryNumber (long aValue)
	{
		m_lPreviousAbsoluteEntryNumber = aValue;
	}

	/**
	 * Retrieves the field entry number containing the absolute field
	 * number of the previous entry.
	 *
	 * @return the previous absolute entry number
	 */
	public long getPreviousAbsoluteEntryNumber ()
	{
		return m_lPreviousAbsoluteEntryNumber;
	}

	/**
	 * Sets the next absolute field entry number.
	 *
	 * See also:  Nz
	 *
	 * @param aValue the next absolute entry number
	 */
	public void setNextAbsoluteEntryNumber (long aValue)
	{
		m_lNextAbsoluteEntryNumber = aValue;
	}

	/**
	 * Retrieves the next absolute field entry number.
	 *
	 * @return the next absolute entry number
	 */
	public long getNextAbsoluteEntryNumber ()
	{
		return m_lNextAbsoluteEntryNumber;
	}

	/**
	 * Sets the field tag containing the reference number for a field as
	 * listed in the data structure file.
	 *
	 * See also:  NH
	 *
	 * @param aValue the field tag
	 */
	public void setTag (String aValue)
	{
		m_strTag = aValue;
	}

	/**
	 * Retrieves the field tag containing the reference number for a field
	 * as listed in the data structure file.
	 *
	 * @return the field tag
	 */
	public String getTag ()
	{
		return m_strTag;
	}

	/**
	 * Sets the search data containing the statistical search value of
	 * the field.
	 *
	 * See also:  NE
	 *
	 * @param aValue the search data value
	 */
	public void setData (String aValue)
	{
		m_strData = aValue;
	}

	/**
	 * Retrieves the search data containing the statistical search value
	 * of the field.
	 *
	 * @return the search data value
	 */
	public String getData ()
	{
		return m_strData;
	}

	/**
	 * Sets the search match flag which must contain a value of 'Y' to
	 * specify that the search data must match exactly.
	 *
	 * See also:  NG
	 *
	 * @param aValue the search indicator
	 */
	public void setIndicator (String aValue)
	{
		m_strIndicator = aValue;
	}

	/**
	 * Retrieves the search match flag which must contain a value of 'Y'
	 * for exact matches.
	 *
	 * @return the search indicator
	 */
	public String getIndicator ()
	{
		return m_strIndicator;
	}

	// Returns the lowest positive entry number not already present in the list
	public static final int createValidAbsEntryNumber(final List list)
	{
		// Example: [3, 1, 2, 5] sorts to 1, 2, 3, 5 and gives 4. Duplicates and values below 1 are
		// passed over, so [1, 1, 2] gives 3. An empty list gives 1.
		int nextValid = 1;

		// The sort works on a copy so the caller's list order is kept. Every element must be an
		// Integer, or the cast below throws ClassCastException.
		List toSort = new ArrayList(list.size());
		toSort.addAll(list);
		Collections.sort(toSort);
		for(int i = 0; i < toSort.size(); i++)
		{
			int iValue = ((Integer) toSort.get(i)).intValue();
			if(nextValid == iValue)
				nextValid++;
			else if(iValue > nextValid)
				return nextValid;
		}

		return nextValid;
    }
	
	/**
	 * Position 0 gives 0. Any other position returns the element just before it as stored, with no
	 * skipping of -1 values, so [4, -1, 7] with current 2 gives -1.
	 */
	public static final int getPreviousAbsEntryNumber(final List list, final int current)
	{
		// first index is always 0 since there is no previous
		if(current == 0)
			return 0;
		else
			return ((Integer)list.get(current - 1)).intValue();
	}
	
	
	/**
	 * The scan runs forward past -1 entries, so [4, -1, 7] with current 0 gives 7. It returns 0
	 * when nothing valid follows.
	 */
	public static final int getNextAbsEntryNumber(final List list, final int current)
	{
    	int size = list.size();
		for(int i = current + 1; i < size; i++)
		{
			int iValue = ((Integer)list.get(i)).intValue();
			if( iValue != -1)
				return iValue;
		}
		return 0;
    }

	/**
	 * Inserts the field entry information from this object into the
	 * provided <code>request</code> object. This process will be done anytime
	 * a statistical search is required.
	 *
	 * @param request the request object to which the field entry information is
	 *			added
	 */
	public void addToRequest (Request request)
	{
		// Entry number absolute
		if (m_lAbsoluteEntryNumber >= 0)
			request.addNode ("ND", m_lAbsoluteEntryNumber);

		// Previous entry number absolute
		if (m_lPreviousAbsoluteEntryNumber >= 0)
			request.addNode ("NI", m_lPreviousAbsoluteEntryNumber);

		// Next entry number absolute
		if (m_lNextAbsoluteEntryNumber >= 0)
			request.addNode ("Nz", m_lNextAbsoluteEntryNumber);

		// Field tag
		if (m_strTag != null)
			request.addNode ("NH", m_strTag, 20);

		// Search data
		if (m_strData != null)
			request.addNode ("NE", m_strData, 10003);

		// Search indicator
		if (m_strIndicator != null)
			request.addNode ("NG", m_strIndicator, 2);
	}

	/**
	 * Resets this object to its initial state. This means removing all
	 * stored entry information.
	 */
	public void reset ()
	{
		// Internally clear the entry information
		m_lAbsoluteEntryNumber = -1;
		m_lPreviousAbsoluteEntryNumber = -1;
		m_lNextAbsoluteEntryNumber = -1;
		m_strTag = null;
		m_strData = null;
		m_strIndicator = null;
	}

	/**
     * Tests two FieldEntry objects to see if they are equal or not.
     *
     * @param o the object to compare
     *
     * @return a boolean indicating whether the objects are equal or not
     */
	public boolean equals(Object o)
	{
    	// The class is final, so comparing classes only rules out null and other types.
    	if(o == null || o.getClass() != this.getClass())
        	return false;
        else
        {
            FieldEntry entry = (FieldEntry) o;
            return
            m_lAbsoluteEntryNumber == entry.m_lAbsoluteEntryNumber &&
            m_lPreviousAbsoluteEntryNumber == entry.m_lPreviousAbsoluteEntryNumber &&
            m_lNextAbsoluteEntryNumber == entry.m_lNextAbsoluteEntryNumber &&
            Utils.equals(m_strTag, entry.m_strTag) &&
            Utils.equals(m_strData, entry.m_strData) &&
            Utils.equals(m_strIndicator, entry.m_strIndicator);
        }
    }
	
	public Object clone(){
	    FieldEntry entry = null;
	    try{
	        // super.clone already copies every field. The strings are immutable, so sharing them
	        // cannot let one copy change the other.
	        FieldEntry _entry = (FieldEntry) super.clone();
	        _entry.setAbsoluteEntryNumber(m_lAbsoluteEntryNumber);
	        _entry.setPreviousAbsoluteEntryNumber(m_lPreviousAbsoluteEntryNumber);
	        _entry.setNextAbsoluteEntryNumber(m_lNextAbsoluteEntryNumber);
	        _entry.setTag(m_strTag);
	        _entry.setData(m_strData);
	        _entry.setIndicator(m_strIndicator);
	        entry = _entry;
	    }catch(CloneNotSupportedException e){
	        e.printStackTrace(); // this should never be thrown since we implement Clonable
	    }
	    // The result is null only if cloning failed above.
	    return entry;
	}

}
