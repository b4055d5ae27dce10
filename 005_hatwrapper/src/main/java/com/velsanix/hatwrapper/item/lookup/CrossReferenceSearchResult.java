package com.velsanix.hatwrapper.item.lookup;

import com.velsanix.hatwrapper.DisplayPolicy;
import com.velsanix.hatwrapper.HatWrapper;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.IRecordSetElement;
import com.velsanix.hatwrapper.RecordSet;
import com.velsanix.hatwrapper.RecordSetElement;
import com.velsanix.hatwrapper.policies.Policy;
import com.velsanix.hatwrapper.policies.item.Qualifier;
import com.velsanix.platform.communication.CommunicationException;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.util.Utils;

import java.io.InterruptedIOException;

/**
 * The Class CrossReferenceSearchResult.
 */
public class CrossReferenceSearchResult extends RecordSet {

	private String m_strSearchingTerm = null; 
	private Qualifier m_Qualifier = null;
	
	/**
	 * Instantiates a new cross reference search result.
	 *
	 * @param dataSpace the data space
	 */
	public CrossReferenceSearchResult(DataSpace dataSpace)
    {
		// The display policy asks for d2 and d4 and is set before any rows are read.
		String reqData[]={"d2","d4"};

		setDisplayPolicy(DisplayPolicy.createDisplayPolicy(reqData));
        // The cache is filled once here. update and removeAll do nothing, so the rows stay fixed
        // after construction.
        readDataSpace(dataSpace);
    }


	/**
	 * Update.
	 *
	 * @param index the index
	 * @param count the count
	 */
	public void update(int index, int count)
	{
	}


	/**
	 * Removes the all.
	 */
	public void removeAll()
	{
	}


	/**
	 * Gets the count.
	 *
	 * @return the count
	 */
	public int getCount()
	{
		// Counts cached rows only; the header entry of the Ld list is never cached.
		return cache.size();
	}


	/**
	 * Gets the element.
	 *
	 * @param index the index
	 * @return the element
	 * @throws InterruptedIOException the interrupted io exception
	 * @throws CommunicationException the communication exception
	 * @throws IndexOutOfBoundsException the index out of bounds exception
	 * @throws HatWrapperException the hat wrapper exception
	 */
	public IRecordSetElement getElement(int index) throws InterruptedIOException, CommunicationException, IndexOutOfBoundsException, HatWrapperException
	{
		DataList list;

        // Rows are keyed 0 to getCount()-1 by readDataSpace, so an index outside that range finds
        // no row.
        list = (DataList)cache.get(index);

        return new RecordSetElement(this, list);
    }

	/**
	 * Read data space.
	 *
	 * @param dataSpace the data space
	 * @return the int
	 */
	protected int readDataSpace(DataSpace dataSpace)
    {
		// The return value counts every Ld entry, header included. For example, 5 entries return 5
		// but add only 4 rows.
		int count = 0;
		
		if (dataSpace != null) {
			ListData searchList = dataSpace.findlist("Ld");
			// New rows are keyed from the current size onward, so a later read appends rather than
			// overwrites.
			int totalCount = this.getCount();
			
			if (searchList != null) {
				count = searchList.size();
				
				for (int i=0; i < count; i++) {
					DataList dataList = (DataList)searchList.get(i);
					if (dataList != null) {
						// The first entry holds the search term and qualifier fields instead of a
						// result row, and it is never cached.
						if (i==0) { //Get searching term and qualifier
							String strSearchingQualifier = null, strTermType = null, strThesaurusName = null;
							SimpleData simpleData = dataList.finddata("Dv");
							if (simpleData != null) {
								m_strSearchingTerm = simpleData.getData();
							}
							simpleData = dataList.finddata("cs");
							if (simpleData != null) {
								strSearchingQualifier = simpleData.getData();
							}
							simpleData = dataList.finddata("cc");
							if (simpleData != null) {
								strTermType = simpleData.getData();
							}
							simpleData = dataList.finddata("ct");
							if (simpleData != null) {
								strThesaurusName = simpleData.getData();
							}
							// The policy lookup runs only when at least one of the three qualifier
							// values came back.
							if (strSearchingQualifier != null || strTermType != null || strThesaurusName != null) {
								try {
	    				    		Policy qualifer_policy = HatWrapper.getPolicies(null).getQualifierList();
	    				    		
	    				    		if (qualifer_policy != null) {
	    				    			for (int p=0; p < qualifer_policy.size(); p ++) {
	    				    				// The first policy qualifier that matches wins. Once
	    				    				// m_Qualifier is set, including by an earlier read,
	    				    				// the scan stops.
	    				    				if (m_Qualifier != null) break;
	    				    				Qualifier theQualifier = (Qualifier)qualifer_policy.get(p);
	    				    				if (theQualifier != null) {
	    				    					if (this.compareQualifierField(theQualifier.getQualifier(), strSearchingQualifier) && this.compareQualifierField(theQualifier.getTermType(), strTermType) && this.compareQualifierField(theQualifier.getThesaurusName(), strThesaurusName)) {
	    				    						m_Qualifier = theQualifier;
	    				    					}
	    				    				}
	    				    			}
	    				    		}
	        				   	}catch(Exception ex) {
	        				   		// If loading the policies fails, the qualifier stays unset,
	        				   		// but the rows are still loaded.
	        				   		ex.printStackTrace();
	                			}
							}
						}
						else {
							this.cache.put(totalCount++,dataList);
						}
					}
				}
			}
		}
		return count;
    }

	/**
	 * Gets the searching term.
	 *
	 * @return the searching term
	 */
	public String getSearchingTerm() {
		return m_strSearchingTerm;
	}
	
	/**
	 * Gets the search qualifier.
	 *
	 * @return the search qualifier
	 */
	public Qualifier getSearchQualifier() {
		return m_Qualifier;
	}
	
	/**
	 * Compare qualifier field; two empty or null fields are treated as equal.
	 *
	 * @param field1 the field1
	 * @param field2 the field2
	 * @return true, if successful
	 */
	private boolean compareQualifierField ( String field1, String field2) {
		// Null and "" count as the same value. For example, null vs "" gives true, and "" vs "A"
		// falls through to Utils.equals and gives false.
		boolean field1Empty = field1 == null || field1.length() == 0;
		boolean field2Empty = field2 == null || field2.length() == 0;
		
		if (field1Empty && field2Empty) {
			return true;
		}
		
		return Utils.equals(field1, field2);
	}	
}
