package com.velsanix.hatwrapper.item.edit;

import com.velsanix.hatwrapper.Flag;
import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.Transaction;
import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.util.Utils;

/**
 * Request wrapper for changing an item's copy number. IS and NB are always sent; null, empty or
 * "NO" are all sent as "NO".
 */
public final class EditItemCopyNumber extends Transaction {
    public static final String NO_COPY_NUMBER = "NO";
    public static final int MIN_COPY_NUMBER = 1;
    public static final int MAX_COPY_NUMBER = 30000;
    public static final int DEFAULT_COPY_NUMBER = 1;
    /*
     * 'Ie' is the session code used in/out bound to this Transaction
     *
     * Inbound message fields (in order of appearance):
     * - 'IS': an existing but to be replaced Copy Number [String]
     * - 'NB': a new Copy Number [String]
     * - 'n5': Change All Underlying Copy Numbers? [Flag]
     * - 'nY': Change Copy Number request [Flag]
     */
    private ItemIdentifier m_ItemIdentifier;
    private String m_sourceCopyNumber;
    private String m_newCopyNumber;
    private Flag m_changeAllCpyNumUnderTitle;
    private Flag m_firstModCpyNumRequest;

    /**
     * Default constructor
     */
    public EditItemCopyNumber() {
        this(null, "Ie");
    }

    public EditItemCopyNumber(final StackSpace diffSpace, final String code) {
        super(diffSpace, code, null, 3);
    }

    /**
     * @param itemIdentifier identifies the item
     * @exception IllegalArgumentException if <code>ItemIdentifier</code> is <code>null</code>.
     */
    public void setItemIdentifier(final ItemIdentifier itemIdentifier) {
        if (itemIdentifier == null) {
            throw new IllegalArgumentException();
        }

        m_ItemIdentifier = itemIdentifier;
    }

    /**
     * @return ItemIdentifier identifier is always not <code>null</code>
     */
    public ItemIdentifier getItemIdentifier() {
        return m_ItemIdentifier;
    }

    /**
     * @param   copyNumber an existing but to-be-replaced copy number (IS); 1-30,000 or NO
     * @throws  IllegalArgumentException if <code>copyNumber</code> is invalid
     * @see #NO_COPY_NUMBER
     * @see #isValidCopyNumber(String)
     */
    public void setSourceCopyNumber(final String copyNumber) {
        // This throws before assigning, so a rejected value leaves the previous copy number in
        // place.
        if (!isValidCopyNumber(copyNumber)) {
            throw new IllegalArgumentException();
        }

        m_sourceCopyNumber = copyNumber;
    }

    public String getSourceCopyNumber() {
        return m_sourceCopyNumber;
    }

    /**
     * Sets the new copy number (NB).
     * @param   newCopyNumber
     *          if <code>null</code>/empty, NO is sent.
     *          Otherwise, it is a numeric from 1-30,000, or NO
     * @exception   IllegalArgumentException if <code>newCopyNumber</code> is invalid
     * @see #NO_COPY_NUMBER
     * @see #isValidCopyNumber(String)
     */
    public void setNewCopyNumber(final String newCopyNumber) {
        if (!isValidCopyNumber(newCopyNumber)) {
            throw new IllegalArgumentException();
        }

        m_newCopyNumber = newCopyNumber;
    }

    /**
     * Checks whether the <code>copyNumber</code> is valid, it must be numeric
     * from 1-30,000 or NO.
     * @return <code>true</code> for <code>copyNumber</code> if it is <code>null</code>,
     *         empty, 1 <= copyNumber <= 30,000, or NO
     *
     * @see #NO_COPY_NUMBER
     */
    public static boolean isValidCopyNumber(final String copyNumber) {
        //
        // null/empty is sent as NO_COPY_NUMBER.
        boolean valid = (copyNumber == null || copyNumber.length() == 0 || copyNumber.equals(NO_COPY_NUMBER));

        if (!valid) {
            // parseShort throws NumberFormatException, which is an IllegalArgumentException, for
            // text that is not a number or lies outside the short range. For example, "abc" and
            // "40000" are rejected here, while "30001" parses and is then rejected as out of range.
            try {
                short number = Short.parseShort(copyNumber);
                valid = (number >= MIN_COPY_NUMBER && number <= MAX_COPY_NUMBER);
            } catch (NumberFormatException e) {
                valid = false;
            }
        }

        return valid;
    }

