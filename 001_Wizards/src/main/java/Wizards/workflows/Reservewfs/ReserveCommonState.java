package Wizards.workflows.Reservewfs;

import Screens.workflows.Circwfs.IntransitReceiptScreen;
import Screens.workflows.Reservewfs.ReserveCommonScreen;

import Wizards.shared.BibliographicDescriptionHelper;
import Wizards.workflows.Circwfs.LookupItemHelper;
import Wizards.workflows.Circwfs.SpecialDueDateHelperState;

import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.api.ResetListCode;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.TransparencyActionObject;

/**
 * <p/>
 * Base state for Reserve modules
 *
 */
public abstract class ReserveCommonState extends StateObject {
    // flags 
    protected boolean reserveFound = false;
    protected boolean reserveRemoved = false;
    protected boolean reserveRenewed = false;
    protected boolean reserveCreated = false;
    protected boolean reserveReceived = false;

    // string constants
    public static final String NOT_ON_RESERVE = "NOT ON RESERVE";

    // helper IDs
    public static final int ITEM_LOOKUP_HELPER_ID = 1;
    public static final int RESERVE_LOOKUP_HELPER_ID = 2;
    public static final int SET_RETURN_DATE_HELPER_ID = 5;
    public static final int REVIEW_RENEWED_RESERVES_ID = 6;
    public static final int BIBLIOGRAPHIC_DESCRIPTION_HELPER_ID = 7;

    // helper properties
    protected String reserveLookupHelperProperty = null;
    protected String itemLookupHelperProperty = null;
    protected String bibliographicDescriptionHelperProperty = null;
    protected String returnDateHelperProperty = null;
    protected String reviewRenewedReservesHelperProperty = null;

    // helpers
    protected ReserveLookupHelper reserveLookupHelper = null;

    // folder values
    protected int currentFolder = 0;

    // screen variables
    protected ReserveCommonScreen currentScreen = null;

    //Item id of current reserve
    protected String currentItemID = null;

    // Additional "next step" ids
    public static final int NEXT_STEP_ACTION_RENEW = 3;
    public static final int NEXT_STEP_ACTION_RECEIVE = 4;

    //Data codes cleared after the transit dialog
    protected static final String[] clearDataCodes = {"HO", "HL", "HM", "HG", "HJ", "HN", "DH",
            "IL", "NS", "nu"};

    // properties
    protected String reserveDeskProperty = null;
    protected String reserveSessionProperty = null;
    protected String extndedInformationProperty = null;

    // completion dialog choices
    public static final int CREATE_RESERVE = 0;
    public static final int ANOTHER_RESERVE = 1;
    public static final int CLOSE_WIZARD = 2;

    /**
     * Adds the helpers for reserve functions.
     */
    protected void addHelpers() {
        // Existing helper buttons are removed first, so repeated calls, as from onAnother, do not
        // stack duplicates.
        removeHelperButtons();

        // Add the reserve lookup helper
        if (reserveLookupHelperProperty != null &&
                Clib.strEqual(getProperty(reserveLookupHelperProperty), "Y")) {
            addActionHelper(RESERVE_LOOKUP_HELPER_ID, "0rsvsrch1",
                    "$<resv_all_wfs2_balloon>");
        }

        // Add the item lookup helper
        if (itemLookupHelperProperty != null) {
            if (Clib.strEqual(getProperty(itemLookupHelperProperty), "Y")) {
                addActionHelper(ITEM_LOOKUP_HELPER_ID, "1itmd1",
                        "$<circ_all_wfs2_balloon>");
            }
            // Runs whenever the property name is set, even when the helper was not added because
            // the value is not "Y".
            if (reserveCreated) {
                setHelperEditable(ITEM_LOOKUP_HELPER_ID, false);
            }
        }

        // Add the description helper
        if (bibliographicDescriptionHelperProperty != null) {
            // Added whenever the property name is set, without checking its value. It is enabled
            // only once an item library (IQ) is present.
            addActionHelper(BIBLIOGRAPHIC_DESCRIPTION_HELPER_ID, "1bib", "$<display_description>");
            if (missingRequiredSimpleData("IQ")) {
                setHelperEditable(BIBLIOGRAPHIC_DESCRIPTION_HELPER_ID, false);
            } else {
                setHelperEditable(BIBLIOGRAPHIC_DESCRIPTION_HELPER_ID, true);
            }
        }

        // Add set return date helper if property is "Y" 
        if (returnDateHelperProperty != null &&
                Clib.strEqual(getProperty(returnDateHelperProperty), "Y")) {
            addActionHelper(SET_RETURN_DATE_HELPER_ID, "1date",
                    "$<special_date_due_helper>");
        }

        // Add the review renewed reserves helper
        if (reviewRenewedReservesHelperProperty != null) {
            if (Clib.strEqual(getProperty(reviewRenewedReservesHelperProperty), "Y")) {
                addActionHelper(REVIEW_RENEWED_RESERVES_ID, "1info", "$<review_renewed_reserves>");
            }
            // Enablement follows the lR list at the time of this call. addHelpers must be called
            // again to reflect later changes to the list.
            if (isListEmpty("lR")) {
                setHelperEditable(REVIEW_RENEWED_RESERVES_ID, false);
            } else {
                setHelperEditable(REVIEW_RENEWED_RESERVES_ID, true);
            }
        }
    }

