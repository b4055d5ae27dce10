package com.velsanix.hatwrapper.item.edit;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.Transaction;
import com.velsanix.hatwrapper.collectionexchange.CEModule;
import com.velsanix.hatwrapper.exchangelibrary.ExchangeLibraryHeading;
import com.velsanix.hatwrapper.exchangelibrary.ExchangeLibraryList;
import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.hatwrapper.item.ItemLocation;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.util.Utils;

/**
 * The Item Edit Library transaction.
 *
 * <p>
 * The Item Edit Library transaction has the following input tags:
 *
 * <table>
 *  <td><b>Tag</b></td><td><b>Definition</b></td><td><b>Description</b></td>
 *  <tr><td>IS</td><td>Copy Count Number</td><td>Uniquely identifies the item copy to edit.</td></tr>
 *  <tr><td>IT</td><td>Item Barcode</td><td>Uniquely identifies the item to edit.</td></tr>
 *  <tr><td>ne</td><td>Call Number Library</td><td>The library, using the library key, responsible
 *      for the call number on a title level record.</td></tr>
 *  <tr><td>nN</td><td>Library</td><td>The library, using the library key, responsible
 *      for the item.</td></tr>
 * </table>
 */
public final class EditItemLibrary extends Transaction implements ItemLocation {

    /**
     * Zero means no exchange location; addToRequest sends zT only when this value is positive.
     */
    private int     m_current_exchange_location = 0;
    // Tag Definitions start here.
    /**
     * The item identifier.
     */
    private ItemIdentifier  m_ItemIdentifier;

    /**
     * The exact copy number of the item.
     */
    private short m_nCopyCount;

    /**
     * The call number library.
     */
    private String m_strCallNumberLibrary;

    /**
     * The library.
     */
    private String m_strLibrary;

    /**
     * Default constructor.
     */
    public EditItemLibrary() {
        this(null,"Ig");
    }

    /**
     * Conversion constructor.
     * @param ss    The StackSpace to associate with.
     * @param strTransactionID The attempted transaction ID.
     */
    public EditItemLibrary(final StackSpace ss, final String strTransactionID) {
        super(ss, strTransactionID, null, 3);
    }

