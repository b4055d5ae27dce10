package com.velsanix.hatwrapper.item.create;

import com.velsanix.hatwrapper.Flag;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.Transaction;
import com.velsanix.hatwrapper.collectionexchange.CEModule;
import com.velsanix.hatwrapper.exchangelibrary.ExchangeLibraryHeading;
import com.velsanix.hatwrapper.item.CallNumber;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.util.Utils;

/**
 * Builds the request for the second stage of item creation. Each optional field has a "not set"
 * marker: null for objects and -1 for the three short counts. addToRequest writes a node only for
 * fields that differ from that marker. The setters that check for null stop a caller from clearing
 * a field by passing null, so reset() is the only way back to the unset state. The exceptions are
 * the exchange library, barcode prefix and barcode subformat setters, which accept null.
 */
public class CreateItemPartB extends Transaction {

    private String m_uniqueId;
    private String m_format;
    /**
     * Must be non-null whenever addToRequest, equals or clone runs, because all three dereference
     * it without a check. The setter rejects null, and reset() keeps the rule by storing a fresh
     * CallNumber.
     */
    private CallNumber m_newCallNumber;
    private String m_entryList;
    private String m_newCopyNumber;
    private String m_itemLibrary;
    private String m_callNumberShelvingKey;
    private String m_catalogFlexibleKey;
    /**
     * The three short fields use -1 to mean "leave out of the request". reset() stores -1, but
     * Java starts short fields at 0. Until reset() runs or a value is set, 0 is what addToRequest
     * would write.
     */
    private short m_publicationYear;
    private String m_newItemID;
    private String m_homeLocation;
    private short m_itemNumberOfPieces;
    private String m_itemType;
    private Flag m_itemPermanence;
    private Flag m_itemRecirculate;
    private String m_itemPrice;
    private short m_itemTotalCharges;
    private String m_itemCategory1;
    private String m_itemCategory2;
    private String m_materialPolicyNameForNew006;
    private Flag m_catalogShadow;
    private Flag m_callNumberShadow;
    private Flag m_copyShadow;
    private String m_itemMediaDesk;
    private String m_masterOverride;
    private String m_CEOrigLibrary;
    private String m_strNewItemPrefix;
    private String m_strNewItemSubformat;
    private Flag m_availableSoon;

    public CreateItemPartB() {

        this((StackSpace) null, "JV");

    }

    /**
     * Create a new CreateItemPartB with the given stack space and application name.
     *
     * @param stackspace space to use
     * @param appName application name passed to the transaction
     */
    public CreateItemPartB(StackSpace stackspace, String appName) {

        super(stackspace, appName, "IV", 3);

    }

    /**
     * Sets the unique ID of the item being created. This element cannot be null.
     */
    public void setUniqueId(String uniqueId) {

        if (null == uniqueId)
            throw new IllegalArgumentException();

        m_uniqueId = uniqueId;

    }

    /**
     * Returns the unique ID of the item being created.
     */
    public String getUniqueId() {

        return m_uniqueId;

    }

    /**
     * Sets the item format. This element cannot be null.
     */
    public void setFormat(String format) {

        if (null == format)
            throw new IllegalArgumentException();

        m_format = format;

    }

    /**
     * Returns the item format.
     */
    public String getFormat() {

        return m_format;

    }

    /**
     * Sets the call number to be used. This element cannot be null.
     */
    public void setNewCallNumber(CallNumber newCallNumber) {

        if (null == newCallNumber)
            throw new IllegalArgumentException();

        m_newCallNumber = newCallNumber;

    }

    /**
     * Returns the call number to be used.
     */
    public CallNumber getNewCallNumber() {

        return m_newCallNumber;

    }

    /**
     * Sets the copy number of this new item. This element cannot be null.
     */
    public void setNewCopyNumber(String newCopyNumber) {

        if (null == newCopyNumber)
            throw new IllegalArgumentException();

        m_newCopyNumber = newCopyNumber;

    }

    /**
     * Returns the copy number of this new item.
     */
    public String getNewCopyNumber() {

        return m_newCopyNumber;

    }

