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
 * Class returned by browsing of Order Packing list.
 */
public final class OrderPackingListBrowseResultSet extends AcquisitionBrowseResultSet {

    /**
     * Class Constructor.
     *
     * @param partA The Order Packing List Browse part A used to begin the browse.
     *
     * @param ds The data space which contains the results of the request.
     *
     * @throws HatWrapperException if the result set cannot be created.
     */
    public OrderPackingListBrowseResultSet(OrderPackingListBrowsePartA partA, DataSpace ds ) throws HatWrapperException {
        // The extra true flag is passed here but not by the order ID result set.
        super( partA, ds, "Lz",
               OrderSearchQualifier.PACKING_LIST, true );
    }

    /**
     * Returns the BrowsePartB object that corresponds to the returned
     * result set.
     *
     * @param partA - a request object, used to create the BrowsePartB object
     *
     * @return Returns a handle to the BrowsePartB object created by this class.
     */
    @Override
	protected BrowsePartB createBrowsePartB( AcquisitionBrowse partA ){
        // Part A is ignored. This part B carries no cycle or other state from it.
        return new OrderPackingListBrowsePartB();
    }

    /**
     * Sets the display parameters specific to this browse.
     */
    @Override
	protected void setBrowseDisplayPolicy(){
        // Column order is y2, QA, SA, AH, VA, QH. The y2 value is not in the raw row;
        // formatRowData adds it.
        ArrayList policy = DisplayPolicy.createDisplayPolicy(
            new String[] {
                "y2",
                "QA",
                "SA",
                "AH",
                "VA",
                "QH"}
        );

        // Column 0 keeps the y2 tag and takes the "$<packlist_cs>" label. Position 0 must stay y2
        // for this to line up.
        policy.set(0, new DisplayPolicyElement("$<packlist_cs>",
                                           "y2"));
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
        OrderPackingListBrowsePartB partB = null;

        if( list != null ){
            SimpleData intl_id = list.finddata("Vk");
            // The untranslated sC value becomes the continuation search key, not the translated y2
            // display text.
            SimpleData packlistID = list.finddata("sC");

            if(intl_id != null &&
               intl_id.getData().length() > 0)
            {
                // The request part B is reused and changed in place. The cast assumes it is the
                // object built by createBrowsePartB.
                partB = (OrderPackingListBrowsePartB)m_RequestPartB;

                // Without a non-empty sC, the earlier search key is left unchanged.
                if(packlistID != null && packlistID.getData().length() > 0){
                    partB.setSearchKeyData(packlistID.getData());
                }
                partB.setBrowseForward(bForward);
                partB.setBrowseKey(intl_id.getLong());
            }
        }

        return partB;
    }

    /**
     * Adds the translated packing list as its own display column to the
     * given DataList, which has come from the result set.
     *
     * @param row The DataList to adjust for use by the result set object.
     */
    @Override
	protected void formatRowData(DataList row){
        // A row with no sC, or an empty one, gets no y2 entry, so that display column stays blank.
        SimpleData packListData = row.finddata("sC");

        if(packListData != null){
            String strDesc = packListData.getData();

            if(strDesc.length() > 0){
                // The y2 entry is added as a new element alongside sC, which remains in the row
                // for continuation.
                row.add(new SimpleData("y2", Translation.translate(strDesc)));
            }
        }
    }
}
