/*
 * Names an item by item ID, call number or both, read from a data space or data list under NQ and
 * IQ and written back to a request under the same names. The two-argument constructor and isValid
 * share one rule: at least one of the two must be non-empty. toString builds a translated label
 * text for display.
 */
package com.velsanix.hatwrapper.item;

import com.velsanix.hatwrapper.Request;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.translation.Translation;
import com.velsanix.util.Utils;

public final class ItemIdentifier implements Cloneable {
    public static final String AUTO_ITEM_ID = "AUTO";
    
    private String m_strItemID;
    private String m_strCallNumber;

    /**
     * Throws IllegalArgumentException when both are null or empty: ("", null) fails, while (null,
     * "QA76") is kept with a null item ID.
     */
    public ItemIdentifier(String itemID, String callNumber) {
        if((itemID != null && itemID.length() != 0) ||
           (callNumber != null && callNumber.length() != 0)) {
            m_strItemID = itemID;
            m_strCallNumber = callNumber;
        } else { throw new IllegalArgumentException(); }
    }

    public ItemIdentifier() {
        reset();
    }

    public ItemIdentifier(DataSpace ds) {
        reset();
        initialize(ds);
    }

    public ItemIdentifier(DataList dl) {
        reset();
        initialize(dl);
    }

    /**
     * Absent nodes leave the field unchanged; the DataList overload below reads the same two nodes
     * the same way.
     */
    public void initialize(DataSpace ds) {
        SimpleData sd = ds.finddata("NQ");
        if(sd != null) { setItemID(sd.getData()); }
        sd = ds.finddata("IQ");
        if(sd != null) { setCallNumber(sd.getData()); }
    }

    public void initialize(DataList dl) {
        SimpleData sd = dl.finddata("NQ");
        if(sd != null) { setItemID(sd.getData()); }
        sd = dl.finddata("IQ");
        if(sd != null) { setCallNumber(sd.getData()); }
    }

    public void setItemID(String itemID) {
        m_strItemID = itemID;
    }

    public String getItemID() {
        return m_strItemID;
    }

    public void setCallNumber(String callNum) {
        m_strCallNumber = callNum;
    }

    public String getCallNumber() {
        return m_strCallNumber;
    }

    /**
     * The item ID is sent upper-cased with 16 as the third argument and the call number as given
     * with 40; null or empty values are skipped.
     */
    public void addToRequest(Request req) {
        if(m_strItemID != null && m_strItemID.length() > 0) {
            req.addNode("NQ", m_strItemID.toUpperCase(), 16);
        }
        if(m_strCallNumber != null && m_strCallNumber.length() > 0) {
            req.addNode("IQ", m_strCallNumber, 40);
        }
    }

    public void reset() {
        m_strItemID = null;
        m_strCallNumber = null;
    }

    public boolean equals(Object o) {
        if(o != null && o.getClass() == getClass()) {
            ItemIdentifier ii = (ItemIdentifier)o;
            return Utils.equals(m_strItemID, ii.m_strItemID) &&
                   Utils.equals(m_strCallNumber, ii.m_strCallNumber);
        }
        return false;
    }

    public Object clone() {
        ItemIdentifier itemID = null;
        try {
            itemID = (ItemIdentifier)super.clone();
            itemID.setItemID(m_strItemID);
            itemID.setCallNumber(m_strCallNumber);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return itemID;
    }

    /**
     * Only null fields are left out, so an empty item ID still adds its label. With item ID "X1"
     * and call number "C2" the result is the item ID label, " X1, ", the call number label, then "
     * C2".
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();

        if(m_strItemID != null) {
            sb.append(Translation.translate("$<itemID>"));
            sb.append(" ");
            sb.append(m_strItemID);
        }
        if(m_strCallNumber != null) {
            if(sb.length() > 0) { sb.append(", "); }
            sb.append(Translation.translate("$<CALL_NUMBER_BROWSE_DESC>"));
            sb.append(" ");
            sb.append(m_strCallNumber);
        }

        return sb.toString();
    }

    public boolean isValid() {
        return (m_strItemID != null && m_strItemID.length() > 0) ||
               (m_strCallNumber != null && m_strCallNumber.length() > 0);
    }
}
