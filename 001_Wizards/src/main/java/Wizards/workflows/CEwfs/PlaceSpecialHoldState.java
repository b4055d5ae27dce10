/*
 * Runs the screen that places a hold on one item. startState creates the item delegate, loads hold
 * defaults from workstation properties and configuration, and looks up the station library's
 * location id with the DQ request. It then adds helpers and buttons and draws the screen. Placing
 * a hold runs setDefaultCodes, checkItem (zl), isItemExchangeable (xA) and sendHoldCommand (jz) in
 * that order, stopping at the first false result. After a successful jz, a completion dialog lets
 * the user clear for another hold, remove the hold or close. All steps share the two-letter
 * simple-data fields, along with locID, currentItemId and bClearItem.
 */
package Wizards.workflows.CEwfs;

import Screens.workflows.CEwfs.PlaceSpecialHoldScreen;

import Wizards.workflows.Circwfs.CompletionDialogHelper;
import Wizards.workflows.Circwfs.LookupItemHelper;
import Wizards.workflows.Circwfs.NewItemImpl;
import Wizards.workflows.Circwfs.RemoveUserHoldState;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.WindowActionObject;

public class PlaceSpecialHoldState extends StateObject {
    /** Lookup item helper */
    public static final int ITEM_LOOKUP_HELPER = 1;
    /**
     * Next-step ids 1 and 2 are local to this state. The place-hold and close buttons use the
     * fixed ids 10003 and 10009 directly.
     */
    public static final int NEXT_STEP_ACTION_LOOKUP_ITEM = 1;
    public static final int NEXT_STEP_ACTION_CLEAR = 2;

    /** make the needed delegate */
    protected NewItemImpl iNewItem = null;
    /** If bClearItem is true, then clear the item after submitting the hold **/
    protected boolean bClearItem = false;
    /**
     * Set to NQ when checkItem accepts the item, and reset to empty whenever the item is cleared
     * by the user or after a lookup.
     */
    protected String currentItemId = "";
    /**
     * Location id of the station library, filled by getLocationId from the LL list. It stays empty
     * when no entry matches.
     */
    private String locID = "";

    /**
     * Initialize data and draw screen
     */
    protected void startState() {
        // Order matters here. getPropertyDefaults sets bClearItem, which addButtons reads to
        // decide on the clear button, and getLocationId fills locID before setDefaultCodes can use
        // it.
        iNewItem = new NewItemImpl(stack);
        getPropertyDefaults();
        getLocationId();
        addHelpers();
        addButtons();
        drawScreen(new PlaceSpecialHoldScreen(), true);
        focusSimpleDataField("NQ");
    }

    /**
     *  Adds helpers
     */
    protected void addHelpers() {
        // The lookup helper is offered only when this property is exactly "Y".
        if (Clib.strEqual(getProperty("PROP_HOLDPLACE_ITEMLOOKUP_H"), "Y")) {
            addActionHelper(ITEM_LOOKUP_HELPER, "1itmd1", "$<circ_all_wfs2_balloon>");
        }
        updateHelpers();
    }

    /**
     *  Enables/disables helpers
     */
    protected void updateHelpers() {
    }

    /**
     * Add buttons and set default and dismiss buttons
     */
    protected void addButtons() {
        addNextStep(NEXT_STEP_ACTION_LOOKUP_ITEM, "$<get_item_information_button>");
        addNextStep(10003, "$<place_hold_button>");
        /* No clear button when the item is cleared automatically */
        if (!bClearItem)
            addNextStep(NEXT_STEP_ACTION_CLEAR, "$<nsbutton_clear:u>");
        addNextStep(10009, "$<nsbutton_close:u>");
        // 10003 starts as the default, but updateButtons immediately reassigns the default
        // according to whether NQ is filled.
        setDefaultButton(10003);
        setDismissButton(10009);
        updateButtons();
    }

    /**
     * Disable/enable buttons
     */
    protected void updateButtons() {
        // With NQ filled, lookup is disabled, place hold is enabled and focus moves to HB. With NQ
        // empty the reverse holds, and focus returns to NQ.
        final boolean itemEntered = !missingRequiredSimpleData("NQ");

        setNextStepEditable(NEXT_STEP_ACTION_LOOKUP_ITEM, !itemEntered);
        setNextStepEditable(10003, itemEntered);

        if (itemEntered) {
            setDefaultButton(10003);
            focusSimpleDataField("HB");
        } else {
            setDefaultButton(NEXT_STEP_ACTION_LOOKUP_ITEM);
            focusSimpleDataField("NQ");
        }
    }