    /**
     * Adds the folders for reserves.
     */
    protected void addFolders() {
        removeFolders();

        addFolder(1, "$<P85:c>");
        addFolder(2, "$<individual_reserve:c>");
        addFolder(3, "$<copies:c>");

        // Add extended information folder
        if (extndedInformationProperty != null) {
            // The field itself may hold the literal "YES", which adds the folder directly.
            // Otherwise the field is treated as a property name whose value must be "Y".
            if (Clib.strEqual(extndedInformationProperty, "YES")) {
                addFolder(4, "$<extnded_information:c>");
            } else if (Clib.strEqual(getProperty(extndedInformationProperty), "Y")) {
                addFolder(4, "$<extnded_information:c>");
            }
        }

        // Initialize folder
        currentFolder = 1;
        // Every rebuild returns to the first folder.
        setTopTab(currentFolder);
    }

    /**
     * Returns whether a reserve exists for item
     *
     * @return reserve exists
     */
    public boolean isReserveFound() {
        return reserveFound;
    }

    /**
     * Check for item in transit.
     *
     * @param list item data
     */
    protected void checkForTransit(DataList list) {
        boolean showTransit = true;

        // IL field must be present
        if (!missingRequiredSimpleData("IL")) {
            // Save requested item ID
            String itemId = getSimpleData("NQ");

            // Take item data from the list entry if given
            if (list != null) {
                // The list entry overwrites NQ and IG for the dialog. NQ is put back from itemId
                // only on the dialog path; otherwise it keeps the list value.
                setSimpleData("NQ", getEntryData(list, "NQ"));
                setSimpleData("IG", getEntryData(list, "IG"));
            }

            // Set former or current library onto receiving library field
            if (!missingRequiredSimpleData("HO")) {
                // The receiving library nu is set only when HO differs from FE. HJ is set to "Y"
                // whenever HO is present, whether or not they differ.
                if (!Clib.strEqual(getSimpleData("HO"), getSimpleData("FE"))) {
                    setSimpleData("nu", getSimpleData("HO"));
                }
                setSimpleData("HJ", "Y");
            } else if (!missingRequiredSimpleData("NS") && !Clib.strEqual(getSimpleData("NS"),
                    getSimpleData("FE"))) {
                setSimpleData("nu", getSimpleData("NS"));
            } else {
                showTransit = false;
            }

            // Show the message dialog if transit is needed
            if (showTransit) {
                // Clear the message field
                clearSimpleData("MA");

                // Set button label array
                String[] buttons = {"$<nsbutton_ok:u>"};

                // Display transit dialog
                displayComplexMessageDialog("$<item_routed> - " +
                        getSimpleData("NQ"),
                        new IntransitReceiptScreen(),
                        buttons);

                // Clear the data handled by message dialog
                deleteSimpleData(clearDataCodes);

                // Reset item's barcode
                setSimpleData("NQ", itemId);
            }
        }
    }

    /**
     * Sets the cursor focus
     */
    protected void setFocus() {
        if (missingRequiredSimpleData("NQ"))
            focusSimpleDataField("NQ");
        else
            focusSimpleDataField("RE");
    }

    /**
     * Checks to make sure creator's reserve desk is valid
     */
    protected void missingReserveDesk() {
        boolean showHelper = true;

        // Reservation desk property
        if (missingRequiredSimpleData("RJ"))
            setSimpleData("RJ", getProperty(reserveDeskProperty));

        // Ask user for valid reservation desk
        if (missingRequiredSimpleData("RJ")) {
            displayExceptionMessage(16917);
            startActionHelper(new ReserveSessionState());
        } else {
            showHelper = false;
        }

        // Start the lookup helper first
        if (!showHelper)
            startWithLookupHelperFirst(reserveSessionProperty);
    }

    /**
     * Forms the appropriate prompt to start with an lookup helper. Either Item
     * Lookup Helper or Reserve Lookup Helper.
     *
     * @param property Name of property to check
     */
    protected void startWithLookupHelperFirst(String property) {
        // The property name itself picks the helper. PROP_RESVCREATE_LOOKUP_FIRST opens item
        // lookup, and any other name opens reserve lookup. In both cases the property value must
        // be "Y".
        if (Clib.strEqual(property, "PROP_RESVCREATE_LOOKUP_FIRST")) {
            if (Clib.strEqual(getProperty(property), "Y"))
                startActionHelper(new LookupItemHelper());
        } else {
            if (Clib.strEqual(getProperty(property), "Y")) {
                // Kept in a field so returnFromReserveLookup can read the chosen IDs when the
                // helper returns.
                reserveLookupHelper = new ReserveLookupHelper();
                startActionHelper(reserveLookupHelper);
            }
        }
    }

