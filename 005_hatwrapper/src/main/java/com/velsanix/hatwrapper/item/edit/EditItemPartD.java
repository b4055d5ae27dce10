package com.velsanix.hatwrapper.item.edit;

import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.Transaction;
import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.platform.dataspace.StackSpace;

/**
 * The Item Edit Part D transaction.
 *
 * <p>
 * The Item Edit Part D transaction has the following input tags:
 *
 * <table>
 *  <td><b>Tag</b></td><td><b>Definition</b></td><td><b>Description</b></td>
 *  <tr><td>IS</td><td>Copy Number</td><td>Uniquely identifies the item copy to be selected.</td></tr>
 *  <tr><td>IT</td><td>Item Barcode</td><td>Uniquely identifies the item to be selected.</td></tr>
 * </table>
 */
public class EditItemPartD extends Transaction {
	// Tag Definitions start here.
    /**
     * The item identifier.
     */
    private ItemIdentifier m_ItemIdentifier;

    /**
     * Default constructor.
     */
    public EditItemPartD() {
        // Default transaction ID Io with no StackSpace.
        this(null, "Io");
    }

    /**
     * Conversion constructor.
     * @param ss    The StackSpace to associate with.
     * @param strTransactionID The attempted transaction ID.
     */
    public EditItemPartD(final StackSpace ss, final String strTransactionID) {
        super(ss, strTransactionID, null, 3);
    }

    // Tag Declarations start here.
    /**
     * Sets the ItemIdentifier object.
     *
     * @param itemIdentifier    The identifier instance to set to.
     */
    public void setItemIdentifier(final ItemIdentifier itemIdentifier) {
       // A null argument is ignored, keeping the previous identifier.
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
     * Add the provided value to the request.
     *
     * @param request    The request instance to add the tag to.
     */
    protected void addToRequest(final Request request) {
        // Only the identifier's tags are sent; this transaction has no copy number. Fails with
        // NullPointerException if no identifier was set.
        m_ItemIdentifier.addToRequest(request);
    }


    /**
     * Resets this transaction and all variables related to it.
     */
    public void reset() {
        // A new empty identifier rather than null, so addToRequest and equals can dereference it.
        m_ItemIdentifier = new ItemIdentifier();
    }

    /**
     * Determines if two objects are equal by comparing each status variable.
     *
     * @param object    The item to check against.
     * @return True if both objects are equal in value and if they are the
     * same object type.
     */
    public boolean equals(final Object object) {
        // The class is not final, so comparing getClass means a subclass instance never equals an
        // EditItemPartD.
        if(object == null || object.getClass() != this.getClass()) {
            return(false);
        }

        final EditItemPartD that = (EditItemPartD)object;
        return super.equals(object) &&
            m_ItemIdentifier.equals(that.m_ItemIdentifier);
    }

    /**
     * Returns a deep copy of this object.
     * @return A copy of this object.
     */
    public Object clone() {
        final EditItemPartD clone    = (EditItemPartD)super.clone();

        // Deep copy, so the clone's identifier can change independently of this one.
        clone.setItemIdentifier((ItemIdentifier)m_ItemIdentifier.clone());
        return(clone);
    }
}