    /**
     * Set initial values based on workstation properties
     */
    protected void getPropertyDefaults() {
        // For example, when demand management is not reported as "0", a CALL or SYSTEM default
        // becomes TITLE and any other value passes through. When it is "0", every default passes
        // through unchanged.
        String holdLevel = getProperty("PROP_HOLDPLACE_LEVEL_D");
        // CALL and SYSTEM hold levels are replaced by TITLE depending on the demand management configuration
        if (!ConfigLib.isConfigured("_CFG_DEMAND_MANAGEMENT", "0")
                && (Clib.strEqual(holdLevel, "CALL") || Clib.strEqual(holdLevel, "SYSTEM"))) {
            setSimpleData("HK", "TITLE");
        } else {
            setSimpleData("HK", getProperty("PROP_HOLDPLACE_LEVEL_D"));
        }

        setSimpleData("DH", getProperty("PROP_HOLDPLACE_RECALL_D"));

        // HE is set only in that same demand-management case: LIBRARY when _CFG_MULTI is reported
        // as "0", otherwise the range default. In the other case HE keeps its previous value.
        if (!ConfigLib.isConfigured("_CFG_DEMAND_MANAGEMENT", "0")) {
            if (ConfigLib.isConfigured("_CFG_MULTI", "0")) {
                setSimpleData("HE", "LIBRARY");
            } else {
                setSimpleData("HE", getProperty("PROP_HOLDPLACE_RANGE_D"));
            }
        }

        // HI is filled only when reserves are configured to one.
        if (ConfigLib.isConfiguredToOne("_CFG_RESERVES")) {
            setSimpleData("HI", getProperty("PROP_HOLDPLACE_RESERVE_D"));
        }

        // Any value other than an exact "Y" leaves bClearItem false, so addButtons then shows the
        // clear button.
        if (Clib.strEqual(getProperty("PROP_HOLDPLACE_CLEAR_ITEM_S"), "Y"))
            bClearItem = true;
    }

    /**
     * Read bib display properties
     */
    protected void readBibProperties() {
        // Copies bib display defaults into simple data, with NN forced to "Y". checkItem calls
        // this before each zl request.
        setSimpleData("NC", getProperty("PROP_SR_BIBDISP_VOLS_D"));
        setSimpleData("NF", getProperty("PROP_SR_BIBDISP_ENTRIES_D"));
        setSimpleData("NN", "Y");
        setSimpleData("JK", getProperty("PROP_SR_BIBDISP_BOUND_D"));
        setSimpleData("JD", getProperty("PROP_SR_BIBDISP_FIXED_D"));
        setSimpleData("DX", getProperty("PROP_SR_BIBDISP_LIBR_D"));
        setSimpleData("JO", getProperty("PROP_SR_BIBDISP_MARCHOLD_D"));
        setSimpleData("DP", getProperty("PROP_SR_BIBDISP_ORDERSUM_D"));
        setSimpleData("Nd", getProperty("PROP_SR_BIBDISP_SHADOW_D"));
    }

    /**
     * Refresh screen. Update helpers and buttons
     */
    public void refreshScreen() {
        // Helpers and buttons are updated before the base refresh, so the redrawn screen matches
        // the current NQ state.
        updateHelpers();
        updateButtons();
        super.refreshScreen();
    }

    /**
     * Clear simple data
     */
    protected void clearItem() {
        clearSimpleData("NQ"); // Accession #
        clearSimpleData("IQ"); // Item ID
        clearSimpleData("IS"); // Copy #
        clearSimpleData("IB"); // Title
        clearSimpleData("IA"); // Author
    }

    /**
     * Remap window
     */
    public void remapWindow() {
        // Only a return from LookupItemHelper with wh set to "Y" acts here. An empty NQ resets the
        // item, while a filled NQ goes straight to processScreen and attempts the hold.
        if (getReturnedFromState() instanceof LookupItemHelper
                && Clib.strEqual(getSimpleData("wh"), "Y")) {
            if (missingRequiredSimpleData("NQ")) {
                currentItemId = "";
                clearItem();
            } else
                processScreen();
        }
        updateHelpers();
        updateButtons();
        super.remapWindow();
    }

