package com.velsanix.hatwrapper.acq.browse;

import com.velsanix.hatwrapper.BrowsePartB;
import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.policies.item.OrderSearchQualifier;
import com.velsanix.platform.dataspace.StackSpace;

/**
 * Class used for starting and continuing browsing of the Requisition Number index.
 */
public final class OrderReqNumberBrowsePartB extends AcquisitionBrowse implements BrowsePartB {

    /**
     * Direction to browse in. true for forward, false for backward.
     */
    private boolean m_bBrowseForward;

    /**
     * The key of the record at which to begin browsing.
     */
    private long    m_lBrowseKey;

    /**
     * Constructs a blank OrderReqNumberBrowsePartB object.
     */
    public OrderReqNumberBrowsePartB() {
        // Uses the same "Yd" codes as OrderReqNumberBrowsePartA, so a continuation browses the
        // same index.
        this((StackSpace)null, "Yd",
             "Yd");
    }

    /**
     * Constructs an OrderReqNumberBrowsePartB object with the given data.
     *
     * @param ds           The dataspace to be associated with this request.
     * @param strIndex     The 2 char index code for the index to be browsed.
     * @param strAltIndex  The 2 char index code for this request.
     */
    public OrderReqNumberBrowsePartB(StackSpace ds, String strIndex,
                                    String strAltIndex) {
        // Index name and qualifier match part A, so both parts address the requisition number
        // index.
        super(ds, strIndex, strAltIndex, "REQNUM",
              OrderSearchQualifier.REQUISITION_NUMBER);
    }

    /**
     * Sets the direction of the browse.
     *
     * @param bForward <b>true</b> to browse forward, <b>false</b> to browse backward.
     */
	public void setBrowseForward(boolean bForward) {
        m_bBrowseForward = bForward;
    }

    /**
     * Gets the direction of the browse.
     *
     * @return <b>true</b> if the browse is set to browse forward, <b>false</b> if backward.
     */
	public boolean isBrowseForward() {
        return m_bBrowseForward;
    }

    /**
     * Sets the browse key of the record to browse forward or backward from.
     *
     * @param lKey The key of the record to begin browsing on. A negative key is not sent.
     */
	public void setBrowseKey(long lKey) {
        m_lBrowseKey = lKey;
    }

    /**
     * Gets the browse key of the record that this browse was started at the bottom of.
     *
     * @return The key of the record at the bottom of the last browse.  -1 after a reset.
     */
	public long getBrowseKey() {
        return m_lBrowseKey;
    }

    /**
     * Internal method used to add all the data to a request
     * string.
     */
    @Override
	protected void addToRequest(Request request) {

        super.addToRequest(request);
        // The direction node is always sent. Before reset() or setBrowseForward(), the Java
        // default false sends BACKWARD.
        request.addNode("DA", m_bBrowseForward ? "FORWARD" : "BACKWARD" );

        // A negative key, such as the -1 from reset(), leaves Vk out. Zero is still sent and is
        // the field default until reset() runs.
        if (m_lBrowseKey >= 0) {
            request.addNode("Vk", m_lBrowseKey);
        }
    }

    /**
     * Resets the data in the browse to the default values.
     */
    @Override
	public void reset() {
		// Only direction and key return to defaults. Inherited search data is kept.
		m_bBrowseForward = true;
		m_lBrowseKey = -1;
    }
    
    /**
     * Compare two <code>OrderReqNumberBrowsePartB</code> object for value equality.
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

    		OrderReqNumberBrowsePartB partB = (OrderReqNumberBrowsePartB)obj;
            // Base state is compared first, then direction and key.
            isEqual = super.equals(obj) &&
                      m_bBrowseForward == partB.m_bBrowseForward &&
                      m_lBrowseKey == partB.m_lBrowseKey;
    	}
    	return isEqual;
    }
    
    /**
     * Creates a value copy of this instance.
     *
     * @return a value copied <code>OrderReqNumberBrowsePartB</code> object.
     */
    @Override
	public Object clone(){
    	// After the base clone, direction and key are set explicitly through the setters.
    	OrderReqNumberBrowsePartB obj = (OrderReqNumberBrowsePartB) super.clone();
        obj.setBrowseForward( m_bBrowseForward );
        obj.setBrowseKey( m_lBrowseKey );
    	return obj;
    }
}
