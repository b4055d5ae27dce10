/*
 * Drives a screen where staff enter a user ID, load that user's holds into the "LD" list, check
 * rows, and pass the checked holds to a modify-hold helper. startState builds the shared iGetUser
 * object, loads defaults, adds helpers and buttons and draws the screen. Next-step presses either
 * fetch the user through getInfo, modifyHoldsPartA and getInfoDetails (sending "iD"), then
 * decorate each row in getListHoldData, or, when the ID is unchanged and a row has "wa" = "Y",
 * start ModifyHoldDataState. remapWindow reloads the list when helper states return. updateButtons
 * and updateHelpers recompute enabled states from iGetUser after each change.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.ModifyUserHoldScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.WindowActionObject;
import com.velsanix.platform.wizard.TableRowAction;

public class ModifyUserHoldState extends RemoveHoldState {
    /**
     * Set in startState and null before it, which is why setFocus checks it; every user-ID query,
     * clear and lookup in this class goes through this object.
     */
    protected INewUser iGetUser = null;

    /**
     * Helper IDs passed to addActionHelper and matched again in performHelperAction; the two must
     * stay in step.
     */
    public static final int LOOKUPUSER_HELPER = 0;
    public static final int DISPLAYUSER_HELPER = 1;

    /**
     * Static arrays shared by every instance; each is built on first construction and reused
     * afterwards, because the init methods return early once the array is non-null.
     */
    protected static String[] hold_PartB_DataCodes = null;
    protected static String[] modifyHoldDataCodes = null;
    protected static String[] getItemStatusDataCodes = null;


    /**
     * clearModifyHoldData resets nine of these to empty strings; itemID, callNumber and copyNumber
     * are left as they are.
     */
    protected String pickupLibrary, expirationDate, pickupByDate, comment,
                     recallStatus, suspendBeginDate, suspendEndDate, 
                     itemID, callNumber, copyNumber, mailHoldFlag, mailService;    
                     
    /**
     * The same value 19 is passed to the LookupUserHelperState and ModifyHoldDataState
     * constructors below.
     */
    protected int calledFrom = 19;                     

    /**
     * Package-private, so it is created from this package, as ModifyUserHoldWizard does.
     */
    ModifyUserHoldState() {        
        initHoldDataCodes();
        initModifyHoldDataCodes();
        initGetItemStatusDataCodes();
    }
    
    protected void initHoldDataCodes() {        
         // A subset of sendable entryDataCodes for Hold Info
         if (null == hold_PartB_DataCodes) {
                // Twelve codes: "NQ" and "IQ", then "HH", then the nine codes that
                // modifyHoldDataCodes also holds.
                hold_PartB_DataCodes = new String[12];
                hold_PartB_DataCodes[ 0] = "NQ";
                hold_PartB_DataCodes[ 1] = "IQ";
                hold_PartB_DataCodes[ 2] = "HH"; // expiration date
                hold_PartB_DataCodes[ 3] = "HB"; // pickup lib
                hold_PartB_DataCodes[ 4] = "HG"; // Email Flag
                hold_PartB_DataCodes[ 5] = "DH"; // Pick By
                hold_PartB_DataCodes[ 6] = "HO"; // Recall flag
                hold_PartB_DataCodes[ 7] = "GB"; // Comment
                hold_PartB_DataCodes[ 8] = "4M"; // Hold Via Mail flag
                hold_PartB_DataCodes[ 9] = "4N"; // Hold Mail Service
                hold_PartB_DataCodes[10] = "h4"; // Hold start date
                hold_PartB_DataCodes[11] = "h5"; // Hold end date                
         }
    }    

    protected void initModifyHoldDataCodes() {
         // A subset of sendable entryDataCodes for Hold Info
         if (modifyHoldDataCodes == null) {
            // clearModifyHoldData clears both the edited flags and the values of these nine codes.
            modifyHoldDataCodes = new String[9];
            modifyHoldDataCodes[0] = "HB"; // pickup lib
            modifyHoldDataCodes[1] = "HG"; // Email Flag
            modifyHoldDataCodes[2] = "DH"; // Pick By
            modifyHoldDataCodes[3] = "HO"; // Recall flag
            modifyHoldDataCodes[4] = "GB"; // Comment
            modifyHoldDataCodes[5] = "4M"; // Hold Via Mail flag
            modifyHoldDataCodes[6] = "4N"; // Hold Mail Service
            modifyHoldDataCodes[7] = "h4"; // Hold start date
            modifyHoldDataCodes[8] = "h5"; // Hold end date                         
         }
    }

    protected void initGetItemStatusDataCodes() {
        if (null == getItemStatusDataCodes) {
            getItemStatusDataCodes = new String[3];
            getItemStatusDataCodes[0] = "NQ";
            getItemStatusDataCodes[1] = "IQ";
            getItemStatusDataCodes[2] = "IS";
        }
    }

    @Override
    protected void startState() {
        // Must run before addHelpers and addButtons, since updateHelpers and updateButtons both
        // call iGetUser.
        iGetUser = new GetUserImpl(stack);
        getPropertyDefaults();
        addHelpers();
        addButtons();
        drawScreen(new ModifyUserHoldScreen(), true);
        focusSimpleDataField(iGetUser.getUserIDField());
    }
    
    protected void addHelpers() {
        // add lookup user helper
        if (Clib.strEqual(getProperty("PROP_HOLDMODU_USERLOOKUP_H"), "Y")) {
            addActionHelper(LOOKUPUSER_HELPER, "1lookusr",
                                               "$<circ_all_wfs3_balloon>");
        }
        
        // add display user helper
        if (Clib.strEqual(getProperty("PROP_HOLDMODU_USERDISP_H"), "Y")) {
            addActionHelper(DISPLAYUSER_HELPER, "1usrdsp",
                                                "$<circ_all_wfs1_balloon>");
        }
        
        // set new helper states
        updateHelpers();
    }
        
    /**
     * The display-user helper is clickable only while a user is defined, so it is disabled on an
     * empty screen.
     */
    protected void updateHelpers() {
        // enable/disable display user helper
        if (iGetUser.isUserDefined()) {
            setHelperEditable(DISPLAYUSER_HELPER, true);
        } else {
            setHelperEditable(DISPLAYUSER_HELPER, false);
        }
    }
    
    protected void addButtons() {
        // add "Get Info" button
        addGetInfoButton();
        // add "Modify Hold" button
        addNextStep(10003, 
                    "$<nsbutton_modify:u>");
                    
        // add "Another User" button
        addAnotherUserButton();
        // add "Close" button
        addNextStep(10009, "$<nsbutton_close:u>");
        // Close (10009) also acts as the dismiss button for the window.
        setDismissButton(10009);
        // set button states
        updateButtons();
    }
    protected void addGetInfoButton() {
        // add "Get Info" button
        addNextStep(10014, 
                    "$<get_user_information_button>");
    }
    
    protected void addAnotherUserButton() {
        // add "Another User" button
        addNextStep(10015,
                    "$<modify_another_users_holds_button>");
    }
    
    /**
     * Example: empty ID field gives hasInput false, so Get Info (10014) is enabled and default
     * while Modify (10003) and Another User (10015) are disabled; once an ID is typed the three
     * flip. Passing false suppresses the empty-ID warning.
     */
    protected void updateButtons() {
        // see if user field is blank
        boolean hasInput = !isInputIDEmpty(false);
        
        // set Modify Hold button state
        setNextStepEditable(10003, 
                            hasInput);
        // set GetInfo button state
        setNextStepEditable(10014, !hasInput);
        // set Another User button state
        setNextStepEditable(10015, hasInput);

        // set default button        
        if (hasInput) {
            setDefaultButton(10003);
        } else {
            setDefaultButton(10014);
        }
    }
    
    /**
     * Seeds the select-all flag "wr"; getListHoldData then checks every row when it is "Y".
     */
    protected void getPropertyDefaults() {
        // default remove all selected value
        setSimpleData("wr", getProperty("PROP_HOLDMODU_REMVALL_D"));
    }
    
    protected void getListHoldData() {
        // Cleared first so a value left from a previous user cannot block the copy in the loop
        // below.
        deleteSimpleData("HV");
        
        for (int i=0; i < getListSize("LD"); i++) {
            //Get next entry
            DataList listEntry = getListEntry("LD", i);
            
            // HV is copied only when demand management is configured as "2", this row has HV and
            // the simple HV is still missing; once copyFromEntry fills it, later rows no longer
            // pass the last test.
            if (ConfigLib.isConfigured("_CFG_DEMAND_MANAGEMENT",
                                       "2")
                    && !missingRequiredEntryData(listEntry, ("HV"))
                    && missingRequiredSimpleData(("HV"))) {
                copyFromEntry(listEntry, ("HV"));
            }
            
            //setup pick up location for display
            String newEntryData = new String();
            StringBuffer location = new StringBuffer();            
            
            // Builds the pickup display: IB "MAIN" with IA "STACKS" gives "MAIN/STACKS"; IB alone
            // gives "MAIN"; IA without IB gives an empty string.
            if (!missingRequiredEntryData(listEntry, ("IB"))) {                
                    location.append(getEntryData(listEntry, ("IB")));
                    if (!missingRequiredEntryData(listEntry, ("IA"))) {
                                      newEntryData = getEntryData(listEntry, ("IA"));
                                      location.append("/");
                                      location.append(newEntryData); 
                    }                                  
            }
            
            setEntryData(listEntry, ("wu"), location.toString());
            
            String newAvailEntryData;
            
            // Availability label precedence: h6 = "Y" wins, then a present HJ (mail or plain label
            // chosen by 4M), and otherwise unavailable. Each label starts with a space and
            // parentheses so it can follow other text.
            if (Clib.strEqual(getEntryData(listEntry, ("h6")), "Y")) {
                newAvailEntryData = " ($<P1103>)";
            } else if (isEntryDataPresent(listEntry, ("HJ"))) {                
                boolean availMail = Clib.strEqual(getEntryData(listEntry, ("4M")), "Y");                                
                if (availMail) {
                    newAvailEntryData = " ($<available_for_mail:u>)";
                } else {
                    newAvailEntryData = " ($<available>)";
                }
            } else {
                newAvailEntryData = " ($<unavailable>)";
            }
            setEntryData(listEntry, ("wm"), newAvailEntryData);
            
            // Only sets rows to checked; with "wr" not "Y" existing checks are left untouched.
            if (Clib.strEqual(getSimpleData("wr"), "Y")) {
                setEntryData(listEntry, ("wa"), "Y");
            }               
        }
    }
    
    /**
     * Stops at the first checked row; an empty or absent list returns false.
     */
    protected boolean isAnySelected() {
        boolean returnFlag = false;
        // loop through listed holds see if any checked
        for (int i = 0, listSize = getListSize("LD");
             i < listSize && returnFlag != true; i++) {
             DataList listEntry = getListEntry("LD", i);
             if (Clib.strEqual(getEntryData(listEntry, "wa"), "Y")) {
                returnFlag = true;
             }
        }
        return returnFlag;
    }
    
    protected void clearModifyHoldData() {
        clearModifyHoldData(true);
    }
    
    /**
     * remapWindow passes false after a modify so the select-all flag and the checked rows survive;
     * the other callers clear them too.
     */
    protected void clearModifyHoldData(boolean clearSelection) {
        // clear stored data
        pickupLibrary = "";
        comment = "";
        recallStatus = "";
        expirationDate = "";
        pickupByDate = "";
        suspendBeginDate = "";
        suspendEndDate = "";
        mailHoldFlag = "";
        mailService = "";

        // Edited flags are cleared along with the values so stale edits are not sent with the next
        // modify.
        clearSimpleDataEditedFlags(modifyHoldDataCodes);
        clearSimpleData(modifyHoldDataCodes);

        clearSimpleData("wq");
        clearSimpleData("wu");
        clearSimpleData("ws");
        clearSimpleData("h4"); //start date
        clearSimpleData("h5"); //end date
        if (clearSelection) {
            clearSimpleData("wr");
            uncheckSelectedEntries();
        }
    }    
    
    protected void updateScreen() {
        // update screen components
        updateHelpers();
        updateButtons();
        refreshScreen();
        setFocus();
    }    

    /**
     * Returns true only when an ID was entered, the details request succeeded and an "LD" list
     * came back. Example: a user with no holds yields no "LD", so result stays false and the input
     * is cleared.
     */
    protected boolean getInfo() {
                
        boolean result = false;
        // see if we have user input to read
        if (!isInputIDEmpty(true)) {
            if (modifyHoldsPartA()) {
                setCurrentData();
                if (isListPresent("LD")) {    // get listed hold item data
                    result = true;
                    getListHoldData();
                    // if new user check if user is blocked
                    if (iGetUser.isNewUser()) {
                        // Checked only for a newly entered user, so reloading the same user does
                        // not repeat the blocked alert.
                        if (Clib.strEqual(getSimpleData("aD"), "BLOCKED")) {
                            startActionHelper(new UserAlertDisplayState());
                        }
                    }
                }
            }
        }
        if (result == false) {
            // if we do not have info for user,
            // clear last input
            clearInputInfo();
        }
        return result;
    }
    
    protected void setCurrentData() {
        iGetUser.setCurrentUser();
    }
    
    /**
     * Has a side effect: a changed ID clears the old screen data before the caller loads the new
     * user.
     */
    protected boolean isNewInputID() {
        boolean result = iGetUser.isNewUser();
        if (result) {
            // clear existing screen information
            iGetUser.clearScreen(true);
            updateScreen();
        }

        return result;
    }
    
    protected boolean isInputIDEmpty(boolean pWarn) {
        boolean result = iGetUser.isUserEntryEmpty();
        if (result && pWarn) {
            // The warning text depends on configuration: user IDs switched off with alternative
            // IDs on gives 11726, anything else 16229.
            if (Clib.strEqual(ConfigLib.getSystem("useuserid_global"), "N") && 
                Clib.strEqual(ConfigLib.getSystem("usealtidkey_global"), "Y")) {
                displayExceptionMessage(11726);
            } else {
                displayExceptionMessage(16229);
            }
            
        }
        return result;
    }
    
    /**
     * Returns the status of the last request. Status 2 triggers a lookup by previous ID: 0
     * re-sends "iD" with the substitute, 18334 opens the multiple-user selection and reports 0 so
     * callers treat it as success, and any other lookup status is returned as the error.
     */
    protected int getInfoDetails(){
        int getinfoDtls = -1;
        boolean retry = false;
        // clear item information
        deleteSimpleData("NQ");
        deleteSimpleData("IQ");

        // set display options
        setSimpleData("DK", ConfigLib.getSystem("dspuseraddress_global"));
        
        do {
            retry = false;
            getinfoDtls = sendCommand("iD");	// Display User Details
            
            switch (getinfoDtls) {
                case 2:
                    // get substitute user id
                    getinfoDtls = iGetUser.findUserByPreviousId(2);
                    if (getinfoDtls == 0) {	// substitute id found
                        // The substitute-ID warning is skipped when EB is "IDAC".
                        if (!"IDAC".equals(getSimpleData("EB"))) {
                            displayWarningMessage("$(18333)");
                        }
                        // repeat the request with the substitute id
                        retry = true;
                    } else if (getinfoDtls == 18334){	// multiple substitute ids found
                        startActionHelper(new MultipleUserSelectionState());
                        getinfoDtls = 0;	// ignore error
                    }
                    break;

                default:
                    break;
            }
        } while (retry);
        return getinfoDtls;
    }
    
    protected boolean modifyHoldsPartA() {
        boolean returnFlag = true;
        int status;
        
        status = getInfoDetails();
        
        // Only positive statuses are errors; zero and negative values count as success.
        if (status > 0) {
            returnFlag = false;
            // display the error
            // and then clear all input
            displayError(status);
            clearInputInfo();
            updateScreen();
        }
        return returnFlag;
    }
    
    @Override
    public void remapWindow() {
         // Post-processing depends on which helper state just returned to this screen.
         StateObject returnObject = getReturnedFromState();
        if (returnObject instanceof LookupUserHelperState) {
            // A lookup reloads the user only when the helper set "wh" to "Y", so a cancelled
            // lookup keeps the current screen.
            if (Clib.strEqual(getSimpleData("wh"), "Y")) {
                getInfo();                
            }
        }  else if (returnObject instanceof ModifyHoldDataState) {

            // if State returns to this our data must be updated
            clearModifyHoldData(false);

            deleteSimpleData("NQ");
            deleteSimpleData("IQ");

            // Re-sends the details request so the list shows the modified holds; an error is
            // shown, but the list is still rebuilt from whatever came back.
            int api_resp = sendCommand("iD");
            if (api_resp > 0) {
                displayError(api_resp);
            }
            getListHoldData();
        } else if (returnObject instanceof MultipleUserSelectionState) {
            // "wa" = "Y" here means a user was picked in the selection helper; otherwise the
            // pending "UO" value is cleared.
            if (Clib.strEqual(this.getSimpleData("wa"), "Y")) {
                iGetUser.getUserDetails();
                int api_resp = sendCommand("iD");	// Display User Details
                if (api_resp > 0) {
                    displayError(api_resp);
                }
                getListHoldData();
            } else {
                clearSimpleData("UO");
            }
        }
        // Button and helper states are refreshed before the superclass remaps the window, and
        // focus is set last so it is not overridden.
        updateHelpers();
        updateButtons();
        super.remapWindow();
        setFocus();
    }
        
    @Override
    protected void selectAll() {
        int result = 0;
        int listSize = getListSize("LD");

        for (int i = 0; i<listSize; i++) {
            setEntryData(getListEntry("LD", i), "wa", "Y");
        }
        
        // Focus goes to the checkbox of the first row after all rows are checked.
        focusEntryDataField(getListEntry("LD", FIRST), "wa");
    }
    
    @Override
    protected void uncheckSelectedEntries() {
         // uncheck all checked items
        int listSize =  getListSize("LD");
        // Only rows currently "Y" are rewritten to "N".
        for (int i = 0; i < listSize; i++){
            DataList listEntry = getListEntry("LD", i);
            if (Clib.strEqual(getEntryData(listEntry, "wa"), "Y")) {
                setEntryData(listEntry, "wa","N");
            }
        }

        //focus on first item
        focusEntryDataField(getListEntry("LD", FIRST), "wa");
    }

    protected void clearInputInfo() {
        // clear input and all associated data
        iGetUser.clearScreen(false);
    }
    
    protected void performHelperAction(ActionObject object) {
        switch (getHelperActionId(object)) {
            case LOOKUPUSER_HELPER: // lookup user
                startActionHelper(new LookupUserHelperState(19, iGetUser));
                break;
            case DISPLAYUSER_HELPER: // display user
                startChildState(new DisplayUserState());
                break;
            default:
                break;
        }
    }

    @Override
    public void handleUserAction(ActionObject object) {
        switch (getActionType(object)) {
            case ActionObject.ACTION_ACTION_HELPER:
                performHelperAction(object);
            break;
            case ActionObject.ACTION_NEXT_STEP_BUTTON:
                // Get Info and Modify Hold share one path: a changed ID always loads the user
                // first, so pressing Modify after typing a new ID loads instead of modifying, and
                // modifying needs an unchanged ID plus at least one checked row.
                switch (getNextStepActionId(object)) {
                    case 10003:
                    case 10014:
                        fetchScreenData();
                        if (isNewInputID()) {
                            getInfo();
                            updateScreen();
                        } else {
                            //  Condition when input field has no change
                            if (isAnySelected()) {
                                startActionHelper(new ModifyHoldDataState(19));    
                            } else {							
                                displayExceptionMessage(17505);
                            }
                        }
                    break;
                    case 10009:
                        // The window is closed before the stored modify data is cleared.
                        close();    // close window
                        clearModifyHoldData(); // clear stored data
                    break;
                    case 10015:
                        // Another User clears the modify data and input, then restores property
                        // defaults, so the select-all flag returns to its configured value.
                        clearModifyHoldData();
                        clearInputInfo();   // clear input/output
                        getPropertyDefaults(); // load property defaults
                        updateScreen();
                    break;
                }
            break;
            case ActionObject.ACTION_SCREEN_BUTTON:
                handleScreenButton(object);
            break;
            case ActionObject.ACTION_TABLE_ROW:
                switch (getTableRowActionId(object))  {
                    case TableRowAction.TABLE_ROW_ACTION_SELECT:
                    // Row selection copies the chosen hold into the current API item only while no
                    // item key "NQ" is set.
                    if (missingRequiredSimpleData("NQ")) {
                        DataList selected = this.getSelected("LD");
                        NewItemImpl aNewItem = new NewItemImpl(stack);
                        aNewItem.setCurrentAPIItemFromEntry(selected);
                    }
                    break;
                }
            break;
            case ActionObject.ACTION_TRANSPARENT:
                // Screen data is fetched first so the new state of the "wr" checkbox decides
                // whether all rows are checked or unchecked.
                fetchScreenData();
                if (Clib.strEqual(getSimpleData("wr"), "Y")) {
                    selectAll();
                } else {
                    uncheckSelectedEntries();
                }

                refreshScreen();
            break;
            case ActionObject.ACTION_WINDOW:
                switch (getWindowActionId(object)) {
                    case WindowActionObject.WINDOW_ACTION_ACTIVATED:
                          // On window activation this screen's user becomes the current API user
                          // again.
                          iGetUser.setCurrentAPIUser();
                          refreshCurrent();
                    break;
                }
            break;
        }
    }
    
     protected void handleScreenButton(ActionObject object) {
        switch (getScreenButtonActionId(object)) {
            case 507:
                // Screen button 507 takes the current API user into the ID field and loads them.
                iGetUser.getCurrentAPIUser();
                getInfo();
                updateScreen();
            break;
        }
     }
     
    protected void setFocus() {
        // Focus stays on the ID field while it is empty; otherwise it moves to the select-all
        // checkbox.
        if (iGetUser != null && missingRequiredSimpleData(iGetUser.getUserIDField())) {
            focusSimpleDataField(iGetUser.getUserIDField());
        } else {
            focusSimpleDataField("wr");
        }
    }
     
    /**
     * Inner, non-static class, so each instance belongs to an outer state; its clearScreen
     * override only delegates to NewUserImpl.
     */
    class GetUserImpl extends NewUserImpl implements INewUser {
        public GetUserImpl(StackSpace pStack) {
            super(pStack);
        }

        //overwrite method
        @Override
        public void clearScreen(boolean clearAll) {
            super.clearScreen(clearAll);
        }
    }
}
