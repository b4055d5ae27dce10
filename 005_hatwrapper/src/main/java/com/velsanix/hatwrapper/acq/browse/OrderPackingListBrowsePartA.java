package com.velsanix.hatwrapper.acq.browse;

import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.policies.item.OrderSearchQualifier;
import com.velsanix.platform.dataspace.StackSpace;

/**
 * This class sets up the first part of a packing list browse.
 */
public  final class OrderPackingListBrowsePartA extends AcquisitionBrowse {

    /**
     * This matches the index name passed to the base constructor below.
     */
    public static final String PACKING = "PACKING";
    
    /**
     * Constructs a blank OrderPackingListBrowsePartA object.
     */
    public OrderPackingListBrowsePartA() {
        // Uses "Ye" as both the index and the alternate index code, with no dataspace attached.
        this((StackSpace)null, "Ye",
             "Ye");
    }

    /**
     * Constructs an OrderPackingListBrowsePartA object with the given data.
     *
     * @param ds           The dataspace to be associated with this request.
     *
     * @param strIndex     The 2 char index code for the index to be browsed.
     *
     * @param strAltIndex  The 2 char index code for this request.
     */
    public OrderPackingListBrowsePartA(StackSpace ds, String strIndex, String strAltIndex) {
        super(ds, strIndex, strAltIndex, "PACKING",
              OrderSearchQualifier.PACKING_LIST );
    }

    /**
     * Internal method used to add all of this object's data to a request
     * string.
     */
    @Override
	protected void addToRequest(Request request) {
        super.addToRequest(request);
        // Part A always sends START. Continuing in a given direction is done by
        // OrderPackingListBrowsePartB.
        request.addNode("DA", "START");
    }
}
