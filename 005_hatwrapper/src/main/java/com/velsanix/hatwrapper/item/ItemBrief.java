/*
 * Holds an item's two categories, home location and type, read from a data space by node name and
 * written back as request nodes under the same names. A field only changes in initialize when its
 * node is present, so the constructor's reset gives the null starting state. Two send-blank flags,
 * set only by their setters, let an empty category still be sent; reset clears them.
 */
package com.velsanix.hatwrapper.item;

import com.velsanix.hatwrapper.Request;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.util.Utils;

public class ItemBrief implements Cloneable {
    private String m_strItemCategory1;
    private boolean m_bSendBlankCategory1 = false;
    private String m_strItemCategory2;
    private boolean m_bSendBlankCategory2 = false;
    private String m_strHomeLocation;
    private String m_strItemType;

    public ItemBrief() {
        reset();
    }

    /**
     * Fields whose node is absent keep their current value, so calling this twice merges the two
     * sources rather than replacing the first.
     */
    public void initialize(DataSpace ds) {
        SimpleData sd = ds.finddata("NX");
        if(sd != null) { setItemCategory1(sd.getData()); }
        sd = ds.finddata("NY");
        if(sd != null) { setItemCategory2(sd.getData()); }
        sd = ds.finddata("IN");
        if(sd != null) { setHomeLocation(sd.getData()); }
        sd = ds.finddata("IG");
        if(sd != null) { setItemType(sd.getData()); }
    }

    public void setItemCategory1(String itemCategory1) {
        m_strItemCategory1 = itemCategory1;
    }
    public String getItemCategory1() {
        return m_strItemCategory1;
    }

    public void setItemCategory2(String itemCategory2) {
        m_strItemCategory2 = itemCategory2;
    }
    public String getItemCategory2() {
        return m_strItemCategory2;
    }

    public void setHomeLocation(String homeLocation) {
        m_strHomeLocation = homeLocation;
    }
    public String getHomeLocation() {
        return m_strHomeLocation;
    }

    public void setItemType(String itemType) {
        m_strItemType = itemType;
    }
    public String getItemType() {
        return m_strItemType;
    }

    /**
     * Lets an empty category 1 string be sent as an NX node; a null category is still skipped.
     */
    public void setSendBlankCategory1(boolean send) {
        m_bSendBlankCategory1 = send;
    }

    public void setSendBlankCategory2(boolean send) {
        m_bSendBlankCategory2 = send;
    }


    /**
     * Null values are never sent. An empty category goes out only when its send-blank flag is set:
     * category 1 of "" with the flag false adds no NX node, and with it true adds NX with "". Home
     * location and type are never sent empty.
     */
    public void addToRequest(Request req) {
        if(m_strItemCategory1 != null && (m_strItemCategory1.length() > 0 || m_bSendBlankCategory1)) {
            req.addNode("NX", m_strItemCategory1);
        }
        if(m_strItemCategory2 != null && (m_strItemCategory2.length() > 0 || m_bSendBlankCategory2)) {
            req.addNode("NY", m_strItemCategory2);
        }
        if(m_strHomeLocation != null && m_strHomeLocation.length() > 0) {
            req.addNode("IN", m_strHomeLocation);
        }
        if(m_strItemType != null && m_strItemType.length() > 0) {
            req.addNode("IG", m_strItemType);
        }
    }

    public void reset() {
        m_strItemCategory1 = null;
        m_strItemCategory2 = null;
        m_strHomeLocation = null;
        m_strItemType = null;
        m_bSendBlankCategory1 = false;
        m_bSendBlankCategory2 = false;
    }

    /**
     * Requires the exact same runtime class, so a subclass instance never equals a plain
     * ItemBrief, and compares the send-blank flags as well as the strings.
     */
    public boolean equals(Object o) {
        if(o != null && o.getClass() == getClass()) {
            ItemBrief ib = (ItemBrief)o;
            return Utils.equals(m_strItemCategory1, ib.m_strItemCategory1) &&
                Utils.equals(m_strItemCategory2, ib.m_strItemCategory2) &&
                Utils.equals(m_strHomeLocation, ib.m_strHomeLocation) &&
                Utils.equals(m_strItemType, ib.m_strItemType) && 
                (m_bSendBlankCategory1 == ib.m_bSendBlankCategory1) &&
                (m_bSendBlankCategory2 == ib.m_bSendBlankCategory2);
        }
        return false;
    }

    public Object clone() {
        ItemBrief itemBrief = null;
        try {
            itemBrief = (ItemBrief)super.clone();
            itemBrief.setItemCategory1(m_strItemCategory1);
            itemBrief.setItemCategory2(m_strItemCategory2);
            itemBrief.setHomeLocation(m_strHomeLocation);
            itemBrief.setItemType(m_strItemType);
            itemBrief.setSendBlankCategory1(m_bSendBlankCategory1);
            itemBrief.setSendBlankCategory2(m_bSendBlankCategory2);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return itemBrief;
    }
}