    /**
     * Sets the entry list used when creating the item. This element cannot be null.
     */
    public void setEntryList(String entryList) {

        if (null == entryList)
            throw new IllegalArgumentException();

        m_entryList = entryList;

    }

    /**
     * Returns the entry list used when creating the item.
     */
    public String getEntryList() {

        return m_entryList;

    }

    /**
     * Sets the library to which the item belongs. This element cannot be null.
     */
    public void setItemLibrary(String itemLibrary) {

        if (null == itemLibrary)
            throw new IllegalArgumentException();

        m_itemLibrary = itemLibrary;

    }

    /**
     * Returns the library to which the item belongs.
     */
    public String getItemLibrary() {

        return m_itemLibrary;

    }

    /**
     * Sets the call number shelving key. This element cannot be null.
     */
    public void setCallNumberShelvingKey(String callNumberShelvingKey) {

        if (null == callNumberShelvingKey)
            throw new IllegalArgumentException();

        m_callNumberShelvingKey = callNumberShelvingKey;

    }

    /**
     * Returns the call number shelving key.
     */
    public String getCallNumberShelvingKey() {

        return m_callNumberShelvingKey;

    }

    /**
     * Sets the catalog flexible key. This element cannot be null.
     */
    public void setCatalogFlexibleKey(String catalogFlexibleKey) {

        if (null == catalogFlexibleKey)
            throw new IllegalArgumentException();

        m_catalogFlexibleKey = catalogFlexibleKey;

    }

    /**
     * Returns the catalog flexible key.
     */
    public String getCatalogFlexibleKey() {

        return m_catalogFlexibleKey;

    }

    /**
     * Sets the publication year. A value of -1 leaves it out of the request.
     */
    public void setPublicationYear(short publicationYear) {

        // There is no range check. Any value other than -1 is written, including 0 and other
        // negative numbers. The same holds for the number of pieces and the total charges.
        m_publicationYear = publicationYear;

    }

    /**
     * Returns the publication year, or -1 if not set.
     */
    public short getPublicationYear() {

        return m_publicationYear;

    }

    /**
     * Sets the number of pieces for the item. A value of -1 leaves it out of the request.
     */
    public void setItemNumberOfPieces(short itemNumberOfPieces) {

        m_itemNumberOfPieces = itemNumberOfPieces;

    }

    /**
     * Returns the number of pieces for the item, or -1 if not set.
     */
    public short getItemNumberOfPieces() {

        return m_itemNumberOfPieces;

    }

    /**
     * Sets the number of charges for this item. A value of -1 leaves it out of the request.
     */
    public void setItemTotalCharges(short itemTotalCharges) {

        m_itemTotalCharges = itemTotalCharges;

    }

    /**
     * Returns the number of charges for this item, or -1 if not set.
     */
    public short getItemTotalCharges() {

        return m_itemTotalCharges;

    }

    /**
     * Sets whether the item is permanent. This element cannot be null.
     */
    public void setItemPermanence(Flag itemPermanence) {

        if (null == itemPermanence)
            throw new IllegalArgumentException();

        m_itemPermanence = itemPermanence;

    }

    /**
     * Returns whether the item is permanent, or null if not set.
     */
    public Flag getItemPermanence() {

        return m_itemPermanence;

    }

    /**
     * Sets whether the item can recirculate. This element cannot be null.
     */
    public void setItemRecirculate(Flag itemRecirculate) {

        if (null == itemRecirculate)
            throw new IllegalArgumentException();

        m_itemRecirculate = itemRecirculate;

    }

    /**
     * Returns whether the item can recirculate, or null if not set.
     */
    public Flag getItemRecirculate() {

        return m_itemRecirculate;

    }

    /**
     * Sets the catalog record shadow flag. This element cannot be null.
     */
    public void setCatalogShadow(Flag catalogShadow) {

        if (null == catalogShadow)
            throw new IllegalArgumentException();

        m_catalogShadow = catalogShadow;

    }

    /**
     * Returns the catalog record shadow flag, or null if not set.
     */
    public Flag getCatalogShadow() {

        return m_catalogShadow;

    }

