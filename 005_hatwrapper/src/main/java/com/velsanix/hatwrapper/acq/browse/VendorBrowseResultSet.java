package com.velsanix.hatwrapper.acq.browse;

import com.velsanix.hatwrapper.BrowsePartB;
import com.velsanix.hatwrapper.DisplayPolicy;
import com.velsanix.hatwrapper.DisplayPolicyElement;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.property.StationPreference;

import java.util.ArrayList;

/**
 * VendorBrowseResultSet subclass of AcquisitionBrowseResultSet
 */
public final class VendorBrowseResultSet extends AcquisitionBrowseResultSet{

    private String m_strCycle;
    private String m_strCreatedInCycle;

    /**
     * Vendor Browse Result Set Constructor.
    * @param browseA : first part of the vendor browse
    * @param dataSpace : to browse
    * @exception HatWrapperException passed on from the base class
    */
    public VendorBrowseResultSet(VendorBrowsePartA browseA, DataSpace dataSpace) throws HatWrapperException {
        // The base class receives "LK" and the qualifier taken from the first part of the browse.
        super(browseA, dataSpace, "LK", browseA.getQualifier());
    }
    /**
     * Creates a second transaction to get the actual browse data.

    * @param browse : first part of the vendor browse
    */
    protected BrowsePartB createBrowsePartB(AcquisitionBrowse browse) {
        // The cycle values are kept on this object so that toString can show the cycle. Until this
        // method runs they stay null, and toString then adds nothing.
        m_strCycle = ((VendorBrowsePartA) browse).getCycle();
        m_strCreatedInCycle = ((VendorBrowsePartA) browse).getCreatedInCycle();
        return new VendorBrowsePartB(browse.getSearchKeyName(), browse.getQualifier(),
                                                         m_strCycle, m_strCreatedInCycle);
    }
    /**
     * Display policy for first part browse.
     */

    protected void setBrowseDisplayPolicy() {
        ArrayList displayPolicy = DisplayPolicy.createDisplayPolicy( new String[] { "VA", "VZ", "VL" } );
        displayPolicy.set(0, new DisplayPolicyElement("$<P1240_cs>", "VA"));
        setDisplayPolicy(displayPolicy);
    }
    /**
     * Build second part browse transaction.
     * @param dataList : DataList
     * @param browseForward : browse forward flag
     */
    protected AcquisitionBrowse buildBrowsePartBTransaction(DataList dataList, boolean browseForward) {
        SimpleData sdDKey;
        SimpleData sdSearchLabel;
        VendorBrowsePartB browse = null;
        if (dataList != null) {
            sdDKey = dataList.finddata("Vk");
            sdSearchLabel = dataList.finddata(getQualifier().getCode());
            // A missing or empty "Vk" key leaves nothing to continue from, so null is returned and
            // the second-part request is left untouched.
            if ((sdDKey != null) && (sdDKey.getData().length() > 0)) {
                // The existing second-part request is updated in place rather than rebuilt, so
                // each call replaces the search data, direction and key set by the previous call.
                browse = (VendorBrowsePartB) m_RequestPartB;
                browse.setSearchKeyData((sdSearchLabel != null) ? sdSearchLabel.getData() : "");
                browse.setBrowseForward(browseForward);
                browse.setBrowseKey(sdDKey.getLong());
            }
        }
        return browse;
    }

    /**
    * @return General information about the browse
    */
    public String toString() {
        StringBuffer strBuf = new StringBuffer(super.toString());
        // add the cycle to the browse description, on the side matching the text direction
        if (StationPreference.getLeftToRight()) {
            if ((m_strCycle != null) && (m_strCycle.length() > 0)) {
                strBuf.append(", ");
                strBuf.append(m_strCycle);
            }
        } else {
            if ((m_strCycle != null) && (m_strCycle.length() > 0)) {
                // In right-to-left order the cycle goes in front. The separator is inserted first
                // and the cycle then at index 0, so cycle "C1" and base "X" give "C1 ,X".
                strBuf.insert(0, " ,");
                strBuf.insert(0, m_strCycle);
            }
        }
        return strBuf.toString();
    }
}
