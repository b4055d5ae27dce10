package com.velsanix.hatwrapper.item.display;

import com.velsanix.hatwrapper.Flag;
import com.velsanix.hatwrapper.HatWrapper;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.Transaction;
import com.velsanix.hatwrapper.item.DisplayItemOptions;
import com.velsanix.hatwrapper.policies.Policies;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.translation.Translation;
import com.velsanix.util.Utils;

/**
 * A Display 1 Item transaction for review records. The item is looked up
 * either by catalog flexible key or by call number, and may be filtered by
 * review status and reviewing cataloging library.
 */
public class Display1ItemReviewRecord extends Transaction {
    /**
     * A logical call number to be searched.
     */
    private String             callNumber;

    /**
     * The search key which is on review.
     */
    private String             catalogFlexibleKey;

    /**
     * The review status to be searched.
     */
    private String             catalogReviewStatus;

    /**
     * The cataloging library searched.
     */
    private String             reviewCatalogingLibrary;

    /**
     * The boolean flag indicating that holdings data is included in the list.
     */
    private Flag                displayHoldings;

    /**
     * The boolean flag indicating that order data is included in the list.
     */
    private Flag                displayOrders;

    /**
     * The code of the library for which to display.
     */
    private String             libraryForDisplay1Item;

    /**
     * The boolean flag indicating that fixed fields are included in the list.
     */
    private Flag                displayFixedFields;

    /**
     * The boolean flag indicating that hypertext information is included in the
     * list.
     */
    private Flag                displayHypertextInfo;

    /** The customization options. */
    private DisplayItemOptions displayOptions;
    /**
     * Creates an instance of a Display1ItemReviewRecord object.
     */
    public Display1ItemReviewRecord() {
        // Defaults to the "DA" transaction code with no stack space.
        this(null, "DA"); //$NON-NLS-1$
    }

    /**
     * Creates an instance of a Display1ItemReviewRecord object.
     * 
     * @param space - the software transaction used by the data space factory to
     * manage transactions.
     * @param strLogicalSystem the transaction code
     */
    public Display1ItemReviewRecord(StackSpace space, String strLogicalSystem) {
        // No secondary code is passed, and the fourth argument is 3. displayOptions starts with
        // the default options, as after reset().
        super(space, strLogicalSystem, null, 3);

        // initialize instance variables
        callNumber = null;
        // These explicit nulls and the default display options match reset().
        catalogFlexibleKey = null;
        catalogReviewStatus = null;
        reviewCatalogingLibrary = null;
        displayHoldings = null;
        displayOrders = null;
        libraryForDisplay1Item = null;
        displayFixedFields = null;
        displayHypertextInfo = null;
        displayOptions = new DisplayItemOptions();
    }

    /**
     * Copies the critical data from the Display1ItemReviewRecord to the request.
     * 
     * @param request - the Request object on which the type specific
     * Display1ItemReviewRecord fields are held.
     */
    protected void addToRequest(Request request) {
        // The key and the call number are mutually exclusive in the request. The key wins when
        // both are set, and the call number is sent only when the key is null. An empty string
        // still counts as set here, unlike in toString().
        if (catalogFlexibleKey != null)
            request.addNode("IU", catalogFlexibleKey, 14); //$NON-NLS-1$
        else if (callNumber != null)
            request.addNode("IQ", callNumber, 40); //$NON-NLS-1$

        // Each remaining field is optional. A null value leaves its node out entirely instead of
        // sending a default.
        if (catalogReviewStatus != null)
            request.addNode("N2", catalogReviewStatus); //$NON-NLS-1$
        if (reviewCatalogingLibrary != null)
            request.addNode("N3", reviewCatalogingLibrary); //$NON-NLS-1$
        if (displayHoldings != null)
            request.addNode("NC", displayHoldings); //$NON-NLS-1$
        if (displayOrders != null)
            request.addNode("DP", displayOrders); //$NON-NLS-1$
        if (libraryForDisplay1Item != null)
            request.addNode("DX", libraryForDisplay1Item); //$NON-NLS-1$
        if (displayFixedFields != null)
            request.addNode("JD", displayFixedFields); //$NON-NLS-1$
        if (displayHypertextInfo != null)
            request.addNode("dk", displayHypertextInfo); //$NON-NLS-1$

        // The options are always added last and must not be null at this point.
        displayOptions.addToRequest(request);
    }

