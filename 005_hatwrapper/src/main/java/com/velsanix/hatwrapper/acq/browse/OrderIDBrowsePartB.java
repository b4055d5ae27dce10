package com.velsanix.hatwrapper.acq.browse;

import com.velsanix.hatwrapper.BrowsePartB;
import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.policies.item.OrderSearchQualifier;
import com.velsanix.platform.dataspace.StackSpace;

/**
 * Class used for starting and continuing browsing of the Order ID index.
 */
public final class OrderIDBrowsePartB extends AcquisitionBrowse implements BrowsePartB {

    /**
     * Direction to browse in. true for forward, false for backward.
     */
    private boolean m_bBrowseForward;

    /**
     * The key of the record at which to begin browsing.
     */
    private long    m_lBrowseKey;

    /**
     * The order cycle.
     */
    private String  m_strCycle;

    /**
     * Constructs an OrderIDBrowsePartB object for the given cycle.
     *
     * @param strCycle The order cycle.
     */
    public OrderIDBrowsePartB(String strCycle) {
        // Uses "Yc" as both the index and the alternate index code, with no dataspace yet
        // attached.
        this((StackSpace)null, "Yc",
                "Yc", strCycle);
    }

    /**
     * Constructs an OrderIDBrowsePartB object with the given data.
     * 
     * @param ds           The dataspace to be associated with this request.
     * @param strIndex     The 2 char index code for the index to be browsed.
     * @param strAltIndex  The 2 char index code for this request.
     * @param strCycle     The order cycle.
     */
    public OrderIDBrowsePartB(StackSpace ds, String strIndex,
                              String strAltIndex, String strCycle) {
        super(ds, strIndex, strAltIndex, "ORDERNUM",
              OrderSearchQualifier.ORDER_ID);
        // The cycle is kept only here. reset() leaves it alone, so it survives from one continued
        // browse to the next.
        m_strCycle = strCycle;
     }

    /**
     * Get the cycle for this order id.
     * 
     * @return the cycle for this order id.
     * 
     * @see #setCycle(String)
     */
    public String getCycle(){
        return m_strCycle;
    }
    
    /**
     * Set the cycle for this order id.
     * 
     * @param strCycle desired cycle
     */
    public void setCycle(String strCycle){
        m_strCycle = strCycle;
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
     * Internal method used to add all of this object's data to a request
     * string.
     */
    @Override
	protected void addToRequest(Request request) {


        super.addToRequest(request);
		// The direction node is always sent. Until reset() or setBrowseForward() runs, the field
		// holds Java's default false, so BACKWARD goes out.
		request.addNode("DA", m_bBrowseForward ? "FORWARD" : "BACKWARD" );
		// A null or empty cycle leaves out the AH node entirely rather than sending an empty
		// value.
		if(m_strCycle != null && m_strCycle.length() > 0){
		    request.addNode("AH", m_strCycle);
		}
		// A negative key, such as the -1 set by reset(), means no starting record, and Vk is left
		// out. Zero is still sent. The field's Java default is 0 until reset() runs.
		if (m_lBrowseKey >= 0) {
            request.addNode("Vk", m_lBrowseKey);
        }
    }

    /**
     * Resets the data in the browse to the default values.
     */
    @Override
	public void reset() {
		// Only direction and key go back to defaults. The cycle and the inherited search data are
		// kept.
		m_bBrowseForward = true;
		m_lBrowseKey = -1;
    }
    
    /**
     * Compare two <code>OrderIDBrowsePartB</code> object for value equality.
     *
     * @param obj object to compare to.
     * @return true if the two objects are equal in value; false, otherwise.
     */
    @Override
	public boolean equals( Object obj ){
    	boolean isEqual = false;

    	// The exact class must match, not just instanceof. A null argument gives false.
    	if( obj != null &&
    		obj.getClass() == this.getClass() ){

    		OrderIDBrowsePartB partB = (OrderIDBrowsePartB)obj;
            isEqual = super.equals(obj) &&
                      m_bBrowseForward == partB.m_bBrowseForward &&
                      m_lBrowseKey == partB.m_lBrowseKey &&
                      (m_strCycle == null ? partB.m_strCycle == null
                                          : m_strCycle.equals(partB.m_strCycle));
    	}
    	return isEqual;
    }
    
    /**
     * Creates a value copy of this instance.
     *
     * @return a value copied <code>OrderIDBrowsePartB</code> object.
     */
    @Override
	public Object clone(){
    	// After the base clone, the subclass fields are set explicitly through their setters so
    	// the copy carries the same direction, key and cycle.
    	OrderIDBrowsePartB obj = (OrderIDBrowsePartB) super.clone();
        obj.setBrowseForward( m_bBrowseForward );
        obj.setBrowseKey( m_lBrowseKey );      
        obj.setCycle(m_strCycle);
    	return obj;
    }
}
