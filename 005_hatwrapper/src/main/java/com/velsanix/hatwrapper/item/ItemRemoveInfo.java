/*
 * Holds the item and title code values for an item remove request. initialize copies them out of a
 * DataList of item entries and a DataSpace of title entries, and the setters and getters expose
 * each value on its own. addToRequest writes every non-empty value back onto a Request as a code
 * value pair. The reset methods clear the item group, the title group or both to null, and the
 * constructor relies on that to start empty. equals and hashCode both cover all twelve fields, and
 * clone returns a field-for-field copy.
 */
package com.velsanix.hatwrapper.item;

import com.velsanix.hatwrapper.Request;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.util.Utils;

import java.util.Objects;

/**
 * Each item field is read from and written under a two-letter code: NX, NY, IL, IN, IT and IG. The
 * one exception is the library, which is read from DX and written as NS.
 */
public class ItemRemoveInfo implements Cloneable
{
    //
    // Item information
    //
    private String m_strItemCategory1;
    private String m_strItemCategory2;
    private String m_strItemCurrentLocn;
    private String m_strItemHomeLocn;
    private String m_strItemLibrary;
    private String m_strItemPermanent;
    private String m_strItemType;

    //
    // Title information
    //
    private String m_strTitleCatalogKey;
    /**
     * The title fields use the codes tJ, IU, IK, aA and IF, and addToRequest writes each back
     * under the same code it was read from.
     */
    private String m_strTitleControlNum;
    private String m_strTitleFormat;
    private String m_strTitleOclcLibrary;
    private String m_strTitlePubyear;


    public ItemRemoveInfo()
    {
        // Starting every field at null means addToRequest sends nothing for a value until a setter
        // or initialize supplies it.
        reset();
    }

    /**
     * Initialize this object with the code values from the given dataspace and datalist.
     * @param spaceTitleVars DataSpace containing title values.
     * @param listItemVars DataList containing the item values.
     */
    public void initialize(DataSpace spaceTitleVars, DataList listItemVars)
    {
        // A null argument skips that whole group, and the item group is loaded before the title
        // group. Fields are not cleared first, so a code absent from the new input keeps the value
        // from an earlier initialize. Call reset beforehand to start clean.
        if (listItemVars != null) initializeItemInfo(listItemVars);
        if (spaceTitleVars != null) initializeTitleInfo(spaceTitleVars);
    }

    /**
     * Initialize this object with item information from a datalist.
     * @param listItemVars DataList containing the item values.
     */
    public void initializeItemInfo(DataList listItemVars)
    {
        // A null result from finddata leaves the field as it was. A found entry replaces it, even
        // with an empty string, which addToRequest later drops.
        SimpleData dataCategory1 = listItemVars.finddata("NX");
        if (dataCategory1 != null) setItemCategory1(dataCategory1.getData());

        SimpleData dataCategory2 = listItemVars.finddata("NY");
        if (dataCategory2 != null) setItemCategory2(dataCategory2.getData());

        SimpleData dataCurrentLocn = listItemVars.finddata("IL");
        if (dataCurrentLocn != null) setCurrentLocation(dataCurrentLocn.getData());

        SimpleData dataHomeLocn = listItemVars.finddata("IN");
        if (dataHomeLocn != null) setHomeLocation(dataHomeLocn.getData());

        // The item list entries hold the library under DX; the remove request takes it under NS.
        SimpleData dataLibrary = listItemVars.finddata("DX");
        if (dataLibrary != null) setLibrary(dataLibrary.getData());

        SimpleData dataPerm = listItemVars.finddata("IT");
        if (dataPerm != null) setPermanent(dataPerm.getData());

        SimpleData dataItemType = listItemVars.finddata("IG");
        if (dataItemType != null) setItemType(dataItemType.getData());
    }

    /**
     * Initialize this object with title information from a dataspace.
     * @param spaceTitleVars DataSpace containing title values.
     */
    public void initializeTitleInfo(DataSpace spaceTitleVars)
    {
        // Title values follow the same rule as item values: only codes found in the DataSpace
        // overwrite their field.
        SimpleData dataKey = spaceTitleVars.finddata("tJ");
        if (dataKey != null) setCatalogKey(dataKey.getData());

        SimpleData dataControlNum = spaceTitleVars.finddata("IU");
        if (dataControlNum != null) setTitleControlNumber(dataControlNum.getData());

        SimpleData dataFormat = spaceTitleVars.finddata("IK");
        if (dataFormat != null) setFormat(dataFormat.getData());

        SimpleData dataOclcLibrary = spaceTitleVars.finddata("aA");
        if (dataOclcLibrary != null) setOclcLibrary(dataOclcLibrary.getData());

        SimpleData dataItemTypeMap = spaceTitleVars.finddata("IF");
        // The value stored under IF becomes the publication year, and addToRequest sends it back
        // under IF.
        if (dataItemTypeMap != null) setPubyear(dataItemTypeMap.getData());
    }

