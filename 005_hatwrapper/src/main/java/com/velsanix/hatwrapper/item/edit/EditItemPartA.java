package com.velsanix.hatwrapper.item.edit;

import com.velsanix.hatwrapper.Flag;
import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.Transaction;
import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.util.Utils;

/**
 * The Edit Item Part A transaction.
 *
 * <p>
 * The Item Edit Part A transaction has the following input tags:
 *
 * <table>
 *  <td><b>Tag</b></td><td><b>Definition</b></td><td><b>Description</b></td>
 *  <tr><td>IS</td><td>Copy Number</td><td>Uniquely identifies the item copy to be selected.</td></tr>
 *  <tr><td>IT</td><td>Item Barcode</td><td>Uniquely identifies the item to be selected.</td></tr>
 *  <tr><td>nJ</td><td>Format where to add if New</td><td>Determine how the 006 for the holdings is formatted
 *      if the holdings record was originally created in the old format.</td></tr>
 *  <tr><td>Nf</td><td>Entry List</td><td>Used to help narrow down the number of tags returned.</td></tr>
 *  <tr><td>Ne</td><td>Empty Tags For Title/Holdings Record</td><td>Couples (952 and Others) with no
 *      title or holdings record data.</td></tr>
 *  <tr><td>JD</td><td>Display Fixed Fields Right Away</td><td>Returns the fixed fields for the item in
 *      the next transaction.</td></tr>
 *  <tr><td>DF</td><td>Display Charges</td><td>Display charges for the selected item when the item is not in
 *      the LCD.</td></tr>
 *  <tr><td>DE</td><td>Display Comments</td><td>Display item comments in the record.</td></tr>
 *  <tr><td>nV</td><td>Send Holdings Record</td><td>The holdings record is sent for editing.</td></tr>
 *  <tr><td>nU</td><td>Holdings Key</td><td>The identifier for the holdings record.</td></tr>
 *  <tr><td>YA</td><td>Sort 880s</td><td>Sort paired 880 fields.</td></tr>
 * </table>
 */
public final class EditItemPartA extends Transaction {
    /**
     * Useful constant if you just want None of the pieces.
     */
    public static final String NONE = "NONE";

    /**
     * Useful constant if you just want all of the tags.
     */
    public static final String ALL = "ALL";

    /**
     * Useful constant if you just want the brief tags.
     */
    public static final String BRIEF = "BRIEF";

    /**
     * Useful constant if you just want the full tags.
     */
    public static final String FULL = "FULL";

    /**
     * Useful constant if you just want the template tags.
     */
    public static final String TEMPLATE = "TEMPLATE";


	// Tag Definitions start here.
    /**
     * The item identifier.
     */
    private ItemIdentifier m_ItemIdentifier;

    /**
     * The exact copy number of the item.
     */
    private short m_nCopyCount;

    /**
     * The format where you want to add if new.
     */
    private String m_strFormatWhereToAddNew006;

    /**
     * The entries you want to display.
     */
    private String m_strEntryList;

    /**
     * The empty tags for title/holdings record.
     */
    private Flag m_EmptyTagsForTitleRecord;

    /**
     * Display the fixed fields flag.
     */
    private Flag m_DisplayFixedFields;

    /**
     * Display the charges for the item.
     */
    private Flag m_DisplayCharges;

    /**
     * Display the comments for the item.
     */
    private Flag m_DisplayComments;

    /**
     * Send holdings record flag.
     */
    private Flag m_SendHoldingsRecord;

    /**
     * The actual key for the holdings record.
     */
    private String m_strHoldingsRecordId;
    /**
     * Called to help sort multiple 880s with link number.
     */
    private Flag m_Sort880s;


    /**
     * Default constructor.
     */
    public EditItemPartA() {
        // Default transaction ID IA with no StackSpace.
        this(null, "IA");
    }

    /**
     * Conversion constructor.
     *
     * <p>
     * Retrieves an item (selected with an item key) from an LSP system for
     * editing.
     *
     * @param ss    The StackSpace to associate with.
     * @param strTransactionID The attempted transaction ID.
     */
    public EditItemPartA(final StackSpace ss, final String strTransactionID) {
        super(ss, strTransactionID, "IV", 3);
    }

    // Tag Declarations start here.
    /**
     * Sets the ItemIdentifier object, it is used to select an item.
     *
     * @param itemIdentifier    The identifier instance to set to.
     */
    public void setItemIdentifier(final ItemIdentifier itemIdentifier) {
        // A null argument is ignored and the existing identifier kept, so a null cannot clear the
        // selection.
        if(itemIdentifier != null) {
            m_ItemIdentifier = itemIdentifier;
        }
    }

    /**
     * Returns the ItemIdentifier object.
     * @return The item identifier.
     */
    public ItemIdentifier getItemIdentifier() {
        return m_ItemIdentifier;
    }