    /**
     * Sends a command to the server and sets exception in case of errors
     *
     * @param verb The command verb.
     * @return Command execution code.
     */
    protected int sendCommandHandleError(String verb) {
        int returnCode = 0;

        returnCode = sendCommand(verb);
        // Only positive codes are routed through processExceptions; zero and negative codes are
        // returned as they are. processExceptions hands back the same code, so callers test for
        // zero to detect success.
        if (returnCode > 0) {
            returnCode = processExceptions(returnCode);
        }
        return returnCode;
    }

    /**
     * Explicitly handles certain exception messages.
     *
     * @param exceptionCode The exception code.
     * @return Exception message value.
     */
    protected int processExceptions(int exceptionCode) {
        // Each code decides whether the screen is kept or reset. 20 offers to create a reserve;
        // 443 and 7 reset through onAnother; 25 and unlisted codes clear the data; 23, 59, 815 and
        // 1092 leave the data in place.
        switch (exceptionCode) {
            case (20):
                promptCreateReserve();
                break;
            case (443):
            case (7):
                displayExceptionMessage(exceptionCode);
                onAnother();
                break;
            case (23):
            case (59):
                if (isSimpleDataPresent("MA")) {
                    String returnMessage;
                    returnMessage = getSimpleData("MA");
                    displayErrorMessage(returnMessage);
                } else
                    displayExceptionMessage(exceptionCode);
                break;
            case (25):
                displayExceptionMessage(exceptionCode);
                clearData();
                break;
            case (815):
                displayExceptionMessage(exceptionCode);
                break;
            case (1092):
                if (isSimpleDataPresent("MA")) {
                    // The server message is extended with the item ID so the user can see which
                    // barcode failed.
                    StringBuffer errorMessage = new StringBuffer(getSimpleData("MA"));
                    errorMessage.append("\n");
                    errorMessage.append("$<item_id:3u> ");
                    errorMessage.append(getSimpleData("NQ"));
                    displayErrorMessage(errorMessage.toString());
                } else
                    displayExceptionMessage(exceptionCode);
                break;
            default:
                displayExceptionMessage(exceptionCode);
                clearData();
                break;
        }
        return exceptionCode;
    }

    /**
     * Clear Data from previous item
     */
    protected void clearData() {
        // Clear flags
        reserveFound = false;
        reserveRemoved = false;
        // All five flags are reset together, so every subclass starts the next item from a known
        // state.
        reserveRenewed = false;
        reserveCreated = false;
        reserveReceived = false;

        // Clear item id
        currentItemID = "";

        clearSimpleData("wx");
        clearSimpleData("CF");
        clearSimpleData("OC");
        clearSimpleData("OL");
        clearSimpleData("Oa");
        clearSimpleData("Oe");
        clearSimpleData("Oq");
        clearSimpleData("OI");
        clearSimpleData("OR");
        clearSimpleData("RM");
        clearSimpleData("MA");

        // UI data
        clearSimpleData("I4");
        clearSimpleData("CI");
        clearSimpleData("CA");
        clearSimpleData("IG");
        clearSimpleData("BI");

        clearSimpleData("wa");
        clearSimpleData("wb");
        clearSimpleData("wc");
        clearSimpleData("wd");
        clearSimpleData("we");
        clearSimpleData("wf");
        clearSimpleData("wt");

        // Clear the course fields
        clearSimpleData("kA");
        clearSimpleData("kB");
        clearSimpleData("kC");

        // user data
        clearSimpleData("UN");
        clearSimpleData("UO");
        clearSimpleData("Uk");
        clearSimpleData("UC");
        clearSimpleData("UA");

        // item information
        clearSimpleData("IS"); //Item shelf location
        clearSimpleData("NQ"); //Item barcode

        // Temporary item location
        clearSimpleData("de");

        // Reserve call number
        clearSimpleData("RO");

        clearSimpleData("RK"); //Reserve status
        clearSimpleData("RX");
        clearSimpleData("RV");
        clearSimpleData("bW");
        clearSimpleData("Rc");

        clearSimpleData("RW");
        clearSimpleData("RY");
        clearSimpleData("RC");
        clearSimpleData("RI");
        clearSimpleData("RE");
        clearSimpleData("RN");
        clearSimpleData("RJ"); //Reserve desk
        clearSimpleData("RD");
        clearSimpleData("RH");
        clearSimpleData("RG");
        clearSimpleData("RB");
        clearSimpleData("RQ"); //Record type
        clearSimpleData("RM");
        clearSimpleData("RU");

        clearSimpleData("IQ"); //Item library
        clearSimpleData("IA"); //Item call number extension
        clearSimpleData("IB"); //Item call number

        // Clear temporary fields
        clearSimpleData("RT");
        clearSimpleData("IN");
        clearSimpleData("IL");

        // Clear transit data
        clearSimpleData("I5");
        clearSimpleData("HL");
        clearSimpleData("HM");
        clearSimpleData("HN");
        clearSimpleData("DH");

        // Reset the screen type
        if (currentScreen != null) {
            currentScreen.SetScreenType("NewReserveControlRecord");
        }

        // Clear lists
        clearLists();

        // Update seen date when renewing
        if (this instanceof ReserveRenewState) {
            // This must follow the clearing of wc above, or the seen date would be wiped again.
            setSimpleData("wc", getProperty("PROP_RESVRENEW_SEEN_D"));
        }
    }

