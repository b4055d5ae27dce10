package com.velsanix.hatwrapper.acq.browse;

import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.policies.item.OrderSearchQualifier;
import com.velsanix.platform.dataspace.StackSpace;

/**
 * This class sets up the first part of a requisition number browse.
 */
public  final class OrderReqNumberBrowsePartA extends AcquisitionBrowse {

    /**
     * This matches the index name passed to the base constructor below.
     */
    public static final String REQNUM = "REQNUM";
    
    /**
     * Constructs a blank OrderReqNumberBrowsePartA object.
     */
    public OrderReqNumberBrowsePartA() {
        // Uses "Yd" as both the index and the alternate index code, with no dataspace attached.
        this((StackSpace)null, "Yd",
             "Yd");
    }

    /**
     * Constructs a OrderReqNumberBrowsePartA object with the given data.
     *
     * @param ds           The dataspace to be associated with this request.
     *
     * @param strIndex     The 2 char index code for the index to be browsed.
     *
     * @param strAltIndex  The 2 char index code for this request.
     */
    public OrderReqNumberBrowsePartA(StackSpace ds, String strIndex, String strAltIndex) {
        super(ds, strIndex, strAltIndex, "REQNUM",
              OrderSearchQualifier.REQUISITION_NUMBER );
    }

    /**
     * Internal method used to add data to a request string.
     */
    @Override
	protected void addToRequest(Request request) {
        super.addToRequest(request);
        // Part A always sends START. Directional continuation is done by
        // OrderReqNumberBrowsePartB.
        request.addNode("DA", "START");
    }
}