    // Tag Declarations start here.
    /**
     * Sets the ItemIdentifier object.
     *
     * @param itemIdentifier    The identifier instance to set to.
     */
    public void setItemIdentifier(final ItemIdentifier itemIdentifier) {
       // A null argument is ignored and the current identifier kept, so this setter cannot clear
       // it.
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
     * Sets the Copy Count Number Tag IS.
     * @param count The copy count to set to.
     */
    public void setCopyCount(final short count) {
        m_nCopyCount = count;
    }

    /**
     * Returns the Copy Number.
     * @return The copy count.
     */
    public short getCopyCount() {
        return m_nCopyCount;
    }

    /**
     * Sets the call number library key.
     * @param library The call number library key.
     */
    public void setCallNumberLibrary(final String library) {
        m_strCallNumberLibrary = library;
        // Besides storing the key, this reruns the exchange-location lookup. If both library
        // setters are called and both names match, the one called last decides the zT value. A
        // setter whose name matches nothing leaves the earlier value in place.
        getItemCECurrentLocation( library );
    }

    /**
     * Gets the call number library.
     * @return The call number library.
     */
    public String getCallNumberLibrary() {
        return m_strCallNumberLibrary;
    }

    /**
     * Sets the library key.
     * @param library The library key.
     */
    public void setLibrary(final String library) {
        m_strLibrary = library;
        // Same lookup as setCallNumberLibrary, so calling this one afterwards lets the item
        // library override the exchange location found for the call number library.
        getItemCECurrentLocation( library );
    }

    /**
     * Gets the library key.
     * @return The library key.
     */
    public String getLibrary() {
        return m_strLibrary;
    }
    /**
     * Sets the Exchange Location.
     * @param nLoc A positive integer as a exchange location key.
     */
    public void setCurrentExchangeLoc(final int nLoc) {
        m_current_exchange_location = nLoc;
    }
    /**
     * Returns the value of the Exchange Location.
     * @return The value of Exchange Location (the key).
     */
    public int getCurrentExchangeLoc() {
        return m_current_exchange_location ;
    }
    /**
     * Finds and sets the current exchange location that matches the provided
     * library name.
     *
     * @param library The library name (this is NOT the key).
     */
    private void getItemCECurrentLocation (String library) {
        int i;
        // With collection exchange not configured the field is left untouched, so a value given
        // through setCurrentExchangeLoc survives later library setters.
        if (!ConfigLib.isConfiguredToOne("_CFG_COLLECTION_EXCHANGE"))
            return;

        try {
            // The location list is fetched again on every call, on a new StackSpace rather than
            // the one this transaction holds.
            ExchangeLibraryList  exchangeLibraries = CEModule.getExchangeLocationList(new StackSpace(null));
            if (exchangeLibraries == null) {
                    m_current_exchange_location = 0;
                    return;
            }
            ExchangeLibraryHeading[] locations = exchangeLibraries.getLocations();
            for (i = 0; i < locations.length; i++) {
                    // Exact match of the location's library name against the string passed in. The
                    // first match wins and ends the search; when nothing matches, the field keeps
                    // its previous value.
                    if (Clib.strEqual(locations[i].getLibraryName(), library)){
                            m_current_exchange_location = locations[i].getKey();
                            return;
                    }
            }
        } catch (HatWrapperException ex) {
            // A lookup failure sets the location to 0, which keeps zT out of the request.
            m_current_exchange_location = 0;
        }
    }

    /**
     * Add the provided value to the request.
     *
     * @param request    The request instance to add the tag to.
     */
    protected void addToRequest(final Request request) {
        // The identifier is dereferenced without a check, so it must have been set through reset()
        // or setItemIdentifier first.
        m_ItemIdentifier.addToRequest(request);
        // Copy counts of zero or below, including the -1 left by reset(), leave IS out of the
        // request.
        if(m_nCopyCount > 0)
            request.addNode("IS", m_nCopyCount);
        if(m_strCallNumberLibrary != null)
            request.addNode("ne", m_strCallNumberLibrary);
        if(m_strLibrary != null) {
            request.addNode("nN", m_strLibrary);
        }
        if(m_current_exchange_location > 0)
            request.addNode("zT", m_current_exchange_location);
    }


    /**
     * Resets this transaction and all variables related to it.
     */
    public void reset() {
        m_ItemIdentifier = new ItemIdentifier();
        // -1 marks that no copy was chosen; addToRequest never sends it as IS.
        m_nCopyCount = -1;
        m_strCallNumberLibrary = null;
        m_strLibrary = null;
        m_current_exchange_location = 0;

    }

    /**
     * Determines if two objects are equal by comparing each status variable.
     *
     * @param object    The item to check against.
     * @return True if both objects are equal in value and if they are the
     * same object type.
     */
    public boolean equals(final Object object) {
        // Comparing getClass means only another EditItemLibrary can be equal.
        if(object == null || object.getClass() != this.getClass()) {
            return(false);
        }

        final EditItemLibrary that = (EditItemLibrary)object;
        return super.equals(object) &&
            m_ItemIdentifier.equals(that.m_ItemIdentifier) &&
            m_nCopyCount == that.m_nCopyCount &&
            Utils.equals(m_strCallNumberLibrary, that.m_strCallNumberLibrary)&&
            Utils.equals(m_strLibrary, that.m_strLibrary);
    }

    /**
     * Returns a deep copy of this object.
     * @return A copy of this object.
     */
    public Object clone() {
        final EditItemLibrary clone    = (EditItemLibrary)super.clone();

        // The identifier is cloned so that changing the copy's identifier does not change this
        // one. The library setters below rerun the exchange-location lookup for the clone.
        clone.setItemIdentifier((ItemIdentifier)m_ItemIdentifier.clone());
        clone.setCopyCount(m_nCopyCount);
        clone.setCallNumberLibrary(m_strCallNumberLibrary);
        clone.setLibrary(m_strLibrary);
        return(clone);
    }
}