    /**
     * Removes lists from data space
     */
    protected void clearLists() {
        // Remove reserve lists
        if (isListPresent("LG")) removeList("LG");
        if (isListPresent("LC")) removeList("LC");
        if (isListPresent("LB")) removeList("LB");
        if (isListPresent("L0")) removeList("L0");
        if (isListPresent("LA")) removeList("LA");
        if (isListPresent("Lw")) removeList("Lw");
    }

    /**
     * Handle actions initiated by the user for helpers, buttons and folders
     *
     * @param action Action object.
     */
    public void handleUserAction(ActionObject action) {
        switch (getActionType(action)) {
            case (6): // Screen button
                handleScreenButtons(action);
                break;
            case (5): // Next step button
                handleButtons(action);
                break;
            case (2): // Helper
                handleHelpers(action);
                break;
            case (15): // Transparent button
                // Transparent buttons always act on the LG list.
                handleTransparentButtons(action, "LG");
                refreshScreen();
                break;
            case (9): // Folder tab
                handleFolder(action);
                break;
            default:
                break;
        }
    }

    /**
     * Handles screen button actions.
     *
     * @param action Action object.
     */
    private void handleScreenButtons(ActionObject action) {
        switch (getScreenButtonActionId(action)) {
            case (508): // Current item
                onCurrent();
                break;
            default:
                break;
        }
    }

    /**
     * Handles the user selecting a folder.
     *
     * @param action Action object.
     */
    protected void handleFolder(ActionObject action) {
        currentFolder = getFolderActionId(action);
        changeFolder(currentFolder);
    }

    /**
     * Responds to the user selecting a helper.
     *
     * @param action Action object.
     */
    protected void handleHelpers(ActionObject action) {
        switch (getHelperActionId(action)) {
            case ITEM_LOOKUP_HELPER_ID: // Item Lookup Helper
                startActionHelper(new LookupItemHelper());
                break;
            case RESERVE_LOOKUP_HELPER_ID: // Reserve Lookup Helper
                // Clear information from previous reserves
                clearData();
                reserveLookupHelper = new ReserveLookupHelper();
                startActionHelper(reserveLookupHelper);
                break;
            case SET_RETURN_DATE_HELPER_ID: // Due Date Helper
                startActionHelper(new SpecialDueDateHelperState());
                break;
            case REVIEW_RENEWED_RESERVES_ID: // Review Renewed Reserves Helper
                startActionHelper(new ReserveRenewedListState());
                break;
            case BIBLIOGRAPHIC_DESCRIPTION_HELPER_ID: // Description Helper
                startChildState(new BibliographicDescriptionHelper());
                break;
            default:
                break;
        }
    }

    /**
     * Handles when the user pressed a button.
     *
     * @param action Action object.
     */
    protected void handleButtons(ActionObject action) {
        switch (getNextStepActionId(action)) {
            case (10009): // Close
                onClose();
                break;
            case (10013): // Create
                // Create, Modify, Lookup and Receive fetch screen data first so edited fields are
                // sent. Add, Cancel, Remove and Renew act without fetching.
                fetchScreenData();
                onCreate();
                break;
            case (10005): // Modify
                fetchScreenData();
                onModify();
                break;
            case (10004): // Add
                onAdd();
                break;
            case (10008): // Cancel
                onCancel();
                break;
            case (10007): // Remove
                onRemove();
                break;
            case (10014): // Lookup
                fetchScreenData();
                onLookup();
                break;
            case (10015): // Another
                onAnother();
                break;
            case (NEXT_STEP_ACTION_RENEW):
                onRenew();
                refreshScreen();
                break;
            case (NEXT_STEP_ACTION_RECEIVE):
                fetchScreenData();
                onReceive();
                // Receiving can change which buttons apply, so they are re-evaluated before the
                // refresh.
                setEditableButtons();
                refreshScreen();
                break;
            default:
                break;
        }
    }

    /**
     * Searches for item reserve.
     */
    protected void onLookup() {
        // Barcode is required
        if (!missingRequiredSimpleData("NQ")) {

            // User is allowed to display item again
            if (!Clib.strEqual(currentItemID, getSimpleData("NQ"))) {
                // Lookup is skipped when NQ equals the item already displayed. findReserve runs
                // only if the item display succeeded.
                setDisplayOptionDefaults();

                // Retrieve Item Information
                if (sendDisplay1Item())

                    // Retrieve Reserve Information
                    findReserve();
            }
            // Runs even when the lookup was skipped, so the buttons match the current reserveFound
            // flag.
            setEditableButtons();
        } else
            displayErrorMessage("$<req_data_prompt_item>");
        refreshScreen();
    }

    /**
     * Closes state.
     */
    protected void onClose() {
        close();
    }

    /**
     * Clears the data of the previous reserve and resets the screen for
     * another lookup.
     */
    protected void onAnother() {
        // Data is cleared before helpers are rebuilt, because helper enablement reads the cleared
        // values such as IQ and reserveCreated.
        clearData();
        addHelpers();
        setEditableButtons();
        refreshScreen();
        setFocus();
    }

