/*
 * A base tree element that holds a key, a type code, an icon, a child count, a DataList entry and
 * the display-item DataSpace that entry came from. Subclasses fill these fields. The base defaults
 * return no child elements, empty text and no item identifier. Reads through getSafeString return
 * "" for absent fields. Writes change only fields that already exist and never add new ones.
 */
package com.velsanix.components.lookup;

import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.SimpleData;

import javax.swing.ImageIcon;

public class CatalogingTreeElement {
    /**
     * The TYPE_* constants and the *_ELEMENT aliases share the same four values; FAKE_ELEMENT
     * equals TYPE_UNKNOWN, which is -1.
     */
    public static final int TYPE_UNKNOWN = -1;
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_CALL = 1;
    public static final int TYPE_ITEM = 2;
    public static final int TITLE_ELEMENT = TYPE_TITLE;
    public static final int CALLNUMBER_ELEMENT = TYPE_CALL;
    public static final int ITEM_ELEMENT = TYPE_ITEM;
    public static final int FAKE_ELEMENT = TYPE_UNKNOWN;

    protected String key = null;
    protected int type = TYPE_UNKNOWN;
    protected DataSpace displayItemDataSpace = null;
    /**
     * Reported by getNumberOfChildren; the base getChildElement returns null for every index, so a
     * subclass that sets this count must also override that method.
     */
    protected int numberOfChildren = 0;
    protected ImageIcon icon = null;
    private Object associatedData;
    protected DataList entry = null;

    /**
     * Absent fields yield "" rather than null; the space itself must be non-null, or finddata
     * throws NullPointerException.
     */
    protected String getSafeString(DataSpace space, String key) {
        String val = "";
        SimpleData sd = space.finddata(key);

        if (sd != null) {
            val = sd.getData();
        }
        return val;
    }

    protected String getSafeString(DataList list, String key) {
        String val = "";
        SimpleData sd = list.finddata(key);

        if (sd != null) {
            val = sd.getData();
        }
        return val;
    }

    protected int getSafeInt(DataSpace space, String key) {
        // -1 marks an absent field, so callers cannot tell it apart from a stored -1.
        int val = -1;
        SimpleData sd = space.finddata(key);

        if (sd != null) {
            val = sd.getInteger();
        }
        return val;
    }

    public int getNumberOfChildren() {
        return numberOfChildren;
    }

    public CatalogingTreeElement getChildElement(int index) {
        return null;
    }

    public boolean canHaveChildren() {
        return true;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String sKey) {
        key = sKey;
    }

    public boolean isKeyValid() {
        // Rejects both a null key and an empty one.
        return (key != null) && (key.length() > 0);
    }

    public ImageIcon getIcon() {
        return icon;
    }

    public String toString() {
        return "";
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {

        this.type = type;
    }

    public ItemIdentifier createItemIdentifier() {

        return null;
    }

    public DataSpace getDisplayItemDataSpace() {
        return displayItemDataSpace;
    }

    public Object getAssociatedData() {
        return associatedData;
    }

    public void setAssociatedData(Object data) {
        associatedData = data;
    }

    public DataList getData() {
        return entry;
    }

    public String getData(String sKey) {
        // Requires entry to be set; the base leaves it null, so this throws NullPointerException
        // unless a subclass assigned it.
        return getSafeString(entry, sKey);
    }

    public void setData(String sKey, String sValue) {
        // Null values are rejected up front; a key that is not already in entry is ignored, and
        // nothing is added.
        if (sValue == null) {
            throw new IllegalArgumentException();
        }

        SimpleData oData = entry.finddata(sKey);

        if (oData != null) {
            oData.setData(sValue);
        }
    }

    public void setDataInAssocDataSpace(String sKey, String sValue) {
        if (sValue == null) {
            throw new IllegalArgumentException();
        }
        // Unlike setData, a missing data space is tolerated, and the call then does nothing.
        if (displayItemDataSpace != null) {
            SimpleData oData = displayItemDataSpace.finddata(sKey);

            if (oData != null) {
                oData.setData(sValue);
            }
        }
    }
}