    /**
     * All processing for a given screen happens here
     *
     * @param anAction The action that occurred for which we must handle
     */
    protected void handleUserAction(final ActionObject anAction) {

        // Screen input is pulled into simple data first, so every branch below sees what the user
        // typed.
        fetchScreenData();

        switch (getActionType(anAction)) {

            case ActionObject.ACTION_ACTION_HELPER: // helper

                switch (getHelperActionId(anAction)) {
                    case ITEM_LOOKUP_HELPER:
                        // An HK of TITLE selects lookup type 24 and anything else selects 23. The
                        // lookup button below makes the same choice.
                        int lookupType = 23;
                        if (Clib.strEqual(getSimpleData("HK"), "TITLE"))
                            lookupType = 24;
                        startActionHelper(new LookupItemHelper(lookupType));
                        break;
                }

                break;


            case ActionObject.ACTION_NEXT_STEP_BUTTON: // next step

                switch (getNextStepActionId(anAction)) {

                    case 10003: // Place Hold on Item
                    // 10014 shares the place-hold path, although addButtons does not add a button
                    // with that id.
                    case 10014:
                        processScreen();
                        break;

                    case NEXT_STEP_ACTION_LOOKUP_ITEM:
                        // If an item has already been typed, this button places the hold instead
                        // of opening the lookup.
                        if (!missingRequiredSimpleData("NQ"))
                            processScreen();
                        else
                            startActionHelper(new LookupItemHelper(Clib.strEqual(getSimpleData("HK"), "TITLE") ? 24 : 23));
                        break;

                    case NEXT_STEP_ACTION_CLEAR:
                        // Resets both the remembered id and the item fields before redrawing.
                        currentItemId = "";
                        clearItem();
                        refreshScreen();
                        break;

                    case 10009: // Close
                        close();
                        break;
                }

                break;

            case ActionObject.ACTION_WINDOW: // window message

                switch (getWindowActionId(anAction)) {

                    // On activation, the delegate marks this window's item as current and the
                    // screen is redrawn.
                    case WindowActionObject.WINDOW_ACTION_ACTIVATED:

                        /* set window as current API item */
                        iNewItem.setCurrentAPIItem();
                        refreshScreen();
                        break;

                }

                break;
        }
    }

    public void processScreen() {
        // Whatever bClearItem is, a hold is attempted only when NQ is filled. The screen is
        // refreshed in every case.
        if (!missingRequiredSimpleData("NQ") && bClearItem) {
            placeHold();
        } else if (!missingRequiredSimpleData("NQ"))
            placeHold();

        refreshScreen();
    }


    /**
     * Place Hold :
     * - Set Default Codes
     * - Check Item
     * if item is not exchangeable, stop,
     * if exchangeable :
     * - Send jz request
     * - if successful display success message
     * - if request fails, display exception
     */
    private void placeHold() {
        // Each step shows its own message before returning false, which stops the remaining steps.
        // The item is cleared here only if sendHoldCommand returns true.
        if (setDefaultCodes()) {
            if (checkItem()) {
                if (isItemExchangeable()) {
                    if (sendHoldCommand()) {
                        clearItem();
                    }
                }
            }
        }
    }

    /**
     * Set default codes.
     *
     * @return boolean Default status successful
     */
    protected boolean setDefaultCodes() {
        // success is never changed, so this always returns true and placeHold always goes on to
        // checkItem. UO and HO both take the station library.
        boolean success = true;
        setSimpleData("zO", locID);
        setSimpleData("Zf", "Y");
        setSimpleData("zO", locID);
        setSimpleData("UO", StationPreference.getStationLibrary());
        setSimpleData("HO", StationPreference.getStationLibrary());
        return success;
    }

    /**
     * check  station library entries
     */
    protected void getLocationId() {
        int rc = 0;
        // get station library id from station library name.
        rc = sendCommand("DQ");
        // Only a positive code is reported. Zero or a negative code falls through to the list
        // scan.
        if (rc > 0) {
            displayExceptionMessage(rc);
        } else {
            for (int i = 0; i < getListSize("LL"); i++) {
                final DataList listEntry = getListEntry("LL", i);

                // Every matching entry overwrites locID, so the last match in LL wins. With no
                // match, locID keeps its previous value.
                if (Clib.strEqual(getEntryData(listEntry, "zL"), StationPreference.getStationLibrary())) {
                    locID = getEntryData(listEntry, "zO");
                }
            }
        }
    }