    /**
     * Handles when the user presses modify button
     *
     * @return Success or failure
     */
    protected boolean onModify() {
        // Subclasses override this. The base reports failure.
        return false;
    }

    /**
     * Handles when the user presses renew button
     */
    protected void onRenew() {
    }

    /**
     * Handles the navigation when the user presses receive button
     */
    protected void onReceive() {
    }

    /**
     * Handles when the user presses create button
     */
    protected void onCreate() {
    }

    /**
     * Handles when the user presses remove button
     */
    protected void onRemove() {
    }

    /**
     * Handles when the user presses cancel button
     */
    protected void onCancel() {
    }

    /**
     * Handles when the user presses add button
     *
     */
    protected void onAdd() {
    }

    /**
     * Makes the appropiate button associated with that action editable.
     */
    protected void setEditableButtons() {
        // A found reserve disables Lookup (10014) and makes Another (10015) the default. Otherwise
        // the reverse applies. Close (10009) is always enabled and is the dismiss button.
        if (reserveFound) {
            setNextStepEditable(10014, false);
            setNextStepEditable(10015, true);
            setNextStepEditable(10009, true);
            setDefaultButton(10015);
        } else {
            setNextStepEditable(10014, true);
            setNextStepEditable(10015, false);
            setNextStepEditable(10009, true);
            setDefaultButton(10014);
        }
        setDismissButton(10009);

    }

    /**
     * Handle remapping the state
     */
    @Override
    public void remapWindow() {
        // If a child state has returned
        StateObject subState = getReturnedFromState();
        // Child returns are handled before super.remapWindow, so data set here is in place when
        // the window is remapped.
        if (subState instanceof LookupItemHelper) {
            returnFromLookupItem();
        } else if (subState instanceof ReserveLookupHelper) {
            returnFromReserveLookup();
        } else if (subState instanceof ReserveSessionState) {
            returnFromReserveSession();
        }

        // Remap the super state.
        super.remapWindow();
    }

    /**
     * Handler for return from Reserve Item Lookup
     */
    protected void returnFromReserveLookup() {
        int returnCode = 0;

        if (reserveLookupHelper != null) {
            // IQ and IS are deleted here. Nothing is done when the helper returns no item, user or
            // course ID.
            if (setLookupData(reserveLookupHelper.getItemID(),
                    reserveLookupHelper.getUserID(),
                    reserveLookupHelper.getCourseID(), null, null)) {

                // User is allowed to display item again
                if (!Clib.strEqual(currentItemID, getSimpleData("NQ"))) {
                    // Retrieve Reserve Information
                    findReserve();
                }
                setEditableButtons();
            }
        }
    }

    /**
     * Handle return from Item Lookup helper.
     */
    protected void returnFromLookupItem() {
        // With neither barcode nor library returned, there is nothing to look up; the screen is
        // only refreshed.
        if (missingRequiredSimpleData("NQ") && missingRequiredSimpleData("IQ")) {
            refreshScreen();
            setFocus();
        } else {
            // Set lookup data
            setLookupData(getSimpleData("NQ"), null, null,
                    getSimpleData("IQ"), getSimpleData("IS"));
            // The barcode is kept across clearData and put back afterwards. clearData also empties
            // currentItemID, so findReserve runs even when the same barcode was shown before.
            String itemBarcode = getSimpleData("NQ");
            clearData();
            setSimpleData("NQ", itemBarcode);

            // Retrieve Reserve Information
            findReserve();
            setEditableButtons();
        }
    }

    /**
     * Handle return from reserve session state, restart lookup helper
     * based on property selection 
     */
    protected void returnFromReserveSession() {
        if (reserveSessionProperty != null) {
            startWithLookupHelperFirst(reserveSessionProperty);
        }
    }

    /**
     * Sets up the display options.
     */
    protected void setDisplayOptionDefaults() {
        // Passing nulls deletes UO, kA, IQ and IS. Only the item barcode drives the display.
        setLookupData(getSimpleData("NQ"), null, null, null, null);
        setSimpleData("Nd", "BOTH");
        setSimpleData("NF", "ALL");
        setSimpleData("Nl", "ASCENDING");
        setSimpleData("DP", "Y");
        setSimpleData("JO", "Y");
        setSimpleData("NC", "Y");
        setSimpleData("NN", "Y");
    }

    /**
     * Looks for reserves assiocated with the item.
     */
    protected boolean findReserve() {
        // Implemented in the sub-classes
        return reserveFound;
    }