    /**
     * @return  the new copy number
     * @see #setNewCopyNumber(String)
     */
    public String getNewCopyNumber() {
        return m_newCopyNumber;
    }

    /**
     * Sets whether all copy numbers under the same title are changed (n5).
     *
     * @param flag
     *        Yes - change all copy numbers to the new copy number
     *        No  - change one copy at a time
     * <p>
     * @see #getChangeAllCpyNumUnderTitle()
     */
    public void setChangeAllCpyNumUnderTitle(final Flag flag) {
        m_changeAllCpyNumUnderTitle = flag;
    }

    public Flag getChangeAllCpyNumUnderTitle() {
        return m_changeAllCpyNumUnderTitle;
    }

    /**
     * Sets the 'Change Copy Number' request flag (nY).
     *
     * @see #getFirstModCpyNumRequest()
     */
    public void setFirstModCpyNumRequest(final Flag flag) {
        m_firstModCpyNumRequest = flag;
    }

    public Flag getFirstModCpyNumRequest() {
        return m_firstModCpyNumRequest;
    }


    @Override
    protected void addToRequest(Request request) {
        m_ItemIdentifier.addToRequest(request);

        // null, empty and "NO" are all sent as "NO". Any other stored value has already passed
        // isValidCopyNumber.
        if (m_sourceCopyNumber == null || m_sourceCopyNumber.length() == 0 || m_sourceCopyNumber.equals(NO_COPY_NUMBER)) {
            request.addNode("IS", NO_COPY_NUMBER);
        }
        else {
            request.addNode("IS", m_sourceCopyNumber);
        }

        if (m_newCopyNumber == null || m_newCopyNumber.length() == 0 || m_newCopyNumber.equals(NO_COPY_NUMBER)) {
            request.addNode("NB", NO_COPY_NUMBER);
        }
        else {
            request.addNode("NB", m_newCopyNumber);
        }

        // Unlike IS and NB, these two flags are added as they are, even when null.
        request.addNode("n5", m_changeAllCpyNumUnderTitle);
        request.addNode("nY", m_firstModCpyNumRequest);
    }

    @Override
    public void reset() {
        m_ItemIdentifier = new ItemIdentifier();
        // Both copy numbers default to "1", so a freshly reset request sends IS 1 and NB 1 rather
        // than "NO".
        m_sourceCopyNumber = String.valueOf(DEFAULT_COPY_NUMBER);
        m_newCopyNumber = String.valueOf(DEFAULT_COPY_NUMBER);
        m_changeAllCpyNumUnderTitle = null;
        m_firstModCpyNumRequest = null;
    }

    /**
     * Determines whether this instance and the <code>Object</code> are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }

        EditItemCopyNumber rx = (EditItemCopyNumber) obj;

        return (           super.equals(obj)
                        && m_ItemIdentifier.equals(rx.m_ItemIdentifier)
                        && Utils.equals(m_sourceCopyNumber, rx.m_sourceCopyNumber)
                        && Utils.equals(m_newCopyNumber, rx.m_newCopyNumber)
                        && m_changeAllCpyNumUnderTitle == rx.m_changeAllCpyNumUnderTitle
                        && m_firstModCpyNumRequest == rx.m_firstModCpyNumRequest
               );
    }

    @Override
    public Object clone() {
        EditItemCopyNumber rx = (EditItemCopyNumber) super.clone();

        // Copying through the setters validates the values again. A null identifier is rejected.
        rx.setItemIdentifier((ItemIdentifier) m_ItemIdentifier.clone());
        rx.setSourceCopyNumber(m_sourceCopyNumber);
        rx.setNewCopyNumber(m_newCopyNumber);
        rx.setChangeAllCpyNumUnderTitle(m_changeAllCpyNumUnderTitle);
        rx.setFirstModCpyNumRequest(m_firstModCpyNumRequest);

        return rx;
    }
}
