package com.velsanix.hatwrapper.acq.browse;

import com.velsanix.hatwrapper.BrowsePartB;
import com.velsanix.hatwrapper.CodeValuePairs;
import com.velsanix.hatwrapper.Request;
import com.velsanix.platform.dataspace.StackSpace;

/**
 * Class used to continue browsing of the Vendor indices.
 * 
 */
public final class VendorBrowsePartB
    extends AcquisitionBrowse
    implements BrowsePartB {

    /**
     * The current cycle
     */
    private String m_strCycle;

    /**
     * The cycle in which vendor was created
     */    
    private String m_strCreatedInCycle;
    
    /**
     * Direction to browse in. true for forward, false for backward.
     */
    private boolean m_bBrowseForward;

    /**
     * The key of the record at which to begin browsing.
     */
    private long    m_lBrowseKey;

    /**
     * Constructs a VendorBrowsePartB object with the given data.
     *
     * @param indexName The indexName used in the original browse
     * @param searchTerm The search term used in the orig browse
     * @param currentCycle The current cycle
     * @param createdInCycle The cycle in which this vendor was created
     */
    public VendorBrowsePartB(String indexName, CodeValuePairs searchTerm, String currentCycle, String createdInCycle) {
        // Uses "YG" as both the index and the alternate index code, the same as VendorBrowsePartA,
        // so a continuation stays on the vendor index.
        this((StackSpace)null, "YG",
        "YG", indexName, searchTerm,
        currentCycle, createdInCycle);
    }

    /**
     * Constructs a VendorBrowsePartB object with the given data.
     *
     * @param ds The dataspace to be associated with this request.
     *
     * @param strIndex The 2 char index code for the index to be browsed.
     *
     * @param strAltIndex The 2 char index code for this request.
     *
     * @param indexName the vendor index that you are browsing.
     *
     * @param searchTerm the data you are browsing for.
     *
     * @param currentCycle the current cycle of the library
     * 
     * @param createdInCycle The cycle in which this vendor was created
     */
    public VendorBrowsePartB(StackSpace ds, String strIndex,
                                 String strAltIndex, String indexName,
                                 CodeValuePairs searchTerm, String currentCycle,
                                 String createdInCycle) {
        // The base receives the search term as CodeValuePairs, unlike part A's qualifier. The
        // cycles must be assigned after super() because Java requires the super call first.
        super(ds, strIndex, strAltIndex, indexName, searchTerm );
        m_strCycle = currentCycle;
        m_strCreatedInCycle = createdInCycle;
    }
    
    /**
     * Gets the cycle in which this vendor was created
     * 
     * @return the cycle in which this vendor was created
     * 
     * @see #setCreatedInCycle(String)
     */
    public String getCreatedInCycle(){
    	return m_strCreatedInCycle;
    }

    /**
     * Sets the cycle in which this vendor was created
     * 
     * @param createdInCycle the cycle in which this vendor was created.
     * 
     * @see #getCreatedInCycle()
     */
    public void setCreatedInCycle(String createdInCycle){
    	m_strCreatedInCycle = createdInCycle;
    }

    /**
     * Gets the current cycle of the library
     *
     * @return The current cycle of the library.
     * 
     * @see #setCycle(String)
     */
    public String getCycle(){
        return m_strCycle;
    }

    /**
     * Sets the current cycle of the library
     *
     * @param currentCycle The current cycle of the library
     * 
     * @see #getCycle()
     */
    public void setCycle(String currentCycle){
        m_strCycle = currentCycle;
    }


    /**
     * Sets the direction of the browse.
     * 
     * @param bForward
     *            true to browse forward, false to browse backward.
     *            
     * @see #isBrowseForward()
     */
	public void setBrowseForward(boolean bForward) {
        m_bBrowseForward = bForward;
    }

    /**
     * Gets the direction of the browse.
     * 
     * @return true if the browse is set to browse forward, false if backward.
     * 
     * @see #setBrowseForward(boolean)
     */
	public boolean isBrowseForward() {
        return m_bBrowseForward;
    }

    /**
     * Sets the browse key of the record to browse forward or backward from.
     *
     * @param lKey The key of the record to begin browsing on. A negative key
     * is not sent.
     * 
     * @see #getBrowseKey()
     */
	public void setBrowseKey(long lKey) {
        m_lBrowseKey = lKey;
    }

    /**
     * Gets the browse key of the record that this browse was started at the
     * bottom of.
     *
     * @return The key of the record at the bottom of the last browse. -1 after
     * a reset.
     *
     * @see #setBrowseKey(long)
     */
	public long getBrowseKey() {
        return m_lBrowseKey;
    }


    /**
     * Internal method used to add all of this object's data to a request
     * string.
     */
    @Override
	protected void addToRequest(Request request) {
        super.addToRequest(request);
        // The direction node is always sent. Before reset() or setBrowseForward(), the Java
        // default false sends BACKWARD.
        request.addNode("DA", m_bBrowseForward ? "FORWARD" : "BACKWARD" );
        // The node order is DA, then AH, v9 and Vk. Each optional node is left out when its value
        // is missing.
        if( m_strCycle != null &&
            m_strCycle.length() > 0  ){
            // A null or empty current cycle leaves out AH.
            request.addNode("AH", m_strCycle);
        }
        // A null or empty created-in cycle leaves out v9.
        if( m_strCreatedInCycle != null &&
        	m_strCreatedInCycle.length() > 0  ){
            request.addNode("v9", m_strCreatedInCycle);        	
        }
        // A negative key, such as the -1 from reset(), leaves Vk out. Zero is still sent and is
        // the field default until reset() runs.
        if( m_lBrowseKey >= 0 ){
            request.addNode("Vk", m_lBrowseKey );
        }

    }
    /**
     * Resets the data in the browse to the default values.
     */
    @Override
	public void reset() {
        // Both cycles and the inherited search data are kept. Only direction and key are cleared.
        m_bBrowseForward = true;
        m_lBrowseKey = -1;
    }
    
    /**
     * Compare two <code>VendorBrowsePartB</code> object for value equality.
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

    		VendorBrowsePartB partB = (VendorBrowsePartB)obj;
            // Base state is compared first, then direction, key and both cycles.
            isEqual = super.equals(obj) &&
                      m_bBrowseForward == partB.m_bBrowseForward &&
                      m_lBrowseKey == partB.m_lBrowseKey &&
            		  (m_strCycle == null ? partB.m_strCycle == null : m_strCycle.equals(partB.m_strCycle)) &&
            		  (m_strCreatedInCycle == null ? partB.m_strCreatedInCycle == null : m_strCreatedInCycle.equals(partB.m_strCreatedInCycle));
    	}
    	return isEqual;
    }
    
    /**
     * Creates a value copy of this instance.
     *
     * @return a value copied <code>VendorBrowsePartB</code> object.
     */
    @Override
	public Object clone(){
    	// After the base clone, all four subclass fields are set explicitly through their setters.
    	VendorBrowsePartB obj = (VendorBrowsePartB) super.clone();
        obj.setBrowseForward( m_bBrowseForward );
        obj.setBrowseKey( m_lBrowseKey );
        obj.setCycle(m_strCycle);
        obj.setCreatedInCycle(m_strCreatedInCycle);
    	return obj;
    }
}
