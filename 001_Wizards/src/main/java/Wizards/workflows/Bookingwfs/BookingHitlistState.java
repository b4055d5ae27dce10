/*
 * Shows the list of bookings for either an item or a user, and lets the operator pick one, rerun
 * the lookup with new filters, or leave. startState decides the lookup kind from which simple data
 * fields are filled, records it in key, copies the filters into search codes, sends "Dj" and draws
 * the list "LK". handleUserAction then serves button presses and row clicks, and every path that
 * closes the state first deletes the search codes bk, bl and bt. Each selection is passed,
 * together with key, to CurrentUtils. The public getters expose the chosen entry and the last
 * button pressed.
 */
package Wizards.workflows.Bookingwfs;

import Screens.workflows.Bookingwfs.BookingLookupPreferencesBlock;
import Screens.workflows.Bookingwfs.BookingsTab;
import Screens.workflows.Bookingwfs.UserBookingHeaderBlock;
import Screens.workflows.Circwfs.BasicItemBlock;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.DataTypeDateTime;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.TableRowAction;

public class BookingHitlistState extends StateObject {

    /**
     * Set only by the modify button when a row is selected; otherwise it stays null.
     */
    private DataList entry;  // selected booking
    /**
     * Holds -1 when no lookup has been chosen, 0 for an item lookup and 3 for a user lookup. The
     * same value goes into "bv" and is passed to CurrentUtils and BookingsTab.
     */
    private int key = -1;
    /**
     * Stays -1 until a next-step button is pressed, then keeps the last pressed ID, including the
     * close and search buttons.
     */
    private int nextStepActionID = -1;
    /**
     * Created only after the first successful "Dj". The screen is drawn only after that point, so
     * row and button handlers always find it set.
     */
    private CurrentUtils current;

    /**
     * Deleted before every close, so these filters don't carry over into later lookups.
     */
    private static final String[] deleteSearchDataCodes = {
        "bk",
        "bl",
        "bt"
    };
    /**
     * Fields kept when an item lookup is refreshed; deleteSimpleDataExcept removes all other
     * simple data.
     */
    private static final String[] retainItemData = {
        "NQ",
        "IQ",
        "bx",
        "bv",
        "ya",
        "yb",
        "yc"    };
    /**
     * Fields kept when a user lookup is refreshed.
     */
    private static final String[] retainUserData = {
        "ya",
        "yb",
        "yc",
        "wa",
        "wb",
        "wy",
        "UM",
        "k0",
        "bv",
        "UO",
        "Uk"
    };

    public void startState() {
        // Stays true unless the command succeeds, so missing data, bad dates or a server error all
        // end in cleanup and close.
        boolean endProcessing = true;
        // The item check runs first, so when both item and user fields are present, the state
        // looks up by item.
        if (!missingRequiredSimpleData("NQ") &&
            !missingRequiredSimpleData("IQ")) {

            // look up bookings by item
            setSimpleData("bv", "0");
            key = 0;
        } else if (!missingRequiredSimpleData("Uk") ||
                   !missingRequiredSimpleData("UO")) {

            // look up bookings by user
            setSimpleData("bv", "3");
            key = 3;
        }
        // A key of -1 means neither field set was filled, so nothing is sent and the state closes.
        if (key != -1) {
            // A failed date validation skips the command; the error status then goes to
            // handleStandardError.
            int status = setSearchFilterDataCodes();
            if (status == 0) {
              //now send search criteria to server
              status = sendCommand("Dj");
            }
            if (status == 0) {
                current = new CurrentUtils(stack);
                int size = getListSize("LK");
                endProcessing = false;
                setScreenTitle(new StringBuffer("$<list_of_bookings_cs> ").toString());
                addButtons();
                drawScreen(new BookingHitlistScreen(), true);
                if (size > 0) {
                    // Preselects the first row and passes it to CurrentUtils, so the first row
                    // counts as current even before any click.
                    current.setCurrentInfo(getListEntry("LK", 0), key);
                    setSelectedIndex("LK", 0);
                } else {
                  //display message no bookings
                  displayExceptionMessage(17207);
                }
            } else {
                // handle standard error and return
                handleStandardError(status, false);
            }
        }
        if (endProcessing) {
            // clean up data and close screen
            deleteSimpleData(deleteSearchDataCodes);
            close();
        }
    }

    /**
     * The display button 10014 is added and made default only for key 0 or 3. The modify, return,
     * new-lookup and close buttons are always added, and 10009 doubles as the dismiss button.
     */
    private void addButtons() {
        if (key == 3) {

            addNextStep(10014, "$<display_usrbookings_btn>");
            setDefaultButton(10014);

        } else if (key == 0) {

            addNextStep(10014, "$<display_itmbookings_btn>");
            setDefaultButton(10014);
        }

        addNextStep(BookingDef.NEXT_STEP_WIZARD_ACTION, "$<modify_booking_btn>");
        addNextStep(BookingDef.NEXT_STEP_RETURN_TO_SEARCH, "$<return_to_lookup_btn>");
        addNextStep(BookingDef.NEXT_STEP_NEW_SEARCH, "$<new_lookup_button>");
        addNextStep(10009, "$<nsbutton_close:u>");
        setDismissButton(10009);
    }

    public DataList getSelectedBooking() {
        return entry;
    }

    public int getNextStepActionID() {
        return nextStepActionID;
    }

    public int getBookingHitlistSize() {
        return getListSize("LK");
    }