    /**
     * Sets the Copy Number Tag IS, which is used with the item identifier
     * to select an item.
     *
     * @param count The copy number to set to.
     */
    public void setCopyCount(final short count) {
        m_nCopyCount = count;
    }

    /**
     * Returns the Copy Number.
     * @return The copy number.
     */
    public short getCopyCount() {
        return m_nCopyCount;
    }

    /**
     * Sets the Format where to add if New Tag nJ.
     *
     * @param where Determine where in the 006 that the holdings record is formated
     *      if the holdings record was originally created in the old format.
     */
    public void setFormatWhereToAddNew006(final String where) {
        m_strFormatWhereToAddNew006 = where;
    }

    /**
     * Returns the value of the Format where to add if New.
     * @return The value of Format where to add if New.
     */
    public String getFormatWhereToAddNew006() {
        return m_strFormatWhereToAddNew006;
    }

    /**
     * Sets the Entry list.
     *
     * @param entryList Set the tags you want to display.
     */
    public void setEntryList(final String entryList) {
        m_strEntryList = entryList;
    }

    /**
     * Returns the value of the Entry list.
     * @return The value of entry list.
     */
    public String getEntryList() {
        return m_strEntryList;
    }

    /**
     * Sets the empty tag for title record.
     * <p>
     *
     * @param flag Add tags to the title record if doesn't have them.
     */
    public void setEmptyTagForTitleRecord(final Flag flag) {
        m_EmptyTagsForTitleRecord = flag;
    }

    /**
     * Gets the empty tags for title record.
     * @return The empty tags for title record.
     */
    public Flag getEmptyTagForTitleRecord() {
        return m_EmptyTagsForTitleRecord;
    }

    /**
     * Sets the Display Fixed Fields flag,
     * <p>
     * this is useful for when working with holdings records,
     * if this tag is set to Flag.Yes, and a holdings record is
     * sent with Part A, this will Display the fixed fields in the
     * part A response (assuming holdings option is turned on).
     * <p>
     * @param flag Whether to display the fields or not.
     */
    public void setDisplayFixedFields(final Flag flag) {
        m_DisplayFixedFields = flag;
    }

    /**
     * Gets the displayfixedfields flag.
     * @return The display fixed fields flag.
     */
    public Flag getDisplayFixedFields() {
        return m_DisplayFixedFields;
    }

    /**
     * Sets the Display Charges flag,
     * <p>
     * @param flag Whether to display the charges or not.
     */
    public void setDisplayCharges(final Flag flag) {
        m_DisplayCharges = flag;
    }

    /**
     * Gets the display charges.
     * @return The display charges flag.
     */
    public Flag getDisplayCharges() {
        return m_DisplayCharges;
    }

    /**
     * Sets the Display Comments flag,
     * <p>
     * @param flag Whether to display the comment or not.
     */
    public void setDisplayComments(final Flag flag) {
        m_DisplayComments = flag;
    }

    /**
     * Gets the display comments.
     * @return The display comments flag.
     */
    public Flag getDisplayComments() {
        return m_DisplayComments;
    }

    /**
     * Sets the send holdings record for editing.
     *
     * @param flag Whether you want the holding record to be returned for editing.
     */
    public void setSendHoldingsRecord(final Flag flag) {
        m_SendHoldingsRecord = flag;
    }

    /**
     * Gets the send holdings record flag.
     * @return The send holdings record flag.
     */
    public Flag getSendHoldingsRecord() {
        return m_SendHoldingsRecord;
    }

    /**
     * Sets the actual key for the holdings record.
     *
     * @param strHoldingsRecordId Actual key for the holdings record.
     */
    public void setHoldingsRecordID(final String strHoldingsRecordId) {
        m_strHoldingsRecordId = strHoldingsRecordId;
    }

    /**
     * Gets the holdings record ID.
     * @return The holdings record ID.
     */
    public String getHoldingsRecordID() {
        return m_strHoldingsRecordId;
    }
    
    /**
     * Turn on the sort of 880s if the CharacterSet is UTF8 and
     * the global system pref paired_fields_global is set to Y.
     */
    public void setSort880s(){
        // make sure that character set is utf8.
        if (Clib.strEqual(StationPreference.getCharacterSet(),
                          "UTF8")) {
            // Both conditions must hold: the station character set is UTF8 and the system setting
            // paired_fields_global is Y. Otherwise the flag keeps whatever it had. This method
            // never clears it; only reset() does.
            if (Clib.strEqual(ConfigLib.getSystem("paired_fields_global"), 
                          "Y"))
                m_Sort880s=Flag.YES;
        }
    }