    /**
     * Returns this Display1ItemReviewRecord to its originally constructed state.
     * This method will clear any data, options, and flags set for this
     * Display1ItemReviewRecord.
     */
    public void reset() {
        callNumber = null;
        catalogFlexibleKey = null;
        catalogReviewStatus = null;
        reviewCatalogingLibrary = null;
        displayHoldings = null;
        displayOrders = null;
        libraryForDisplay1Item = null;
        displayFixedFields = null;
        displayHypertextInfo = null;
        // A new default options object is created, so the record can be sent after reset() without
        // calling setDisplayOptions().
        displayOptions = new DisplayItemOptions();
    }

    /**
     * Creates and returns a clone of this Display1ItemReviewRecord object.
     * 
     * @return The Object clone of the Display1ItemReviewRecord.
     */
    public Object clone() {
        // Strings and Flag values are shared with the copy through the setters. Only the options
        // object is cloned, so each copy's options can change independently.
        Display1ItemReviewRecord clone = (Display1ItemReviewRecord)super
                .clone();

        clone.setCallNumber(callNumber);
        clone.setCatalogFlexibleKey(catalogFlexibleKey);
        clone.setCatalogReviewStatus(catalogReviewStatus);
        clone.setReviewCatalogingLibrary(reviewCatalogingLibrary);
        clone.setDisplayHoldings(displayHoldings);
        clone.setDisplayOrders(displayOrders);
        clone.setLibraryForDisplay1Item(libraryForDisplay1Item);
        clone.setDisplayFixedFields(displayFixedFields);
        clone.setDisplayHypertextInfo(displayHypertextInfo);
        clone.setDisplayOptions((DisplayItemOptions)displayOptions.clone());

        return clone;
    }

    /**
     * Compares this object to another object that may or may not be a
     * Display1ItemReviewRecord. If the two objects are not exactly of the same
     * class, this method will return false. Otherwise, every key field, including
     * any associated data, must be identical in every way before this method will
     * return true.
     * 
     * @param that the other object against which to measure equality.
     * @return true if the two objects are equal, otherwise false.
     */
    public boolean equals(Object that) {
        // The exact class match means a subclass instance never equals a Display1ItemReviewRecord,
        // and the reverse also holds. This keeps equals symmetric for this non-final class.
        if (that == null || that.getClass() != this.getClass())
            return false;
        Display1ItemReviewRecord rhso = (Display1ItemReviewRecord)that;

        // The options are compared last, using their own equals().
        return super.equals(that)
                && com.velsanix.util.Utils.equals(callNumber, rhso.callNumber)
                && com.velsanix.util.Utils.equals(catalogFlexibleKey,
                        rhso.catalogFlexibleKey)
                && com.velsanix.util.Utils.equals(catalogReviewStatus,
                        rhso.catalogReviewStatus)
                && com.velsanix.util.Utils.equals(reviewCatalogingLibrary,
                        rhso.reviewCatalogingLibrary)
                && com.velsanix.util.Utils.equals(displayHoldings,
                        rhso.displayHoldings)
                && com.velsanix.util.Utils.equals(displayOrders,
                        rhso.displayOrders)
                && com.velsanix.util.Utils.equals(libraryForDisplay1Item,
                        rhso.libraryForDisplay1Item)
                && com.velsanix.util.Utils.equals(displayFixedFields,
                        rhso.displayFixedFields)
                && com.velsanix.util.Utils.equals(displayHypertextInfo,
                        rhso.displayHypertextInfo)
                && displayOptions.equals(rhso.displayOptions);
    }

    /**
     * Gets the logical call number specified for this Display1ItemReviewRecord.
     * 
     * @return The call number specified for this Display1ItemReviewRecord, or null
     * if none is available.
     */
    public String getCallNumber() {
        return callNumber;
    }

