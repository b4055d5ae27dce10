package Wizards.workflows.Bookingwfs;

import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;

/**
 * Moves user, item and booking IDs between the stack's data and the CurrentAPI records, in both
 * directions.
 */
public class CurrentUtils extends StackSpaceAPI {

    /**
     * Constructor
     * 
     * @param stack The stack space to work on.
     */
    public CurrentUtils(final StackSpace stack) {
        // The inherited data get, set and copy calls in this class act on this stack.
        this.stack = stack;
    }

    /**
     * Sets the current user from the DataList, or from the simple data when
     * the DataList is null.
     * 
     * The user is only set when the IDs required by the usealtidkey_global
     * or useuserid_global settings are present.
     * 
     * @param dl The DataList
     */
    public void setCurrentUser(final DataList dl) {
        if (dl != null) {
            // With usealtidkey_global "Y", either Uk or UO is enough. With useuserid_global "Y",
            // both UO and UA are needed. If neither setting is "Y", the current user is left
            // unchanged. The simple-data branch below must keep the same rules.
            if ((Clib.strEqual(ConfigLib.getSystem("usealtidkey_global"), "Y")
                    && (!missingRequiredEntryData(dl, "Uk")
                            || !missingRequiredEntryData(dl, "UO")))
                    || (Clib.strEqual(ConfigLib.getSystem("useuserid_global"), "Y")
                            && !missingRequiredEntryData(dl, "UO") && isEntryDataPresent(dl, "UA"))) {
                CurrentAPI.updateCurrentUser(getEntryData(dl, "UO"),
                        getEntryData(dl, "Uk"), getEntryData(dl, "UA"),
                        getEntryData(dl, "P2"));
            }

        } else {
            // These are the same presence rules as the DataList branch, read from simple data
            // instead.
            if ((Clib.strEqual(ConfigLib.getSystem("usealtidkey_global"), "Y")
                    && (!missingRequiredSimpleData("Uk")
                            || !missingRequiredSimpleData("UO")))
                    || (Clib.strEqual(ConfigLib.getSystem("useuserid_global"), "Y")
                            && !missingRequiredSimpleData("UO")
                            && isSimpleDataPresent("UA"))) {
                CurrentAPI.updateCurrentUser(getSimpleData("UO"), getSimpleData("Uk"),
                        getSimpleData("UA"), getSimpleData("P2"));
            }

        }
    }

    /**
     * Sets the current item from the DataList, or from the simple data when
     * the DataList is null.
     * 
     * @param dl The DataList
     */
    public void setCurrentItem(final DataList dl) {
        if (dl != null) {
            // Unlike the user, the item is updated with no presence check, so empty fields are
            // passed through as they are.
            CurrentAPI.updateCurrentItem(getEntryData(dl, "NQ"),
                    getEntryData(dl, "IQ"), getEntryData(dl, "IB"),
                    getEntryData(dl, "IA"), getEntryData(dl, "IS"),
                    getEntryData(dl, "IU"));
        } else {
            CurrentAPI.updateCurrentItem(getSimpleData("NQ"), getSimpleData("IQ"),
                    getSimpleData("IB"), getSimpleData("IA"), getSimpleData("IS"),
                    getSimpleData("IU"));
        }
    }

    /**
     * Sets the current booking from the DataList, or from the simple data
     * when the DataList is null.
     * 
     * @param dl The DataList
     */
    public void setCurrentBooking(final DataList dl) {
        if (dl != null) {
            // The booking is also updated with no presence check on any field.
            CurrentAPI.updateCurrentBooking(getEntryData(dl, "bx"),
                    getEntryData(dl, "bw"), getEntryData(dl, "bo"),
                    getEntryData(dl, "IB"), getEntryData(dl, "IA"),
                    getEntryData(dl, "UA"), getEntryData(dl, "UO"),
                    getEntryData(dl, "Uk"));
        } else {
            CurrentAPI.updateCurrentBooking(getSimpleData("bx"), getSimpleData("bw"),
                    getSimpleData("bo"), getSimpleData("IB"), getSimpleData("IA"),
                    getSimpleData("UA"), getSimpleData("UO"), getSimpleData("Uk"));
        }
    }