    /**
     * Sends a command to the server and processes exceptions in case of errors
     *
     */
    protected boolean sendDisplay1Item() {
        boolean result = false;

        // Default to display all reserves
        if (missingRequiredSimpleData("Nd")) {
            setSimpleData("Nd", "BOTH");
        }

        // Send the verb to the server
        if (sendCommandHandleError("cd") == 0) {
            result = true;

            int numberOfReserves = getListSize("LN");

            // If IQ is not present and item has a reserve
            if (missingRequiredSimpleData("IQ") && numberOfReserves > 0) {
                // Get data from list
                for (int x = 0; x < numberOfReserves; x++) {
                    DataList list = getListEntry("LN", x);
                    String reserveBarcode = getEntryData(list, "NQ");

                    // Set IQ field
                    if (reserveBarcode != null && reserveBarcode.equals(getSimpleData("NQ"))) {
                        setSimpleData("IQ", getEntryData(list, "IQ"));
                        break;
                    }
                }
            }
        } else {
            // processExceptions has already run for the failing code. The data is cleared again
            // here whatever that code was.
            clearData();
        }
        return result;
    }

    /**
     * Sends the display command and sets exception in case of errors
     *
     */
    protected boolean sendDisplay1Reserve() {
        reserveFound = false;

        // Item and reserve information not found so don't bother to send
        // el verb
        if (missingRequiredSimpleData("NQ") &&
                missingRequiredSimpleData("IQ")) {
            // "el" is sent only when RM is present and at least one of NQ or IQ is present. Every
            // other path returns false, because the flag was reset on entry.
            return reserveFound;
        } else {
            // Item information found, but reserve information is not
            // present so don't send el verb
            if (missingRequiredSimpleData("RM")) {
                return reserveFound;
            } else {
                if (sendCommandHandleError("el") == 0) {
                    reserveFound = true;

                    // Recording the item ID makes onLookup skip a repeat display of the same
                    // barcode until clearData resets it.
                    currentItemID = getSimpleData("NQ");
                    setCurrentItem();
                }
            }
        }

        return reserveFound;
    }

    /**
     * Sends edit reserve list ch command
     *
     * @return boolean
     */
    protected boolean sendEditReservePartA() {
        boolean result = false;

        // Send edit reserve list ch command
        if (sendCommandHandleError("ch") == 0) {
            result = true;

            // Remove empty blank entry
            removeEmptyEntry();
        }
        return result;
    }

    /**
     * Response to reserve item with Full Create/Create User record, Full
     * Modify, Renew, Partial Update, or Receive Reserves.
     *
     * @param source Source of request
     * @return boolean
     */
    protected boolean sendEditReservePartB(String source) {
        boolean result = false;
        int returnCode = 0;

        // Item Reserve Wizard RQ=1
        if (Clib.strEqual(source, "1")) {
            setSimpleData("RQ", source);
            returnCode = sendCommandHandleError("ci");
        }
        // Person Reserve Wizard RQ=2
        else if (Clib.strEqual(source, "2")) {
            setSimpleData("RQ", source);
            returnCode = sendCommandHandleError("ci");
        }
        // Modify Reserve Wizard RQ=3
        else if (Clib.strEqual(source, "3A")) {
            setSimpleData("RQ", "3");
            returnCode = sendCommandHandleError("em");
        }
        // Retrieve Reserve Wizard RQ=3
        else if (Clib.strEqual(source, "3B")) {
            setSimpleData("RQ", "3");
            returnCode = sendCommandHandleError("cj");
        }
        // Add Copies Wizard RQ=4
        else if (Clib.strEqual(source, "4")) {
            setSimpleData("RQ", source);
            returnCode = sendCommandHandleError("en");
        }
        // Edit Reserve List Wizard for RQ=5
        else if (Clib.strEqual(source, "5")) {
            setSimpleData("RQ", source);
            setSimpleData("da", "LC");

            // An empty LC list sends nothing, so source "5" returns false. Its result comes only
            // from this list save and never from the MA check below.
            if (!isListEmpty("LC")) {
                // Send VED command for LC
                returnCode = saveVedEntryList("LC", "ck", true);

                // Handle errors in list
                if (returnCode != 0 && returnCode != 16072) {
                    handleVedListError("LC", returnCode);
                }
                // Success
                else {
                    result = true;
                }
            }
        }
        // Add Extended Information Wizard for RQ=6
        else if (Clib.strEqual(source, "6")) {
            setSimpleData("RQ", source);

            // Reserve desk is required
            if (setReserveDesk()) {
                // Barcode is required
                if (!missingRequiredSimpleData("NQ")) {
                    returnCode = sendCommandHandleError("ci");
                } else {
                    return result;
                }
            } else {
                return result;
            }
        }

        // If the command was successful
        if (returnCode == 0) {
            // Check the returned message
            if (isSimpleDataPresent("MA")) {
                // Create, modify or retrieve reserve
                if (Clib.strEqual(source, "1")
                        || Clib.strEqual(source, "2")
                        || Clib.strEqual(source, "3A")
                        || Clib.strEqual(source, "3B")) {
                    // Sources 1, 2, 3A and 3B succeed only when MA holds exactly "$(207)", and
                    // source 4 only on "$(216)". Any other message leaves result false even though
                    // the command returned zero.
                    if (Clib.strEqual("$(207)", getSimpleData("MA")))
                        result = true;
                }
                // Add Copies To Existing Reserves
                else if (Clib.strEqual(source, "4")) {
                    if (Clib.strEqual("$(216)", getSimpleData("MA")))
                        result = true;
                }
                // Added extended info to reserve
                else if (Clib.strEqual(source, "6")) {
                    // With a message present, source "6" always returns false; the message is only
                    // shown, as a warning or as a completion note. Source "6" reports success only
                    // when no message comes back.
                    if (Clib.strEqual("$(816)", getSimpleData("MA"))) {
                        displayWarningMessage(getSimpleData("MA"));
                    }
                    // Complete
                    else {
                        displayMessage("$<complete>", getSimpleData("MA"));
                    }
                }
            } else {
                // No message returned
                if (Clib.strEqual(source, "6") ||
                        Clib.strEqual(source, "3B"))
                    result = true;
            }
        }
        return result;
    }