    /**
     * Gets the catalog key for the title whose call numbers are to be searched.
     * 
     * @return The catalog key to be analyzed by this Display1ItemReviewRecord.
     */
    public String getCatalogFlexibleKey() {
        return catalogFlexibleKey;
    }

    /**
     * Gets the setting defining the review status to be searched. If null, no
     * review status is sent in the request.
     * 
     * @return The review status flag for this Display1ItemReviewRecord.
     */
    public String getCatalogReviewStatus() {
        return catalogReviewStatus;
    }

    /**
     * Gets the flag instructing whether fixed fields should be reviewed for any
     * call number in the list.
     * 
     * @return The review fixed fields flag for this Display1ItemReviewRecord.
     */
    public Flag getDisplayFixedFields() {
        return displayFixedFields;
    }

    /**
     * Gets the flag instructing whether holdings data should be reviewed for any
     * call number in the list.
     * 
     * @return The review holdings fields flag for this Display1ItemReviewRecord.
     */
    public Flag getDisplayHoldings() {
        return displayHoldings;
    }

    /**
     * Gets the flag instructing whether hypertext information should be reviewed
     * for any call number in the list.
     * 
     * @return The review hypertext information flag for this
     * Display1ItemReviewRecord.
     */
    public Flag getDisplayHypertextInfo() {
        return displayHypertextInfo;
    }

    /**
     * Gets the flag instructing whether order data should be reviewed for any
     * call number in the list.
     * 
     * @return The review order data flag for this Display1ItemReviewRecord.
     */
    public Flag getDisplayOrders() {
        return displayOrders;
    }

    /**
     * Gets the library whose record is to be displayed. If null, no library
     * code is sent in the request.
     * 
     * @return The set library code for this Display1ItemReviewRecord.
     */
    public String getLibraryForDisplay1Item() {
        return libraryForDisplay1Item;
    }

    /**
     * Gets the cataloging library to be reviewed.
     * 
     * @return The set review cataloging library for this
     * Display1ItemReviewRecord.
     */
    public String getReviewCatalogingLibrary() {
        return reviewCatalogingLibrary;
    }

    /**
     * Sets the logical call number for which to display item data. The call
     * number is only sent if no catalog flexible key is set.
     * 
     * @param callNumber The logical call number that is to be specified for this
     * Display1ItemReviewRecord.
     */
    public void setCallNumber(String callNumber) {
        this.callNumber = callNumber;
    }

    /**
     * Sets the catalog key for the title whose call numbers are to be reviewed.
     * When set, it takes precedence over the call number.
     * 
     * @param catalogFlexibleKey The catalogFlexibleKey to set for this
     * Display1ItemReviewRecord.
     */
    public void setCatalogFlexibleKey(String catalogFlexibleKey) {
        this.catalogFlexibleKey = catalogFlexibleKey;
    }

    /**
     * Sets the review status to be searched. If null, no review status is sent
     * in the request.
     * 
     * @param catalogReviewStatus The review status to define for this
     * Display1ItemReviewRecord.
     */
    public void setCatalogReviewStatus(String catalogReviewStatus) {
        this.catalogReviewStatus = catalogReviewStatus;
    }

    /**
     * Sets the flag to instruct the user to review fixed fields for any call
     * number in the list.
     * 
     * @param displayFixedFields The reviewFixedFields flag for this
     * Display1ItemReviewRecord.
     */
    public void setDisplayFixedFields(Flag displayFixedFields) {
        this.displayFixedFields = displayFixedFields;
    }

    /**
     * Sets the flag to instruct the user to review holdings data for any call
     * number in the list.
     * 
     * @param displayHoldings The reviewHoldings flag for this
     * Display1ItemReviewRecord.
     */
    public void setDisplayHoldings(Flag displayHoldings) {
        this.displayHoldings = displayHoldings;
    }

    /**
     * Sets the flag to instruct the user to review hypertext data for any call
     * number in the list.
     * 
     * @param displayHypertextInfo The reviewHypertextInfo flag for this
     * Display1ItemReviewRecord.
     */
    public void setDisplayHypertextInfo(Flag displayHypertextInfo) {
        this.displayHypertextInfo = displayHypertextInfo;
    }