    /**
     * Copies the ID of the current user into the simple data.
     * 
     * @return Returns true if a user was found and set, otherwise false.
     */
    public boolean getCurrentUser() {
        boolean bRet = false;
        // Both the availability call and the null check must pass before anything is written.
        if (CurrentAPI.isCurrentUserAvailable()) {
            final com.velsanix.platform.api.CurrentAPI.User user = CurrentAPI.getCurrentUser();

            if (null != user) {
                bRet = true;

                // Uk is written only when useuserid_global is "N" and usealtidkey_global is "Y".
                // Any other combination writes UO. The result is true whether or not the ID copied
                // is empty.
                if (Clib.strEqual(ConfigLib.getSystem("useuserid_global"), "N")
                        && Clib.strEqual(ConfigLib.getSystem("usealtidkey_global"), "Y")) {
                    setSimpleData("Uk", user.getAltID());
                } else {
                    setSimpleData("UO", user.getID());
                }
            }
        }
        return bRet;
    }

    /**
     * Copies the ID of the current item into the simple data.
     * 
     * @return Returns true if a item was found and set, otherwise false.
     */
    public boolean getCurrentItem() {
        boolean bRet = false;
        // No availability call is made here. A null item, a null ID or an empty ID gives false and
        // leaves NQ unchanged.
        final com.velsanix.platform.api.CurrentAPI.Item cItem =
                CurrentAPI.getCurrentItem();
        if (null != cItem) {
            final String itemID = cItem.getItemID();

            if (null != itemID && itemID.length() > 0) {
                bRet = true;
                setSimpleData("NQ", itemID);
            }

        }
        return bRet;
    }

    /**
     * Copies the ID of the current booking into the simple data.
     * 
     * @return Returns true if a booking was found and set.
     */
    public boolean getCurrentBooking() {
        boolean bRet = false;
        if (CurrentAPI.isCurrentBookingAvailable()) {
            final com.velsanix.platform.api.CurrentAPI.Booking cBooking =
                    CurrentAPI.getCurrentBooking();

            if (null != cBooking) {
                final String bookingID = cBooking.getBookingID();
                if (null != bookingID && bookingID.length() > 0) {
                    bRet = true;
                    // bv is set to "1" only when a non-empty booking ID has been written to bw.
                    setSimpleData("bw", bookingID);
                    setSimpleData("bv", "1");
                }
            }
        }
        return bRet;
    }

    /**
     * Sets the current item, user and booking.
     * 
     * @param dl The DataList, or null to use the simple data.
     * @see #setCurrentUser(DataList)
     * @see #setCurrentItem(DataList)
     * @see #setCurrentBooking(DataList)
     */
    public void setCurrentInfo(final DataList dl) {
        // The current records are set in this order: item, then user, then booking.
        setCurrentItem(dl);
        setCurrentUser(dl);        
        setCurrentBooking(dl);
    }

    /**
     * Copies the entry data for the given state into the DataList, then sets
     * the current item, user and booking from it.
     * 
     * @param dl The DataList.
     * @param state Selects which entry data is copied.
     */
    public void setCurrentInfo(final DataList dl, final int state) {
        // Copy first, so that setCurrentInfo(dl) reads the copied values from dl. It takes the
        // entry branch whenever dl is not null.
        addDataToEntry(dl, state);
        setCurrentInfo(dl);
    }

    /**
     * Add the State related entry Data to the DataList.
     * 
     * @param dl The DataList.
     * @param state State of the wizard.
     */
    public void addDataToEntry(final DataList dl, final int state) {
        // State 0 copies item fields, 1 copies bw, 2 copies bx and 3 copies user fields. Any other
        // state copies nothing. IU, P2 and bo are read later from dl but are never copied here.
        switch (state) {
            case 0:
                copyToEntry(dl, "NQ");
                copyToEntry(dl, "IB");
                copyToEntry(dl, "IA");
                copyToEntry(dl, "IQ");
                copyToEntry(dl, "IS");
                break;
            case 1:
                copyToEntry(dl, "bw");
                break;
            case 2:
                copyToEntry(dl, "bx");
                break;
            case 3:
                copyToEntry(dl, "UA");
                copyToEntry(dl, "UO");
                copyToEntry(dl, "Uk");
                break;
            default:
                break;
        }

    }
}