    /**
     * Dispalys error message and positions cursor for lists
     *
     * @param listName     List Name
     * @param errorMessage Error message
     */
    protected void handleVedListError(String listName, int errorMessage) {
        switch (errorMessage) {
            case (355):
                // For code 355 no message is shown; the cursor is moved to NH of the failing
                // entry. Other codes show the server MA text when present.
                refreshScreen();
                focusEntryDataField(getListEntry(listName,
                        getErrorEntry()),
                        "NH");
                break;
            default:
                if (isSimpleDataPresent("MA")) {
                    displayErrorMessage(getSimpleData("MA"));
                } else
                    displayExceptionMessage(errorMessage);
                refreshScreen();
                focusEntryDataField(getListEntry(listName,
                        getErrorEntry()),
                        "NH");
                break;
        }
    }

    /**
     * Sends the fx command and sets exception in case of errors
     *
     */
    protected boolean sendRemoveReservePartB() {
        boolean result = false;

        if (sendCommandHandleError("FX") == 0) {
            // Success needs both a returned MA message and an MN value of exactly "216". A zero
            // return code without these still counts as failure.
            if (isSimpleDataPresent("MA") && Clib.strEqual(getSimpleData("MN"), "216")) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Set data for normal lookup. This macro will check the values passed in
     * and set them into the simple data if they are not null. A value of null
     * indicates that the simple data should be removed.
     *
     * @param itemBarcode   Item Barcode
     * @param userBarcode   User Barcode
     * @param courseId      Course ID
     * @param libraryId     Library ID
     * @param shelfLocation Shelf Location
     */
    protected boolean setLookupData(String itemBarcode, String userBarcode,
                                    String courseId, String libraryId,
                                    String shelfLocation) {
        // The result is true if any of item, user or course is non-null. Library and shelf
        // location are written but do not affect it. A null argument deletes its field instead of
        // leaving an older value.
        boolean result = false;

        // Set item barcode
        if (itemBarcode == null) {
            deleteSimpleData("NQ");
        } else {
            setSimpleData("NQ", itemBarcode);
            result = true;
        }

        // Set user ID
        if (userBarcode == null) {
            deleteSimpleData("UO");
        } else {
            setSimpleData("UO", userBarcode);
            result = true;
        }

        // Set course id
        if (courseId == null) {
            deleteSimpleData("kA");
        } else {
            setSimpleData("kA", courseId);
            result = true;
        }

        // Set item library
        if (libraryId == null) {
            deleteSimpleData("IQ");
        } else {
            setSimpleData("IQ", libraryId);
        }

        // Set shelf location
        if (shelfLocation == null) {
            deleteSimpleData("IS");
        } else {
            setSimpleData("IS", shelfLocation);
        }
        return result;
    }

    /**
     * Checks for a current item and, if one is present, sets its ID into
     * the NQ simple data. If there is no current item NQ is not set.
     *
     * @return boolean Successful or failure
     */
    public boolean getCurrentItem() {
        boolean found = false;

        CurrentAPI.Item item = CurrentAPI.getCurrentItem();
        if (item != null) {
            String itemCode = item.getItemID();

            // An empty item ID counts as no current item. NQ is then left unchanged.
            if (itemCode != null && itemCode.length() > 0) {
                setSimpleData("NQ", itemCode);
                found = true;
            }
        }

        return found;
    }

    public void setCurrentItem() {
        // The shared current item is updated only when NQ is present.
        if (!missingRequiredSimpleData("NQ")) {
            CurrentAPI.updateCurrentItem(getSimpleData("NQ"),    // Item id
                    getSimpleData("IQ"),       // Item library
                    getSimpleData("IB"),       // Item call
                    getSimpleData("IA"),       // Item call extension
                    getSimpleData("IS"),       // Shelf location
                    getSimpleData("IU"));      // Current location
        }
    }

    /**
     * Sets an active status of reserve.
     *
     * @param property Property name for reserve status
     */
    protected void setReserveActiveStatus(String property) {
        // If active status for Reserve has not yet been set
        if (missingRequiredSimpleData("RK"))
            setSimpleData("RK", getProperty(property));

        // Set the active status for Reserve to active
        if (missingRequiredSimpleData("RK"))
            setSimpleData("RK", "ACTIVE");
    }

    /**
     * Removes a blank first entry from the LG list.
     */
    protected void removeEmptyEntry() {
        if (!isListEmpty("LG")) {
            //Remove empty entry from the list
            DataList entry = null;
            // Only called after a successful "ch" command, which may return a leading blank entry.
            if (getListSize("LG") > 0) {
                // The loop runs once, so only the first entry is examined. It is removed when it
                // has no RB value.
                for (int x = 0; x < 1; x++) {
                    entry = getListEntry("LG", x);

                    // An entry without RB is treated as empty
                    if (entry != null && missingRequiredEntryData(entry, "RB"))
                        removeEntry("LG", 0);

                } // end of for loop
            }
        }
    }

    /**
     * Set all of the entries' wa values to "Y" in the LG list when the
     * wa simple data is "Y".
     */
    protected void setAllEntriesEdited() {
        int numberOfReserves = 0;
        int counter = 0;
        DataList entry = null;
        String date = null;

        // Does the user want all entries handled
        if (Clib.strEqual(getSimpleData("wa"), "Y") && isListPresent("LG")) {
            // Only runs when wa is "Y" and LG exists. Null entries are skipped.
            numberOfReserves = getListSize("LG");

            // Handle all, set all to Y
            for (counter = 0; counter < numberOfReserves; counter++) {
                entry = getListEntry("LG", counter);

                if (entry != null) {
                    setEntryData(entry, "wa", "Y");
                }
            }
        }
    }

    /**
     * Ensures that a valid RJ field is entered, taking it from the reserve
     * desk property if missing.
     *
     * @return Reserve desk is set
     */
    protected boolean setReserveDesk() {
        boolean result = false;

        // Reservation desk property
        if (missingRequiredSimpleData("RJ"))
            if (Clib.strEqual(getProperty(reserveDeskProperty), null)) {
                displayExceptionMessage(16905);
                focusSimpleDataField("RJ");
            } else {
                setSimpleData("RJ", getProperty(reserveDeskProperty));
            }

        // Reservation desk check
        if (!missingRequiredSimpleData("RJ")) {
            result = true;
        }
        return result;
    }

    /**
     * Handles the all transparent button clicks
     *
     * @param action   Action object.
     * @param listName List to handle transparency.
     */
    protected void handleTransparentButtons(ActionObject action, String listName) {
        // Screen data is fetched first so the wx select-all checkbox reflects what the user just
        // clicked.
        fetchScreenData();

        // Get the data code of the transparent button pressed
        String actionDatacode = "";
        // Other action types leave the data code empty, so nothing is changed.
        if (action instanceof TransparencyActionObject) {
            actionDatacode =
                    ((TransparencyActionObject) action).getActionDatacode();
        }

        // Handle a press on the select all button
        if (!isListEmpty(listName) && Clib.strEqual(actionDatacode, "wx")) {
            // Checked mode
            if (Clib.strEqual(getSimpleData("wx"), "Y")) {
                setAllToSelected(listName);
            }
            // uncheck
            else {
                setAllToUnSelected(listName);
            }
        }
    }

    /**
     * Inner class used to set wa to Y in a list of reserves.
     */
    public class SelectAllReserves implements ResetListCode {
        public void reset(DataList entry) {
            // Each entry gets wa marked as edited so the change counts as a user edit.
            SimpleData selected = new SimpleData("wa", "Y");
            selected.setEdited();
            entry.add(selected);
        }
    }

    /**
     * Inner class used to set all entries to wa=N in a list of reserves.
     */
    public class UnselectAllReserves implements ResetListCode {
        public void reset(DataList entry) {
            // Same as SelectAllReserves, but sets wa to "N".
            SimpleData selected = new SimpleData("wa", "N");
            selected.setEdited();
            entry.add(selected);
        }
    }

    /**
     * Sets all reserves to "yes".
     *
     * @param listName List to manipulate.
     */
    protected void setAllToSelected(String listName) {
        if (!isListEmpty(listName)) {
            markListEntries(listName, new SelectAllReserves());
        }
    }

    /**
     * Sets all reserves to "no".
     *
     * @param listName List to manipulate.
     */
    protected void setAllToUnSelected(String listName) {
        if (!isListEmpty(listName)) {
            markListEntries(listName, new UnselectAllReserves());
        }
    }

    /**
     * Handle getting the current item
     */
    protected void onCurrent() {
        // Clear information for previous reserves
        clearData();

        // Set item barcode in NQ
        if (getCurrentItem()) {
            onLookup();
        }
    }

    /**
     * Assumes that no Reserve exists and responds to "Create New Reserve"
     * exception.
     */
    protected void promptCreateReserve() {
        int buttonNumber = 0;

        String[] buttons = {"$<create_reserve>", "$<another:c>",
                "$<close>"};

        buttonNumber = displayCompletionDialog("$<display_reserve>",
                getSimpleData("MA"),
                buttons);

        // Indexes follow the button array order and match CREATE_RESERVE, ANOTHER_RESERVE and
        // CLOSE_WIZARD. Any other return value does nothing.
        if (buttonNumber == 0) {
            startChildState(new ReserveCreateState());
        } else if (buttonNumber == 1) {
            onAnother();
        } else if (buttonNumber == 2) {
            onClose();
        }
    }
}