    /**
     * Add the provided value to the request.
     *
     * @param request    The request instance to add the tag to.
     */
    protected void addToRequest(final Request request) {
        // Throws NullPointerException if neither reset() nor setItemIdentifier has supplied an
        // identifier.
        m_ItemIdentifier.addToRequest(request);
        // Only a positive copy count is sent; both 0 and the -1 from reset() leave IS out.
        if(m_nCopyCount > 0)
            request.addNode("IS", m_nCopyCount);
        // Null strings are left out of the request entirely.
        if(m_strFormatWhereToAddNew006 != null)
            request.addNode("nJ", m_strFormatWhereToAddNew006);
        if(m_strEntryList != null)
            request.addNode("Nf", m_strEntryList);
        // Unlike the copy count and the string tags, these five flags are passed to the request
        // even when null, so how an unset flag is written is left to Request.addNode.
        request.addNode("Ne", m_EmptyTagsForTitleRecord);
        request.addNode("JD", m_DisplayFixedFields);
        request.addNode("DF", m_DisplayCharges);
        request.addNode("DE", m_DisplayComments);
        request.addNode("nV", m_SendHoldingsRecord);
        // The holdings key is passed even when null, through the addNode overload that takes an
        // extra int argument, here 10.
        request.addNode("nU", m_strHoldingsRecordId, 10);
        // YA is sent only when setSort880s has switched sorting on, or when a clone carried that
        // value over.
        if (m_Sort880s != null) {
            request.addNode("YA", m_Sort880s);
        }
    }


    /**
     * Resets this transaction and all variables related to it.
     */
    public void reset() {
        // A fresh, empty identifier, so addToRequest does not dereference null after a reset.
        m_ItemIdentifier = new ItemIdentifier();
        // -1 is the no-copy marker; addToRequest skips values below 1.
        m_nCopyCount = -1;
        m_strFormatWhereToAddNew006 = null;
        m_strEntryList = null;
        m_EmptyTagsForTitleRecord = null;
        m_DisplayFixedFields = null;
        m_DisplayCharges = null;
        m_DisplayComments= null;
        m_SendHoldingsRecord = null;
        m_strHoldingsRecordId = null;
        // This is the only place m_Sort880s goes back to null, which stops YA being sent.
        m_Sort880s = null;

    }

    /**
     * Determines if two objects are equal by comparing each status variable.
     *
     * @param object    The item to check against.
     * @return True if both objects are equal in value and if they are the
     * same object type.
     */
    public boolean equals(final Object object) {
        // Comparing getClass keeps other types out; the class is final, so only another
        // EditItemPartA can be equal.
        if(object == null || object.getClass() != this.getClass()) {
            return(false);
        }

        final EditItemPartA that = (EditItemPartA)object;
        // Strings are compared null-safely with Utils.equals, and Flag fields by identity with ==.
        // m_ItemIdentifier is dereferenced, so this side must hold an identifier.
        return super.equals(object) &&
            m_ItemIdentifier.equals(that.m_ItemIdentifier) &&
            m_nCopyCount == that.m_nCopyCount &&
            Utils.equals(m_strFormatWhereToAddNew006, that.m_strFormatWhereToAddNew006) &&
            Utils.equals(m_strEntryList, that.m_strEntryList) &&
            m_EmptyTagsForTitleRecord == that.m_EmptyTagsForTitleRecord &&
            m_DisplayFixedFields == that.m_DisplayFixedFields &&
            m_DisplayCharges == that.m_DisplayCharges &&
            m_DisplayComments == that.m_DisplayComments &&
            m_SendHoldingsRecord == that.m_SendHoldingsRecord &&
            Utils.equals(m_strHoldingsRecordId, that.m_strHoldingsRecordId) &&
            m_Sort880s == that.m_Sort880s;
    }

    /**
     * Returns a deep copy of this object.
     * @return A copy of this object.
     */
    public Object clone() {
        final EditItemPartA clone    = (EditItemPartA)super.clone();

        // Only the identifier is cloned. The strings are immutable, and the Flag values are shared
        // references with the original.
        clone.setItemIdentifier((ItemIdentifier)m_ItemIdentifier.clone());
        clone.setCopyCount(m_nCopyCount);
        // Assigning fields directly has the same effect as the setters, which are plain
        // assignments.
        clone.m_strFormatWhereToAddNew006 = m_strFormatWhereToAddNew006;
        clone.m_strEntryList=m_strEntryList;
        clone.setEmptyTagForTitleRecord(m_EmptyTagsForTitleRecord);
        clone.setDisplayFixedFields(m_DisplayFixedFields);
        clone.setDisplayCharges(m_DisplayCharges);
        clone.setDisplayComments(m_DisplayComments);
        clone.setSendHoldingsRecord(m_SendHoldingsRecord);
        clone.m_strHoldingsRecordId=m_strHoldingsRecordId;
        // Copied as is, so a clone keeps sorting on without rechecking the character set or the
        // system setting.
        clone.m_Sort880s=m_Sort880s; 
        return(clone);
    }
}