    /**
     * check item
     */
    protected boolean checkItem() {
        boolean valid = false;
        // The bib display fields are filled before zl is sent.
        readBibProperties();
        // get item info
        int rc = 0;
        rc = sendCommand("zl");
        if (rc == 0) {
            // Success needs both rc 0 and an MN other than "434". That MN value is shown as an
            // error, and the item is rejected without setting currentItemId.
            if (Clib.strEqual(getSimpleData("MN"), "434"))
                displayErrorMessage(getSimpleData("MN"));
            else {
                currentItemId = getSimpleData("NQ");
                valid = true;
            }
        } else
            displayExceptionMessage(rc);

        return valid;
    }


    /**
     * is item exchangeable
     */
    protected boolean isItemExchangeable() {
        boolean exchangeable = false;

        // check if item exchangeable
        int rc = sendCommand("xA");
        // Any non-zero code, positive or negative, rejects the item and shows its message.
        if (rc == 0) {
            exchangeable = true;
        } else {
            displayExceptionMessage(rc);
        }
        return exchangeable;
    }

    /**
     * Send hold command
     */
    protected boolean sendHoldCommand() {

        boolean held = false;
        int rc = sendCommand("jz");

        // Only positive codes count as failure. Zero or a negative code takes the success path to
        // the completion dialog.
        if (rc > 0) {
            switch (rc) {
                // For 447 with ON empty, the message is shown and the method returns before
                // bClearItem can clear the item. With ON filled, 447 falls through to the general
                // handling below.
                case 447:
                    if (missingRequiredSimpleData("ON")) {
                        displayExceptionMessage(rc);
                        return held;
                    }
            }

            displayExceptionMessage(rc);

            // With automatic clearing on, a failed hold also empties the item fields.
            if (bClearItem)
                clearItem();
        } else {
            // if reponse ok, set current API window item
            iNewItem.setCurrentAPIItem();
            doCompleteModalDialog();
        }
        // held is never set to true in this method, so it returns false on every path.
        return held;
    }

    /**
     * doCompleteModalDialog
     */
    protected void doCompleteModalDialog() {
        // Starts at 3, so if getButtons returns null and no dialog is shown, the final branch
        // closes the wizard.
        int selection = 3;
        // show modal buttons
        final CompletionDialogHelper helper = new CompletionDialogHelper();

        // Values 0, 1 and 2 are what getButtonValue maps the user's choice back to below.
        helper.addButton(null, 0, "$<place_another_hold_for_this_user>");
        helper.addButton(null, 1, "$<remove_this_hold>");
        helper.addButton(null, 2, "$<nsbutton_close:u>");

        final String[] buttons = helper.getButtons();

        if (buttons != null) {
            // show initial modal with buttons and id
            StringBuffer sb = new StringBuffer();
            sb.append("$<hold_placed_on>\n\n");

            // If Title and Author info is present, add them
            if (!missingRequiredSimpleData("IB")) {
                String title = getSimpleData("IB");
                // Text over 60 characters is cut to its first 59, so a 75-character title shows 59
                // characters. The author line below follows the same rule.
                if (title.length() > 60)
                    title = title.substring(0, 59);
                sb.append(title);
                sb.append('\n');
            }

            if (!missingRequiredSimpleData("IA")) {
                String author = getSimpleData("IA");
                if (author.length() > 60)
                    author = author.substring(0, 59);
                sb.append(author);
                sb.append('\n');
            }

            // The NQ value is added only when _CFG_ACCESSION_NUMS is exactly "1".
            if (Clib.strEqual(ConfigLib.getConfig("_CFG_ACCESSION_NUMS"), "1")) {
                sb.append(getSimpleData("NQ")); // item accession number
                sb.append('\n');
            }

            sb.append('\n');
            selection = helper.getButtonValue(displayCompletionDialog("$<complete:u>",
                sb.toString(), buttons));
            sb = null;
        }

        // 0 clears the item so another hold can be placed, 1 opens RemoveUserHoldState, and 2 or
        // the untouched 3 close the wizard.
        if (selection == 0) {
            clearItem();
            refreshScreen();
        } else if (selection == 1) {
            startActionHelper(new RemoveUserHoldState());
        } else {
            close();
        }

    }



}