    public void setItemCategory1(String strItemCategory1)
    {
        m_strItemCategory1 = strItemCategory1;
    }
    public String getItemCategory1()
    {
        return m_strItemCategory1;
    }

    public void setItemCategory2(String strItemCategory2)
    {
        m_strItemCategory2 = strItemCategory2;
    }
    public String getItemCategory2()
    {
        return m_strItemCategory2;
    }

    public void setCurrentLocation(String strItemCurrentLocn)
    {
        m_strItemCurrentLocn = strItemCurrentLocn;
    }
    public String getCurrentLocation()
    {
        return m_strItemCurrentLocn;
    }

    public void setHomeLocation(String strItemHomeLocn)
    {
        m_strItemHomeLocn = strItemHomeLocn;
    }
    public String getHomeLocation()
    {
        return m_strItemHomeLocn;
    }

    public void setLibrary(String strItemLibrary)
    {
        m_strItemLibrary = strItemLibrary;
    }
    public String getLibrary()
    {
        return m_strItemLibrary;
    }

    public void setItemType(String strItemType)
    {
        m_strItemType = strItemType;
    }
    public String getItemType()
    {
        return m_strItemType;
    }

    public void setPermanent(String strItemPermanent)
    {
        m_strItemPermanent = strItemPermanent;
    }
    public String getPermanent()
    {
        return m_strItemPermanent;
    }

    public void setCatalogKey(String strTitleCatalogKey)
    {
        m_strTitleCatalogKey = strTitleCatalogKey;
    }
    public String getCatalogKey()
    {
        return m_strTitleCatalogKey;
    }

    public void setTitleControlNumber(String strTitleControlNum)
    {
        m_strTitleControlNum = strTitleControlNum;
    }
    public String getControlNumber()
    {
        return m_strTitleControlNum;
    }

    public void setFormat(String strTitleFormat)
    {
        m_strTitleFormat = strTitleFormat;
    }
    public String getFormat()
    {
        return m_strTitleFormat;
    }

    public void setOclcLibrary(String strTitleOclcLibrary)
    {
        m_strTitleOclcLibrary = strTitleOclcLibrary;
    }
    public String getOclcLibrary()
    {
        return m_strTitleOclcLibrary;
    }

    public void setPubyear(String strTitlePubyear)
    {
        m_strTitlePubyear = strTitlePubyear;
    }
    public String getPubyear()
    {
        return m_strTitlePubyear;
    }

    /**
     * Adds the non-empty code value pairs to a request message.
     * @param oRequest Request to which code value pairs will be added.
     */
    public void addToRequest(Request oRequest)
    {
        // A value is sent only when it is non-null and non-empty. For example, category1 "" with
        // category2 "X" adds only NY=X. Nodes are added in a fixed order, item codes first and
        // then title codes.
        if ((m_strItemCategory1 != null) && (m_strItemCategory1.length() > 0)) oRequest.addNode("NX", m_strItemCategory1);
        if ((m_strItemCategory2 != null) && (m_strItemCategory2.length() > 0)) oRequest.addNode("NY", m_strItemCategory2);

        if ((m_strItemCurrentLocn != null) && (m_strItemCurrentLocn.length() > 0)) oRequest.addNode("IL", m_strItemCurrentLocn);
        if ((m_strItemHomeLocn != null) && (m_strItemHomeLocn.length() > 0)) oRequest.addNode("IN", m_strItemHomeLocn);
        // A library set directly through setLibrary also goes out as NS, whatever code it came
        // from.
        if ((m_strItemLibrary != null) && (m_strItemLibrary.length() > 0)) oRequest.addNode("NS", m_strItemLibrary);

        if ((m_strItemPermanent != null) && (m_strItemPermanent.length() > 0)) oRequest.addNode("IT", m_strItemPermanent);
        if ((m_strItemType != null) && (m_strItemType.length() > 0)) oRequest.addNode("IG", m_strItemType);

        if ((m_strTitleCatalogKey != null) && (m_strTitleCatalogKey.length() > 0)) oRequest.addNode("tJ", m_strTitleCatalogKey);
        if ((m_strTitleControlNum != null) && (m_strTitleControlNum.length() > 0)) oRequest.addNode("IU", m_strTitleControlNum);
        if ((m_strTitleFormat != null) && (m_strTitleFormat.length() > 0)) oRequest.addNode("IK", m_strTitleFormat);
        if ((m_strTitleOclcLibrary != null) && (m_strTitleOclcLibrary.length() > 0)) oRequest.addNode("aA", m_strTitleOclcLibrary);
        if ((m_strTitlePubyear != null) && (m_strTitlePubyear.length() > 0)) oRequest.addNode("IF", m_strTitlePubyear);
    }

    /**
     * Erase all values of this object and set them to NULL.
     */
    public void reset()
    {
        // The two groups share no fields, so the order of these two calls does not change the
        // result.
        resetItemInfo();
        resetTitleInfo();
    }