    /**
     * Validates the yb to yc range first and writes nothing unless it returns 0. It then copies
     * only the filled fields: yb to bk, yc to bl and ya to bt. For example, with yb filled and yc
     * blank, only bk is written, and bl keeps any earlier value.
     */
    private int setSearchFilterDataCodes() {
        int status =  DataTypeDateTime.validateDateRange(
            getSimpleData("yb"),
            getSimpleData("yc"), false);

        if (status == 0) {
            if (!missingRequiredSimpleData("yb")) {
                setSimpleData("bk", getSimpleData("yb"));
            }
            if (!missingRequiredSimpleData("yc")) {
                setSimpleData("bl", getSimpleData("yc"));
            }
            if (!missingRequiredSimpleData("ya")) {
                setSimpleData("bt", getSimpleData("ya"));
            }
        }

        return status;
    }

    /**
     * Button presses record their ID before acting, so the getter reports even presses that leave
     * the state open.
     */
    protected void handleUserAction(ActionObject obj) {
        DataList selected;
        switch (getActionType(obj)) {
        case ActionObject.ACTION_NEXT_STEP_BUTTON: // screen button press
            nextStepActionID = getNextStepActionId(obj);
            int status = 0;
            switch (nextStepActionID) {

            case BookingDef.NEXT_STEP_WIZARD_ACTION:
                // If no row is selected, an error is shown and the state stays open; entry stays
                // null.
                entry = getSelected("LK");
                if (entry == null) {
                    displayErrorMessage("$<please_select>");
                    refreshScreen();
                } else {
                    current.setCurrentInfo(entry, key);
                    deleteSimpleData(deleteSearchDataCodes);
                    close();
                }
                break;

            // The return, new-lookup and close buttons perform the same cleanup and close. The
            // caller tells them apart through getNextStepActionID.
            case BookingDef.NEXT_STEP_RETURN_TO_SEARCH:
            case BookingDef.NEXT_STEP_NEW_SEARCH:
            case 10009:
                deleteSimpleData(deleteSearchDataCodes);
                close();
                break;

            // Reruns the lookup: fetchScreenData reads the edited fields, unrelated data is
            // cleared according to key, and the filters are copied again.
            case 10014:
            case 10003:
                fetchScreenData();
                if (key == 3) {
                    deleteSimpleDataExcept(retainUserData);
                } else {
                    deleteSimpleDataExcept(retainItemData);
                }
                status = setSearchFilterDataCodes();
                if (status == 0) {
                    // The old list is removed before resending, so rows from the earlier lookup
                    // can't remain.
                    removeList("LK");
                    status = sendCommand("Dj");
                    if (status == 0) {
                        if (isListEmpty("LK")) {
                            // display message no bookings
                            displayExceptionMessage(17207);
                        }
                        refreshScreen();
                    } else {
                        // handle standard error and return
                        handleStandardError(status, true);
                    }
                } else {
                    // invalid dates, give the cursor to a date field
                    displayExceptionMessage(status);
                    // Statuses 17994 and 18193 move focus to the yc field; any other validation
                    // failure moves focus to yb.
                    if (status == 17994 ||
                        status == 18193) {

                        focusSimpleDataField("yc");
                    } else {
                        focusSimpleDataField("yb");
                    }
                }
                break;
            }
            break;

        case ActionObject.ACTION_TABLE_ROW: // table row press
            switch (getTableRowActionId(obj)) {
            case TableRowAction.TABLE_ROW_ACTION_SELECT:
                selected = getSelected("LK");
                // A single click only updates CurrentUtils; the state stays open.
                current.setCurrentInfo(selected, key);
                break;
            case TableRowAction.TABLE_ROW_ACTION_DOUBLE_CLICKED: // modify booking
                // A double-click is handled as if the modify button were pressed.
                setNextStepPressed(BookingDef.NEXT_STEP_WIZARD_ACTION);
                break;
            }
            break;
        }
    }

    /**
     * This method will first attempt to get the message text from the "MA"
     * simple data field. If that field is empty, then it will default to the string "$(errorCode)"
     */
    private void handleStandardError(int errorCode, boolean refreshScreen) {
        // get standard error message text
        StringBuffer sb = new StringBuffer();
        if (isSimpleDataPresent("MA")) {
            sb.append(getSimpleData("MA"));
        } else {
            // With MA absent, error code 42 gives the text "$(42)".
            sb.append("$(");
            sb.append(errorCode);
            sb.append(")");
        }
        displayChildStateErrorMessage(sb.toString());
        if (refreshScreen) {
            refreshScreen();
        }
    }

    /**
     * The header block depends on key: an item header for 0 or a user header for 3, each followed
     * by lookup preferences. BookingsTab is always added last.
     */
    class BookingHitlistScreen extends BasicScreen {
        protected void drawScreen() {
            switch (key) {
            case 0:
                addScreenBlock(createScreenBlock(new BasicItemBlock()));
                newline();
                addScreenBlock(createScreenBlock(new BookingLookupPreferencesBlock(false, false, false)));
                newline();
                break;
            case 3:
                addScreenBlock(createScreenBlock(new UserBookingHeaderBlock()));
                newline();
                addScreenBlock(createScreenBlock(new BookingLookupPreferencesBlock(false, false, false)));
                newline();
                break;
            }
            addScreenBlock(createScreenBlock(new BookingsTab(key)));
        }
    }


}