    /**
     * Sets the flag to instruct the user to review order data for any call number
     * in the list.
     * 
     * @param displayOrders The reviewOrders flag for this
     * Display1ItemReviewRecord.
     */
    public void setDisplayOrders(Flag displayOrders) {
        this.displayOrders = displayOrders;
    }

    /**
     * Sets the library whose record is to be displayed. If null, no library
     * code is sent in the request.
     * 
     * @param libraryForDisplay1Item The library to display using the
     * Display1ItemReviewRecord definition.
     */
    public void setLibraryForDisplay1Item(String libraryForDisplay1Item) {
        this.libraryForDisplay1Item = libraryForDisplay1Item;
    }

    /**
     * Sets the library to be reviewed for this Display1ItemReviewRecord.
     * 
     * @param reviewCatalogingLibrary The catalog library to define for this
     * Display1ItemReviewRecord.
     */
    public void setReviewCatalogingLibrary(String reviewCatalogingLibrary) {
        this.reviewCatalogingLibrary = reviewCatalogingLibrary;
    }

    /**
     * Create a string representation of the Display1ItemReviewRecord.
     * 
     * @return The default string representation of this Display1ItemReviewRecord.
     */
    public String toString() {
        StringBuffer strbuf = new StringBuffer();
        // The policies are fetched once up front, even when neither description below ends up
        // being needed.
        Policies policies = HatWrapper.getPolicies();

        // The precedence is the opposite of addToRequest(). Here a non-empty call number is shown
        // ahead of the key, and empty strings are skipped.
        if (callNumber != null && callNumber.length() > 0) {
            strbuf.append(Translation.translate("$<call_num_cs>")); //$NON-NLS-1$
            strbuf.append(": "); //$NON-NLS-1$
            strbuf.append(callNumber);
        }
        else if (catalogFlexibleKey != null && catalogFlexibleKey.length() > 0) {
            strbuf.append(Translation.translate("$<title_control_cs>")); //$NON-NLS-1$
            strbuf.append(": "); //$NON-NLS-1$
            strbuf.append(catalogFlexibleKey);
        }

        // ", " is added only when the buffer already holds text, so the output never starts with a
        // separator.
        if (catalogReviewStatus != null && catalogReviewStatus.length() > 0) {
            if (strbuf.length() > 0)
                strbuf.append(", "); //$NON-NLS-1$

            // Determine which review status is being used.
            try {
                // The review status is shown by its description from the policy list, not by its
                // code. A lookup failure is printed and not rethrown, so toString() still returns,
                // just without the description.
                strbuf
                        .append(policies.getReviewStatusList().getDescription(
                                catalogReviewStatus));
            }
            catch (HatWrapperException e) {
                e.printStackTrace();
            }
        }

        if (reviewCatalogingLibrary != null
                && reviewCatalogingLibrary.length() > 0) {
            if (strbuf.length() > 0)
                strbuf.append(", "); //$NON-NLS-1$

            try {
                // The library is handled the same way: its description replaces the code, and a
                // failed lookup is printed and then skipped.
                strbuf.append(policies.getLibraryList().getDescription(
                        reviewCatalogingLibrary));
            }
            catch (HatWrapperException e) {
                e.printStackTrace();
            }
        }

        // The result is an empty string when none of the fields is set.
        return strbuf.toString();
    } // end toString()

    /**
     * Sets the display options for this transaction. If a value of null is
     * supplied, this call is ignored.
     * <p>
     * If no options are provided, the default options will be included in the
     * request.
     * </p>
     * 
     * @param displayOptions the customization options
     */
    public void setDisplayOptions(DisplayItemOptions displayOptions) {
        // A null argument keeps the current options. reset() is the way to return to the defaults.
        if (displayOptions != null)
            this.displayOptions = displayOptions;
    }

    /**
     * Returns the display options. If none were set, the default options will be
     * returned.
     * 
     * @return the DisplayItemOptions
     */
    public DisplayItemOptions getDisplayOptions() {
        return displayOptions;
    }
} // end class Display1ItemReviewRecord