    /**
     * Sets the call number shadow flag. This element cannot be null.
     */
    public void setCallNumberShadow(Flag callNumberShadow) {

        if (null == callNumberShadow)
            throw new IllegalArgumentException();

        m_callNumberShadow = callNumberShadow;

    }

    /**
     * Returns the call number shadow flag, or null if not set.
     */
    public Flag getCallNumberShadow() {

        return m_callNumberShadow;

    }

    /**
     * Sets the copy shadow flag. This element cannot be null.
     */
    public void setCopyShadow(Flag copyShadow) {

        if (null == copyShadow)
            throw new IllegalArgumentException();

        m_copyShadow = copyShadow;

    }

    /**
     * Returns the copy shadow flag, or null if not set.
     */
    public Flag getCopyShadow() {

        return m_copyShadow;

    }

    /**
     * Sets the ID of the new item. This element cannot be null.
     */
    public void setNewItemID(String newItemID) {

        if (null == newItemID)
            throw new IllegalArgumentException();

        m_newItemID = newItemID;

    }

    /**
     * Returns the ID of the new item.
     */
    public String getNewItemID() {

        return m_newItemID;

    }

    /**
     * Sets the home location of the item. This element cannot be null.
     */
    public void setHomeLocation(String homeLocation) {

        if (null == homeLocation)
            throw new IllegalArgumentException();

        m_homeLocation = homeLocation;

    }
    
    /**
     * Returns the home location, or null if it has not been set.
     */
    public String getHomeLocation() {

        return m_homeLocation;

    }

    /**
     * Sets the item type. This element cannot be null.
     */
    public void setItemType(String itemType) {

        if (null == itemType)
            throw new IllegalArgumentException();

        m_itemType = itemType;

    }

    /**
     * Returns the item type.
     */
    public String getItemType() {

        return m_itemType;

    }

    /**
     * Sets the item price. This element cannot be null.
     */
    public void setItemPrice(String itemPrice) {

        if (null == itemPrice)
            throw new IllegalArgumentException();

        m_itemPrice = itemPrice;

    }

    /**
     * Returns the item price.
     */
    public String getItemPrice() {

        return m_itemPrice;

    }

    /**
     * Sets the item media desk. This element cannot be null.
     */
    public void setItemMediaDesk(String itemMediaDesk) {

        if (null == itemMediaDesk)
            throw new IllegalArgumentException();

        m_itemMediaDesk = itemMediaDesk;

    }

    /**
     * Returns the item media desk.
     */
    public String getItemMediaDesk() {

        return m_itemMediaDesk;

    }

    /**
     * Sets the first item statistical category. This element cannot be null.
     *
     * @param itemCategory1 set item category with this data
     */
    public void setItemCategory1(String itemCategory1) {

        if (null == itemCategory1)
            throw new IllegalArgumentException();

        m_itemCategory1 = itemCategory1;

    }

    /**
     * Returns the first item statistical category.
     */
    public String getItemCategory1() {

        return m_itemCategory1;

    }

    /**
     * Sets the second item statistical category. This element cannot be null.
     */
    public void setItemCategory2(String itemCategory2) {

        if (null == itemCategory2)
            throw new IllegalArgumentException();

        m_itemCategory2 = itemCategory2;

    }

    /**
     * Returns the second item statistical category.
     */
    public String getItemCategory2() {

        return m_itemCategory2;

    }

    /**
     * Sets the name of the material policy used for the new 006 field.
     * 
     * @param materialPolicyNameForNew006 name of material policy to be associated
     * @throws IllegalArgumentException if param null
     */
    public void setMaterialPolicyNameForNew006(String materialPolicyNameForNew006) {

        if (null == materialPolicyNameForNew006)
            throw new IllegalArgumentException();

        m_materialPolicyNameForNew006 = materialPolicyNameForNew006;

    }

    /**
     * Returns the name of the material policy used for the new 006 field.
     * 
     * @return name of material policy to be associated
     */
    public String getMaterialPolicyNameForNew006() {

        return m_materialPolicyNameForNew006;
    }

