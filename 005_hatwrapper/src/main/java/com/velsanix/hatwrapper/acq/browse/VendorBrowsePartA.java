package com.velsanix.hatwrapper.acq.browse;

import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.policies.item.InvoiceSearchQualifier;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.property.StationPreference;

import java.util.HashMap;

/**
 * Class used to begin browsing the Vendor indices.
 * 
 */
public final class VendorBrowsePartA
    extends AcquisitionBrowse {

    /**
     * the current cycle
     */
    private String m_strCycle;
    
    /**
     * the cycle in which this vendor was created.
     */
    private String m_strCreatedInCycle;    
    
    /**
     * Index names of the vendor indices.
     */
    public static final String VENDOR_ID = "ID";
    /**
     * These are the index names sent for each vendor qualifier through qualifierToIndexMap.
     */
    public static final String VENDOR_CUSTNUM = "CUSTOMER";
    public static final String VENDOR_NAME = "NAME";
    
    /**
     * A HashMap to go from qualifier to index name
     */
    public static HashMap qualifierToIndexMap = new HashMap();
    
    static{
        // Only these three qualifiers have an index name. Any other qualifier maps to null.
        qualifierToIndexMap.put(InvoiceSearchQualifier.VENDOR_NAME, VENDOR_NAME );
        qualifierToIndexMap.put(InvoiceSearchQualifier.VENDOR_ID, VENDOR_ID );
        qualifierToIndexMap.put(InvoiceSearchQualifier.CUSTOMER_NUMBER, VENDOR_CUSTNUM );
    }
    
    /**
     * Constructs a blank VendorBrowsePartA object.
     * @param qualifier The qualifier for the search
     */
    public VendorBrowsePartA(InvoiceSearchQualifier qualifier) {
        // An unmapped qualifier gives HashMap.get a null result, so the base receives a null index
        // name.
        this((StackSpace)null, "YG",
        		"YG", (String)qualifierToIndexMap.get( qualifier ), qualifier);
    }

    /**
     * Constructs a VendorBrowsePartA object with the given data.
     *
     * @param ds           The dataspace to be associated with this request.
     *
     * @param strIndex     The 2 char index code for the index to be browsed.
     *
     * @param strAltIndex  The 2 char index code for this request.
     *                     
     * @param indexName The string that identifies which index will be searched
     * 
     * @param qualifier The qualifier for the search
     */
    public VendorBrowsePartA(StackSpace ds, String strIndex, String strAltIndex, String indexName, InvoiceSearchQualifier qualifier) {
        // The index name and qualifier are passed unchanged. This constructor does not consult the
        // map.
        super(ds, strIndex, strAltIndex, indexName, qualifier );
    }

    /**
     * Sets the current cycle for the BrowsePartA transaction.
     * The cycle specifies the current cycle for this branch.
     * 
     * @param cycle current cycle
     * @see #getCycle()
     */
    public void setCycle(String cycle){
        m_strCycle = cycle;
    }
    
    /**
     * Returns the current cycle for this transaction.
     * 
     * @return current cycle
     * @see #setCycle(String)
     */
    public String getCycle(){
        return m_strCycle;
    }
    
    /**
     * Sets the Cycle in which this vendor was created
     * Vendors with this cycle will be returned on the browse
     * 
     * @param cycle cycle in which this vendor was created
     * @see #getCreatedInCycle()
     */
    public void setCreatedInCycle(String cycle){
    	m_strCreatedInCycle = cycle;
    }
    
    /**
     * Gets the Cycle in which this vendor was created
     * 
     * @return cycle in which this vendor was created
     * @see #setCreatedInCycle(String)
     */
    public String getCreatedInCycle(){
    	return m_strCreatedInCycle;
    }

    /**
     * Internal method used to add all of this object's data to a request
     * string.
     */
    @Override
	protected void addToRequest(Request request) {
        super.addToRequest(request);
        // Part A always sends START. VendorBrowsePartB sends the direction on continuation.
        request.addNode("DA", "START" );
        // A null or empty current cycle leaves out AH, so vendors are not narrowed by cycle.
        if( m_strCycle != null &&
            m_strCycle.length() > 0  ){
        	request.addNode("AH", m_strCycle);
        }
        // A null or empty created-in cycle leaves out v9.
        if( m_strCreatedInCycle != null &&
        	m_strCreatedInCycle.length() > 0  ){
            request.addNode("v9", m_strCreatedInCycle);        	
        }
    }

    /**
     * Creates a human readable String representation of the search qualifier.
     * <P>
     * If the station property LEFT_TO_RIGHT is true first field is the 
     * user entered data followed by the locked data.
     * <P>
     * If the station property LEFT_TO_RIGHT is false first field is the
     * locked data followed by the user entered data.
     * <P>
     *
     * @return The String representation of the search Qualifier.
     */    
    @Override
	public String toString(){
        StringBuffer strBuf = new StringBuffer(super.toString());
    	// Only the current cycle appears in the text; the created-in cycle is never shown. With
    	// left-to-right, base text "X" and cycle "A" give "X A".
    	if( StationPreference.getLeftToRight() ){
    		// locked data goes after the user entered data
    		if( m_strCycle != null &&
    			m_strCycle.length() > 0 ){
    			strBuf.append( " " );
    			strBuf.append( m_strCycle );
    		}
    	}else{
    		// locked data goes before the user entered data
    		if( m_strCycle != null &&
				m_strCycle.length() > 0 ){
				strBuf.insert( 0, " " );
				strBuf.insert( 0, m_strCycle );
			}
    	}
        return strBuf.toString();
    }
   
    /**
     * Compare two <code>VendorBrowsePartA</code> object for value equality.
     *
     * @param obj object to compare to.
     * @return true if the two objects are equal in value; false, otherwise.
     */
    @Override
	public boolean equals( Object obj ){
    	boolean isEqual = false;

    	// The exact class must match. A null argument gives false.
    	if( obj != null &&
    		obj.getClass() == this.getClass() ){

    		VendorBrowsePartA partA = (VendorBrowsePartA)obj;
            // Both cycles take part in the comparison along with base state.
            isEqual = super.equals(obj) &&
            		  (m_strCycle == null ? partA.m_strCycle == null : m_strCycle.equals(partA.m_strCycle)) &&
            		  (m_strCreatedInCycle == null ? partA.m_strCreatedInCycle == null : m_strCreatedInCycle.equals(partA.m_strCreatedInCycle));
    	}
    	return isEqual;
    }
    
    /**
     * Creates a value copy of this instance.
     *
     * @return a value copied <code>VendorBrowsePartA</code> object.
     */
    @Override
	public Object clone(){
    	// After the base clone, both cycles are set explicitly on the copy.
    	VendorBrowsePartA obj = (VendorBrowsePartA) super.clone();
    	obj.setCycle(m_strCycle);
    	obj.setCreatedInCycle(m_strCreatedInCycle);
    	return obj;
    }  
}