    /**
     * Erase all values of the item information of this object and set them to NULL.
     */
    public void resetItemInfo()
    {
        m_strItemCategory1 = null;
        m_strItemCategory2 = null;

        m_strItemCurrentLocn = null;
        m_strItemHomeLocn = null;
        m_strItemLibrary = null;

        m_strItemPermanent = null;
        m_strItemType = null;
    }

    /**
     * Erase all values of the title information of this object and set them to NULL.
     */
    public void resetTitleInfo()
    {
        m_strTitleCatalogKey = null;
        m_strTitleControlNum = null;
        m_strTitleFormat = null;
        m_strTitleOclcLibrary = null;
        m_strTitlePubyear = null;
    }

    /**
     * Compares an ItemRemoveInfo object to this one and indicates if they are
     * identical by content and class type.
     * @param oRight ItemRemoveInfo to compare to this one.
     * @return boolean True if the item remove info objects are identical; false otherwise.
     */
    @Override
    public boolean equals(Object oRight)
    {
        boolean bEqual = false;
        // Comparing getClass rather than using instanceof means an instance of a subclass never
        // equals an ItemRemoveInfo, even with identical fields. A null argument gives false.
        if ((oRight != null) && (oRight.getClass() == this.getClass()))
        {
            ItemRemoveInfo oItemInfo = (ItemRemoveInfo)oRight;
            // The && chain stops at the first field that differs, so the remaining fields are not
            // compared.
            bEqual = (Utils.equals(m_strItemCategory1, oItemInfo.m_strItemCategory1)) &&
                     (Utils.equals(m_strItemCategory2, oItemInfo.m_strItemCategory2)) &&
                     (Utils.equals(m_strItemCurrentLocn, oItemInfo.m_strItemCurrentLocn)) &&
                     (Utils.equals(m_strItemHomeLocn, oItemInfo.m_strItemHomeLocn)) &&
                     (Utils.equals(m_strItemLibrary, oItemInfo.m_strItemLibrary)) &&
                     (Utils.equals(m_strItemPermanent, oItemInfo.m_strItemPermanent)) &&
                     (Utils.equals(m_strItemType, oItemInfo.m_strItemType)) &&
                     (Utils.equals(m_strTitleCatalogKey, oItemInfo.m_strTitleCatalogKey)) &&
                     (Utils.equals(m_strTitleControlNum, oItemInfo.m_strTitleControlNum)) &&
                     (Utils.equals(m_strTitleFormat, oItemInfo.m_strTitleFormat)) &&
                     (Utils.equals(m_strTitleOclcLibrary, oItemInfo.m_strTitleOclcLibrary)) &&
                     (Utils.equals(m_strTitlePubyear, oItemInfo.m_strTitlePubyear));
        }
        return bEqual;
    }

    /**
     * Returns a hash code built from the same twelve fields that equals compares.
     * @return int Hash code of this object.
     */
    @Override
    public int hashCode()
    {
        // Objects.hash accepts null elements, so a freshly constructed or reset object hashes
        // without error. Using the same twelve fields as equals keeps equal objects on equal hash
        // codes.
        return Objects.hash(m_strItemCategory1, m_strItemCategory2, m_strItemCurrentLocn,
                            m_strItemHomeLocn, m_strItemLibrary, m_strItemPermanent, m_strItemType,
                            m_strTitleCatalogKey, m_strTitleControlNum, m_strTitleFormat,
                            m_strTitleOclcLibrary, m_strTitlePubyear);
    }

    /**
     * Create a new clone of this object.
     * @return Object New clone of this object.
     */
    @Override
    public Object clone()
    {
        ItemRemoveInfo oClone = null;
        try
        {
            // super.clone already copies every field reference. Strings are immutable, so the copy
            // and the original can share them, and a setter called on either replaces the
            // reference only in that object.
            ItemRemoveInfo oItemInfo = (ItemRemoveInfo)super.clone();
            oItemInfo.setItemCategory1(m_strItemCategory1);
            oItemInfo.setItemCategory2(m_strItemCategory2);
            oItemInfo.setCurrentLocation(m_strItemCurrentLocn);
            oItemInfo.setHomeLocation(m_strItemHomeLocn);
            oItemInfo.setLibrary(m_strItemLibrary);
            oItemInfo.setPermanent(m_strItemPermanent);
            oItemInfo.setItemType(m_strItemType);
            oItemInfo.setCatalogKey(m_strTitleCatalogKey);
            oItemInfo.setTitleControlNumber(m_strTitleControlNum);
            oItemInfo.setFormat(m_strTitleFormat);
            oItemInfo.setOclcLibrary(m_strTitleOclcLibrary);
            oItemInfo.setPubyear(m_strTitlePubyear);
            oClone = oItemInfo;
        }
        catch(CloneNotSupportedException ex)
        {
            // Because the class implements Cloneable, Object.clone does not throw here. If it ever
            // did, only a stack trace would be printed and null returned, so a caller casting the
            // result would receive null.
            ex.printStackTrace();
        }
        return oClone;
    }
}