    /**
     * Sets the master override. This element cannot be null.
     */
    public void setMasterOverride(String masterOverride) {

        if (null == masterOverride)
            throw new IllegalArgumentException();

        m_masterOverride = masterOverride;

    }

    /**
     * Returns the master override.
     */
    public String getMasterOverride() {

        return m_masterOverride;

    }

    /**
     * Sets the name of the originating exchange library. The name is looked up in the exchange
     * location list and its key is sent with the request.
     */
    public void setCEOrigLibrary(String m_CEOrigLibrary) {

        // Unlike most setters, null is accepted here and means no ZV node is written. The value is
        // a name, and it is only turned into a key when the request is built.
        this.m_CEOrigLibrary = m_CEOrigLibrary;

    }

    /**
     * Get original library name
     * 
     * @return val
     */
    public String getCEOrigLibrary() {

        return m_CEOrigLibrary;

    }

    /**
     * New item barcode prefix
     * 
     * @param strNewItemPrefix barcode prefix
     */
    public void setNewItemPrefix(String strNewItemPrefix) {

        // A null or empty prefix is left out. A prefix is also ignored unless a subformat is
        // written under barcode validation mode "2".
        this.m_strNewItemPrefix = strNewItemPrefix;

    }

    /**
     * New item barcode checksum subformat
     * 
     * @param strNewItemSubformat subformat name
     */
    public void setNewItemSubformat(String strNewItemSubformat) {

        // A null or empty subformat is left out of the request, and then the prefix is dropped
        // with it.
        this.m_strNewItemSubformat = strNewItemSubformat;

    }

