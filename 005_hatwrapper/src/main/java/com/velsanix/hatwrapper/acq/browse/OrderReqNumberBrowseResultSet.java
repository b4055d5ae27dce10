package com.velsanix.hatwrapper.acq.browse;

import com.velsanix.hatwrapper.BrowsePartB;
import com.velsanix.hatwrapper.DisplayPolicy;
import com.velsanix.hatwrapper.DisplayPolicyElement;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.policies.item.OrderSearchQualifier;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.translation.Translation;

import java.util.ArrayList;

/**
 * Class returned by browsing of Order Requisition Number list.
 */
public final class OrderReqNumberBrowseResultSet extends AcquisitionBrowseResultSet {

    /**
     * Class Constructor.
     *
     * @param partA The Order Requisition Number Browse part A used to begin the browse.
     * @param ds The data space which contains the results of the request.
     *
     * @throws HatWrapperException if the result set cannot be created.
     */
    public OrderReqNumberBrowseResultSet( OrderReqNumberBrowsePartA partA, DataSpace ds )
            throws HatWrapperException {
        // The same extra true flag is passed as in the packing list result set.
        super( partA, ds, "Lu",
               OrderSearchQualifier.REQUISITION_NUMBER, true );
    }

    /**
     * Returns the BrowsePartB object that corresponds to the returned
     * result set.
     *
     * @param partA A <code>AcquisitionBrowse</code> used to create the
     *          BrowsePartB object.
     *          
     * @return Returns a handle to the BrowsePartB object created by this class.
     */
    @Override
	protected BrowsePartB createBrowsePartB( AcquisitionBrowse partA ){
        // Part A is ignored. This part B carries no state from it.
        return new OrderReqNumberBrowsePartB();
    }

    /**
     * Sets the display parameters specific to this browse.
     */
    @Override
	protected void setBrowseDisplayPolicy(){
        // Column order is y3, QA, SA, AH, VA, QH. The y3 value is added to each row by
        // formatRowData.
        ArrayList policy = DisplayPolicy.createDisplayPolicy(
            new String[] { 
            		"y3",
            		"QA",
            		"SA",
            		"AH",
            		"VA",
            		"QH"}
        );

        // Column 0 keeps the y3 tag and takes the "$<requisition_nmbr>" label. Position 0 must
        // stay y3.
        policy.set(0, new DisplayPolicyElement("$<requisition_nmbr>",
                                           "y3"));
        setDisplayPolicy( policy );
    }

    /**
     * Implementation used to allow continuing browse.  If the request can be
     * continued from the passed DataList, a AcquisitionBrowse object is returned
     * from this method that the user can use to continue browsing with.

     * @param list A DataList received as part of the result set returned.
     * @param bForward Direction of the new browse.
     *
     * @return null if the DataList is not continuable, otherwise, a handle to
     *  a AcquisitionBrowse object is returned.
     */
    @Override
	protected AcquisitionBrowse buildBrowsePartBTransaction(
        DataList list, boolean bForward )
    {
        // This stays null when the list is null or has no non-empty Vk, meaning the browse cannot
        // be continued.
        OrderReqNumberBrowsePartB partB = null;

        if( list != null ){
            SimpleData intl_id = list.finddata("Vk");
            // The untranslated Sd value becomes the continuation search key, not the translated y3
            // display text.
            SimpleData reqID = list.finddata("Sd");

            if(intl_id != null &&
               intl_id.getData().length() > 0)
            {
                // The request part B is reused and changed in place. The cast assumes it is the
                // object built by createBrowsePartB.
                partB = (OrderReqNumberBrowsePartB)m_RequestPartB;

                // Without a non-empty Sd, the earlier search key is left unchanged.
                if(reqID != null && reqID.getData().length() > 0){
                    partB.setSearchKeyData(reqID.getData());
                }
                partB.setBrowseForward(bForward);
                partB.setBrowseKey(intl_id.getLong());
            }
        }
        return partB;
    }

    /**
     * Adds the translated requisition number as its own display column to the
     * given DataList, which has come from the result set.
     *
     * @param row The DataList to adjust for use by the result set object.
     */
    @Override
	protected void formatRowData(DataList row){
        // A row with no Sd, or an empty one, gets no y3 entry, so that display column stays blank.
        SimpleData reqNumberData = row.finddata("Sd");

        if(reqNumberData != null){
            String strDesc = reqNumberData.getData();

            if(strDesc.length() > 0){
                // The y3 entry is added alongside Sd, which stays in the row for continuation.
                row.add(new SimpleData("y3", Translation.translate(strDesc)));
            }
        }
    }
}