    /**
     * Marks the item as available soon.
     */
    public void setAvailableSoon() {

        // Only ever stores YES. Nothing but reset() clears it, so XH is either YES or absent from
        // the request.
        m_availableSoon = Flag.YES;

    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void addToRequest(Request request) {

        // Apart from the three setters that accept null, these tests only separate "never set
        // since reset()" from "set".
        if (null != m_uniqueId)
            request.addNode("DY", m_uniqueId);
        if (null != m_format)
            request.addNode("IK", m_format);

        // Written with no null or "not set" test, unlike the fields around it. The CallNumber
        // writes its own nodes into the request.
        m_newCallNumber.addToRequest(request);

        if (null != m_newCopyNumber)
            request.addNode("NB", m_newCopyNumber);
        if (null != m_entryList)
            request.addNode("Nc", m_entryList);
        if (null != m_itemLibrary)
            request.addNode("NS", m_itemLibrary);
        if (null != m_callNumberShelvingKey)
            request.addNode("Iq", m_callNumberShelvingKey);
        if (null != m_catalogFlexibleKey)
            request.addNode("IU", m_catalogFlexibleKey);
        if (-1 != m_publicationYear)
            request.addNode("IF", m_publicationYear);
        if (null != m_newItemID)
            request.addNode("NR", m_newItemID);
        if (null != m_homeLocation)
            request.addNode("IN", m_homeLocation);
        if (-1 != m_itemNumberOfPieces)
            request.addNode("I6", m_itemNumberOfPieces);
        if (null != m_itemType)
            request.addNode("IG", m_itemType);
        if (null != m_itemPermanence)
            request.addNode("IT", m_itemPermanence);
        if (null != m_itemRecirculate)
            request.addNode("IX", m_itemRecirculate);
        if (null != m_itemPrice)
            request.addNode("IP", m_itemPrice);
        if (-1 != m_itemTotalCharges)
            request.addNode("If", m_itemTotalCharges);
        if (null != m_itemCategory1)
            request.addNode("NX", m_itemCategory1);
        if (null != m_itemCategory2)
            request.addNode("NY", m_itemCategory2);
        if (null != m_materialPolicyNameForNew006)
            request.addNode("nJ", m_materialPolicyNameForNew006);
        if (null != m_catalogShadow)
            request.addNode("JE", m_catalogShadow);
        if (null != m_callNumberShadow)
            request.addNode("JF", m_callNumberShadow);
        if (null != m_copyShadow)
            request.addNode("JG", m_copyShadow);
        if (null != m_itemMediaDesk)
            request.addNode("I8", m_itemMediaDesk);
        if (null != m_masterOverride)
            request.addNode("OM", m_masterOverride);
        // barcode subformat and prefix are only sent when barcode validation mode is "2"
        if (Clib.strEqual("2", ConfigLib.getConfig("_CFG_BARCODE_VALIDATION")) && null != m_strNewItemSubformat && m_strNewItemSubformat.length() > 0){
            request.addNode("1s", m_strNewItemSubformat);
            // The prefix is only considered once a non-empty subformat has been written, so a
            // prefix on its own is never sent. An empty prefix counts as unset.
            if( null != m_strNewItemPrefix && m_strNewItemPrefix.length() > 0 ){
                request.addNode("1p", m_strNewItemPrefix);
            }
        }
        // The stored value is a library name. The request carries the key of the matching exchange
        // location instead.
        if (null != m_CEOrigLibrary) {
            try {
                // The exchange location list is fetched again on every call to addToRequest, with
                // a new stack space each time.
                for (ExchangeLibraryHeading elh : CEModule.getExchangeLocationList(new StackSpace(null), false)
                        .getLocations()) {
                    // This is an exact, case-sensitive match, and the first location with this
                    // name wins. If no location matches, no ZV node is written and nothing reports
                    // it.
                    if (elh.getName().equals(m_CEOrigLibrary)) {
                        request.addNode("ZV", elh.getKey());
                        break;
                    }
                }
            } catch (HatWrapperException hwe) {
                // A failed lookup stops the request from being built, so it is never sent
                // without the ZV node.
                throw new IllegalStateException("Exchange location lookup failed", hwe);
            }
        }
        // Written last, after the exchange library lookup, whether or not a location matched.
        if( m_availableSoon != null ){
            request.addNode("XH", m_availableSoon);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void reset() {

        // Returns every field to its "not sent" marker so the object can be reused for another
        // request.
        m_uniqueId = null;
        m_format = null;
        // A fresh object rather than null, because addToRequest, equals and clone call methods on
        // this field without checking it.
        m_newCallNumber = new CallNumber();
        m_newCopyNumber = null;
        m_entryList = null;
        m_newCopyNumber = null;
        m_itemLibrary = null;
        m_callNumberShelvingKey = null;
        m_catalogFlexibleKey = null;
        // -1, not 0, is the value addToRequest tests for on these short fields.
        m_publicationYear = -1;
        m_newItemID = null;
        m_homeLocation = null;
        m_itemNumberOfPieces = -1;
        m_itemType = null;
        m_itemPermanence = null;
        m_itemRecirculate = null;
        m_itemPrice = null;
        m_itemTotalCharges = -1;
        m_itemCategory1 = null;
        m_itemCategory2 = null;
        m_materialPolicyNameForNew006 = null;
        m_catalogShadow = null;
        m_callNumberShadow = null;
        m_copyShadow = null;
        m_itemMediaDesk = null;
        m_masterOverride = null;
        m_CEOrigLibrary = null;
        m_strNewItemPrefix = null;
        m_strNewItemSubformat = null;
        m_availableSoon = null;

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object other) {

        if (null == other)
            return false;
        // Requires an exact class match, so an instance of a subclass never equals an instance of
        // this class. This keeps equals symmetric.
        if (other.getClass() != this.getClass())
            return false;

        CreateItemPartB cItemB = (CreateItemPartB) other;

        // Includes the superclass state as well. m_newCallNumber is dereferenced here, so it must
        // be non-null on this side of the comparison.
        return super.equals(cItemB) && Utils.equals(m_uniqueId, cItemB.m_uniqueId)
                && Utils.equals(m_format, cItemB.m_format)
                && m_newCallNumber.equals(cItemB.m_newCallNumber)
                && Utils.equals(m_newCopyNumber, cItemB.m_newCopyNumber)
                && Utils.equals(m_entryList, cItemB.m_entryList)
                && Utils.equals(m_newCopyNumber, cItemB.m_newCopyNumber)
                && Utils.equals(m_itemLibrary, cItemB.m_itemLibrary)
                && Utils.equals(m_callNumberShelvingKey, cItemB.m_callNumberShelvingKey)
                && Utils.equals(m_catalogFlexibleKey, cItemB.m_catalogFlexibleKey)
                && m_publicationYear == cItemB.m_publicationYear
                && Utils.equals(m_newItemID, cItemB.m_newItemID)
                && Utils.equals(m_homeLocation, cItemB.m_homeLocation)
                && m_itemNumberOfPieces == cItemB.m_itemNumberOfPieces
                && Utils.equals(m_itemType, cItemB.m_itemType)
                && Utils.equals(m_itemPermanence, cItemB.m_itemPermanence)
                && Utils.equals(m_itemRecirculate, cItemB.m_itemRecirculate)
                && Utils.equals(m_itemPrice, cItemB.m_itemPrice)
                && m_itemTotalCharges == cItemB.m_itemTotalCharges
                && Utils.equals(m_itemCategory1, cItemB.m_itemCategory1)
                && Utils.equals(m_itemCategory2, cItemB.m_itemCategory2)
                && Utils.equals(m_materialPolicyNameForNew006, cItemB.m_materialPolicyNameForNew006)
                && Utils.equals(m_catalogShadow, cItemB.m_catalogShadow)
                && Utils.equals(m_callNumberShadow, cItemB.m_callNumberShadow)
                && Utils.equals(m_copyShadow, cItemB.m_copyShadow)
                && Utils.equals(m_itemMediaDesk, cItemB.m_itemMediaDesk)
                && Utils.equals(m_masterOverride, cItemB.m_masterOverride)
                && Utils.equals(m_CEOrigLibrary, cItemB.m_CEOrigLibrary)
                && Utils.equals(m_strNewItemPrefix, cItemB.m_strNewItemPrefix)
                && Utils.equals(m_strNewItemSubformat, cItemB.m_strNewItemSubformat)
                && Utils.equals(m_availableSoon, cItemB.m_availableSoon);

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object clone() {

        // Only the CallNumber gets its own copy. Strings are immutable, and the Flag values are
        // shared by reference with the original.
        CreateItemPartB clone = (CreateItemPartB) super.clone();
        clone.m_uniqueId = m_uniqueId;
        clone.m_format = m_format;
        clone.m_newCallNumber = (CallNumber) m_newCallNumber.clone();
        clone.m_newCopyNumber = m_newCopyNumber;
        clone.m_entryList = m_entryList;
        clone.m_newCopyNumber = m_newCopyNumber;
        clone.m_itemLibrary = m_itemLibrary;
        clone.m_callNumberShelvingKey = m_callNumberShelvingKey;
        clone.m_catalogFlexibleKey = m_catalogFlexibleKey;
        clone.m_publicationYear = m_publicationYear;
        clone.m_newItemID = m_newItemID;
        clone.m_homeLocation = m_homeLocation;
        clone.m_itemNumberOfPieces = m_itemNumberOfPieces;
        clone.m_itemType = m_itemType;
        clone.m_itemPermanence = m_itemPermanence;
        clone.m_itemRecirculate = m_itemRecirculate;
        clone.m_itemPrice = m_itemPrice;
        clone.m_itemTotalCharges = m_itemTotalCharges;
        clone.m_itemCategory1 = m_itemCategory1;
        clone.m_itemCategory2 = m_itemCategory2;
        clone.m_materialPolicyNameForNew006 = m_materialPolicyNameForNew006;
        clone.m_catalogShadow = m_catalogShadow;
        clone.m_callNumberShadow = m_callNumberShadow;
        clone.m_copyShadow = m_copyShadow;
        clone.m_itemMediaDesk = m_itemMediaDesk;
        clone.m_masterOverride = m_masterOverride;
        clone.m_CEOrigLibrary = m_CEOrigLibrary;
        clone.m_strNewItemPrefix = m_strNewItemPrefix;
        clone.m_strNewItemSubformat = m_strNewItemSubformat;
        clone.m_availableSoon = m_availableSoon;

        return clone;

    }

}
