/*
 * Drives the screen for lifting a user's suspension. startState builds the inner GetUserImpl over
 * the shared stack, adds helpers and next-step buttons, and draws the screen. handleUserAction
 * routes button, helper, table-row, window and screen-button actions. The lookup in
 * GetUserImpl.getUserDetails fills the LN list and the zb choice string; unsuspendUser then picks
 * one LN entry, copies its identifiers into simple data and sends the cz command. All methods
 * share state through the platform's simple data codes and named lists, so helper and button
 * enablement is recomputed from that data after each change.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.UnsuspendingUserScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.WindowActionObject;
import com.velsanix.platform.wizard.TableRowAction;

/**
 * This concrete base state is the unsuspending user workflow.
 */

public class UnsuspendingUserState extends StateObject {
    /**
     * Codes erased by unsuspendUser before each lift so values from an earlier attempt do not
     * reach the cz command; NS, NQ, ak and Bt may then be rewritten from the current input and
     * chosen suspension.
     */
    private static final String[] unsuspendDatacodes = {"NQ", "IB", "Bu", "ak", "Bt", "NS"};

    /**
     * Helper ids passed to addActionHelper and matched again through getHelperActionId in
     * handleUserAction.
     */
    public static final int LOOKUPUSER_HELPER = 1;
    public static final int DISPLAYUSER_HELPER = 2;
    public static final int LOOKUPITEM_HELPER = 3;

    /**
     * Next-step id of the unsuspend-another button; 3 is treated as a close in handleUserAction,
     * together with 10009.
     */
    public static final int NEXT_STEP_ACTION_UNSUSPEND_ANOTHER_USER = 1;
    public static final int NEXT_STEP_ACTION_STATE = 3;

    /**
     * The object that implements the get user operations
     */
    protected INewUser iGetUser = null;
    /**
     * Only read in addHelpers, where true would keep the lookup-user helper from being added.
     */
    private boolean helperState = false;

    /**
     * Start the state, set up the screen, helpers and buttons.
     */
    protected void startState() {
        // Must be created first, because addHelpers, through updateHelpers, and the final focus
        // call both query iGetUser.
        iGetUser = new GetUserImpl(stack);
        // Seeds the reason from the configured property; clearUser keeps BD, so this reason
        // survives moving on to another user.
        setSimpleData("BD", getProperty("PROP_UNSUSPEND_SUSP_REASON"));
        setScreenTitle("$<unsuspend_user>");
        addHelpers();
        addButtons();
        // Drops the zb choice string and the wo and wp inputs left in the shared data before the
        // screen is drawn.
        clearSimpleData("zb");
        clearSimpleData("wo");
        clearSimpleData("wp");
        drawScreen(new UnsuspendingUserScreen(), true);
        focusSimpleDataField(iGetUser.getUserIDField());
    }

    /**
     * Update the helpers.
     */
    private void updateHelpers() {
        // The display-user and lookup-item helpers exist only when their property is Y, and are
        // enabled only once a user is loaded.
        if (Clib.strEqual(getProperty("PROP_UNSUSPEND_DISPLAYUSER_H"), "Y")) {
            setHelperEditable(DISPLAYUSER_HELPER, iGetUser.isUserDefined());
        }

        if (Clib.strEqual(getProperty("PROP_UNSUSPEND_LOOKUPITEM_H"), "Y")) {
            setHelperEditable(LOOKUPITEM_HELPER, iGetUser.isUserDefined());
        }
    }

    /**
     * Add the helpers.
     */
    private void addHelpers() {
        if (!helperState && Clib.strEqual(getProperty("PROP_UNSUSPEND_LOOKUPUSER_H"), "Y")) {
            addActionHelper(LOOKUPUSER_HELPER, "1lookusr", "$<circ_all_wfs3_balloon>");
        }

        if (Clib.strEqual(getProperty("PROP_UNSUSPEND_DISPLAYUSER_H"), "Y")) {
            addActionHelper(DISPLAYUSER_HELPER, "1usrdsp", "$<circ_all_wfs1_balloon>");
        }

        if (Clib.strEqual(getProperty("PROP_UNSUSPEND_LOOKUPITEM_H"), "Y")) {
            addActionHelper(LOOKUPITEM_HELPER, "1itmd1", "$<circ_all_wfs2_balloon::c>");
        }

        updateHelpers();
    }

    /**
     * Update the buttons.
     */
    protected void updateButtons() {
        int defaultButton;

        // With a user ID in UO, the get-information button 10014 is disabled, the unsuspend button
        // 10003 and unsuspend-another are enabled, and 10003 becomes the default; with no ID the
        // enablement flips and 10014 is the default.
        if (!missingRequiredSimpleData("UO")) {
            setNextStepEditable(10014, false);
            setNextStepEditable(10003, true);
            setNextStepEditable(NEXT_STEP_ACTION_UNSUSPEND_ANOTHER_USER, true);
            defaultButton = 10003;
        } else {
            setNextStepEditable(10014, true);
            setNextStepEditable(10003, false);
            setNextStepEditable(NEXT_STEP_ACTION_UNSUSPEND_ANOTHER_USER, false);
            defaultButton = 10014;
        }

        setDefaultButton(defaultButton);
    }

    /**
     * Add the buttons.
     */
    protected void addButtons() {
        addNextStep(10014, "$<get_user_information_button>");
        addNextStep(10003, "$<unsuspend_user>");
        addNextStep(NEXT_STEP_ACTION_UNSUSPEND_ANOTHER_USER, "$<unsuspend_another>");
        addNextStep(10009, "$<nsbutton_close:u>");
        // 10009 is also the dismiss button, and handleUserAction closes the state for it.
        setDismissButton(10009);
        // Sets the starting enablement, which with no UO makes 10014 the default.
        updateButtons();
    }

    /**
     * This checks if the user ID is empty.
     *
     * @return <b>true</b> if empty, <b>false</b> otherwise.
     */
    private boolean isUserIDEmpty() {
        boolean userEntryEmpty = iGetUser.isUserEntryEmpty();
        if (userEntryEmpty) {
            // Message 11726 is chosen only when useuserid_global is N and usealtidkey_global is Y;
            // any other combination shows 16229.
            if (Clib.strEqual(ConfigLib.getSystem("useuserid_global"), "N") &&
                    Clib.strEqual(ConfigLib.getSystem("usealtidkey_global"), "Y")) {
                displayExceptionMessage(11726);
            } else {
                displayExceptionMessage(16229);
            }
        }
        // Callers rely on the message already shown here and only use the returned flag.
        return userEntryEmpty;
    }

    /**
     * Clear suspension data from the screen.
     */
    private void clearSuspensionData() {
        // Removes the LN suspension list and the Bt to Bw codes; clearScreen calls this even when
        // the patron is kept.
        removeList("LN");
        clearSimpleData("Bt");
        clearSimpleData("Bu");
        clearSimpleData("Bv");
        clearSimpleData("Bw");
    }

    /**
     * Clear user status data.
     */
    public void clearUserStatusData() {
        clearSimpleData("UJ");
        clearSimpleData("dA");
        clearSimpleData("dB");

        if (!isListEmpty("Lb")) removeList("Lb");

        if (!isListEmpty("LC")) removeList("LC");
    }

    /**
     * Clears suspension status data from the screen.
     */
    private void clearSuspensionStatusData() {
        // Sets Bv to an empty string rather than clearing it.
        setSimpleData("Bv", "");
    }

    /**
     * Clear the user data except the suspension reason, then clear the user ID.
     */
    private void clearUser() {
        // Deletes every simple data code except UO and BD, then clears UO, so only the suspension
        // reason keeps its value.
        deleteSimpleDataExcept(new String[]{"UO", "BD"});
        clearSimpleData("UO");
    }

    /**
     * Redraw the screen with fresh user information.
     */
    private void redisplayScreen() {
        // Helpers and buttons are recomputed from current data before refreshScreen, so the redraw
        // shows the new enablement.
        updateHelpers();
        updateButtons();
        refreshScreen();
    }

    /**
     * A child state has completed, fetch any data, and update buttons,
     * helpers and controls.
     */
    public void remapWindow() {
        StateObject returnedFromState = getReturnedFromState();

        if (returnedFromState instanceof LookupUserHelperState) {
            // Back from the lookup helper, details are fetched only when it set wh to Y.
            if (Clib.strEqual(getSimpleData("wh"), "Y")) {
                iGetUser.getUserDetails();
            }

            updateButtons();
            updateHelpers();
        } else if (returnedFromState instanceof MultipleUserSelectionState) {
            // From the multiple-user chooser, wa of Y means a user was chosen and is loaded;
            // otherwise UO is cleared so the buttons fall back to the get-information state.
            if (Clib.strEqual(getSimpleData("wa"), "Y")) {
                iGetUser.getUserDetails();
            } else {
                clearSimpleData("UO");
            }

            updateHelpers();
            updateButtons();
            refreshScreen();
        }

        super.remapWindow();
    }

    /**
     * This method handles the action from the selected button.
     *
     * @param action
     */
    public void handleUserAction(ActionObject action) {
        // Copies screen input into the data before dispatch so every branch sees what the operator
        // typed.
        fetchScreenData();
        int actionType = getActionType(action);

        switch (actionType) {
            case ActionObject.ACTION_ACTION_HELPER:
                switch (getHelperActionId(action)) {
                    case LOOKUPUSER_HELPER:
                        // Lookup-user first blanks the status field and drops the whole current
                        // user with clearScreen(false) before the helper starts.
                        clearSuspensionStatusData();
                        iGetUser.clearScreen(false);
                        startActionHelper(new LookupUserHelperState(42, iGetUser));
                        break;

                    case DISPLAYUSER_HELPER:
                        startChildState(new DisplayUserState());
                        break;

                    case LOOKUPITEM_HELPER:
                        startActionHelper(new LookupItemHelper(42));
                        break;

                }

                break;

            case ActionObject.ACTION_NEXT_STEP_BUTTON:
                switch (getNextStepActionId(action)) {

                    case 10009:
                    case NEXT_STEP_ACTION_STATE:
                        close();
                        break;

                    case 10014:
                        // The fetch runs only when an ID was entered; otherwise isUserIDEmpty has
                        // already shown the message.
                        if (!isUserIDEmpty()) {
                            iGetUser.getUserDetails();
                            redisplayScreen();
                        }
                        break;

                    case NEXT_STEP_ACTION_UNSUSPEND_ANOTHER_USER:
                        clearSuspensionStatusData();

                        // Clears data from previous user, but leaves the suspension reason intact.
                        iGetUser.clearScreen(false);
                        clearSimpleData("UO");
                        clearSimpleData("wo");
                        clearSimpleData("wp");
                        clearSimpleData("Bt");
                        // The lx list of lifted suspensions is removed and, like LN, created again
                        // empty for the next user.
                        removeList("lx");
                        focusSimpleDataField(iGetUser.getUserIDField());
                        createList("LN");
                        createList("lx");

                        if (!missingRequiredSimpleData("UO")) {
                            iGetUser.getUserDetails();
                        }

                        redisplayScreen();
                        break;

                    case 10003:
                        // The lift runs only once both BD and wp are present.
                        if (!isMissingUnsuspensionData()) {
                            unsuspendUser();
                        }
                        break;

                }
                break;

            case ActionObject.ACTION_TABLE_ROW:
                switch (getTableRowActionId(action)) {
                    case TableRowAction.TABLE_ROW_ACTION_SELECT:
                        // A selected LN row is made the current item only while NQ is missing.
                        if (missingRequiredSimpleData("NQ")) {
                            DataList itemToUpdate = getSelected("LN");
                            new NewItemImpl(stack).setCurrentAPIItemFromEntry(itemToUpdate);
                        }
                        break;
                }
                break;

            case ActionObject.ACTION_WINDOW:
                switch (getWindowActionId(action)) {
                    case WindowActionObject.WINDOW_ACTION_ACTIVATED:
                        // On window activation the loaded user is set as the current API user.
                        iGetUser.setCurrentAPIUser();
                        refreshCurrent();
                        break;
                }
                break;

            case ActionObject.ACTION_SCREEN_BUTTON:
                switch (getScreenButtonActionId(action)) {
                    // Screen button 507 loads whichever user is the current API user and redraws.
                    case 507:
                        iGetUser.getCurrentAPIUser();
                        iGetUser.getUserDetails();
                        redisplayScreen();
                        break;
                }
                break;

        }
    }

    /**
     * Get the user account data.
     *
     * @return <b>true</b> if the data was fetched, <b>false</b> otherwise.
     */
    private boolean getUserInfo() {
        // Bq is set to Y before zC, as in getUserDetails; a positive code is shown and counts as
        // failure, zero or negative as success.
        setSimpleData("Bq", "Y");
        int exceptionCode = sendCommand("zC");

        if (exceptionCode > 0) {
            displayExceptionMessage(exceptionCode);
        }

        return (exceptionCode <= 0);
    }

    /**
     * This method checks if required data is missing for unsuspension.
     *
     * @return <b>true</b> if data is missing, <b>false</b> otherwise.
     */
    private boolean isMissingUnsuspensionData() {
        boolean missingData = false;

        // BD is checked before wp, so only one message appears when both are missing; the wp
        // message depends on PROP_UNSUSPEND_BY being 2.
        if (missingRequiredSimpleData("BD")) {
            missingData = true;
            displayExceptionMessage(18448);
            focusSimpleDataField("BD");
        } else if (missingRequiredSimpleData("wp")) {
            missingData = true;
            if (Clib.strEqual(getProperty("PROP_UNSUSPEND_BY"), "2")) {
                displayExceptionMessage(18449);
            } else {
                displayExceptionMessage(18450);
            }
            focusSimpleDataField("wp");
        }
        return missingData;
    }

    /**
     * Unsuspend the user.
     */
    public void unsuspendUser() {
        fetchScreenData();
        // Stale identifiers are deleted after the screen fetch and before the new values are set.
        deleteSimpleData(unsuspendDatacodes);

        // The wp input goes to Bv when PROP_UNSUSPEND_BY is 2 and to Bt otherwise.
        if (Clib.strEqual(getProperty("PROP_UNSUSPEND_BY"), "2")) {
            setSimpleData("Bv", getSimpleData("wp"));
        } else {
            setSimpleData("Bt", getSimpleData("wp"));
        }

        setSimpleData("al", getSimpleData("wo"));

        DataList suspension = null;

        // When wo is present, LN is scanned for the first entry whose al equals wo; the found flag
        // ends the loop at that entry.
        if (!missingRequiredSimpleData("wo")) {
            boolean found = false;
            for (int i = 0; i < getListSize("LN") && !found; i++) {
                if (Clib.strEqual(getEntryData(getListEntry("LN", i), "al"), getSimpleData("wo"))) {
                    suspension = getListEntry("LN", i);
                    found = true;
                }
            }
        }

        // Falls back to the selected LN row, then to row 0; for example with no wo and no
        // selection, the first suspension is lifted.
        if (suspension == null) {
            suspension = getSelected("LN");
            if (suspension == null) {
                suspension = getListEntry("LN", 0);
            }
        }

        if (suspension != null) {
            // Copy the identifiers of the chosen suspension
            setSimpleData("NS", getEntryData(suspension, "NS"));
            setSimpleData("NQ", getEntryData(suspension, "NQ"));
            // The entry's al value is stored under ak.
            setSimpleData("ak", getEntryData(suspension, "al"));
        }

        int exceptionCode = sendCommand("cz");    // Lift Suspension

        // Any nonzero code, negative included, is shown as an error here, whereas getUserInfo
        // accepts negatives.
        if (exceptionCode != 0) {
            displayExceptionMessage(exceptionCode);
        } else {
            boolean listLx = isListPresent("lx");
            if (!listLx) {
                createList("lx");
            }

            // A record of the lift is appended to lx as a copy of the chosen LN entry, with BD, ak
            // and Bt overwritten from simple data; wo is then set to ak.
            DataList temp = createListEntry("lx", LAST);
            if (suspension != null) {
                temp.copy(suspension);
                setEntryData(temp, "BD", getSimpleData("BD"));
                setEntryData(temp, "ak", getSimpleData("ak"));
                setSimpleData("wo", getSimpleData("ak"));
                setEntryData(temp, "Bt", getSimpleData("Bt"));
            }

            refreshScreen();
        }
    }

    /**
     * Specialises the NewUserImpl lookup so its results and failures go through this outer state's
     * messages, focus and lists.
     */
    class GetUserImpl extends NewUserImpl implements INewUser {
        public GetUserImpl(StackSpace stack) {
            super(stack);
        }

        /**
         * Get Account data on this user.
         */

        public boolean getUserDetails() {
            boolean ok = false;
            // Captured before zC runs; the extra getUserInfo fetch later happens only when this
            // was true.
            boolean isNewUser = isNewUser();

            if (!UnsuspendingUserState.this.isUserIDEmpty()) {
                setSimpleData("Bq", "Y");

                boolean exit;
                // Runs zC at least once and repeats only when code 2 was resolved by
                // findUserByPreviousId returning 0, so the lookup is retried with what that call
                // left in the data.
                do {
                    exit = true;
                    int exceptionCode = sendCommand("zC");

                    if (exceptionCode == 0) ok = true;
                    else {
                        if (exceptionCode == 2)
                        {
                            exceptionCode = findUserByPreviousId(exceptionCode);
                            if (exceptionCode == 0) {
                                // If idac, just don't put up a dialog
                                if (!"IDAC".equals(getSimpleData("EB")))
                                    UnsuspendingUserState.this.displayWarningMessage("$(18333)");

                                exit = false;
                            } else if (exceptionCode == 18334)        //  Other users found with matching identifier.
                            {
                                MultipleUserSelectionState multiUserSearch = new MultipleUserSelectionState();
                                UnsuspendingUserState.this.startActionHelper(multiUserSearch);
                                // Code 18334 starts the multiple-user chooser and is zeroed so no
                                // error shows; remapWindow later loads or clears the user.
                                exceptionCode = 0;
                            }
                        }

                        if (exceptionCode != 0) {
                            // Code 16 also refocuses the ID field and clears the whole screen,
                            // user included.
                            if (exceptionCode == 16)
                            {
                                UnsuspendingUserState.this.focusSimpleDataField(iGetUser.getUserIDField());
                                clearScreen(false);
                            }

                            // A message in MA takes precedence over the exception code text.
                            if (isSimpleDataPresent("MA")) {
                                UnsuspendingUserState.this.displayErrorMessage(getSimpleData("MA"));
                            } else {
                                UnsuspendingUserState.this.displayExceptionMessage(exceptionCode);
                            }
                        }
                    }
                }
                // Retry after the user was found by a previous ID
                while (!exit);
            } else {
                UnsuspendingUserState.this.displayErrorMessage("$<user_required>");
            }

            // The account data fetch is added only for a user that was new before this lookup and
            // when dspuserlists_global is Y.
            if (ok && isNewUser && Clib.strEqual(ConfigLib.getSystem("dspuserlists_global"), "Y")) {
                ok = UnsuspendingUserState.this.getUserInfo();
            }

            if (ok) {
                setCurrentUser();
                StringBuffer items = new StringBuffer();
                DataList entry;

                for (int i = 0; i < getListSize("LN"); i++) {
                    entry = getListEntry("LN", i);
                    // Each LN entry's am is replaced with a display label: 0 becomes the
                    // suspension text, any other value the credit text.
                    if (Clib.strEqual(getEntryData(entry, "am"), "0")) {
                        // Describe the entry as a suspension or a credit
                        setEntryData(entry, "am", "$<suspension:u>");
                    } else {
                        setEntryData(entry, "am", "$<CREDIT_DESC>");
                    }

                    if (!missingRequiredEntryData(entry, "al")) {
                        String itemIdentifier = getEntryData(entry, "al");
                        // Each entry with an al adds one choice to zb; for items A1 and B2 zb
                        // becomes +A1;A1|+B2;B2|.
                        items.append("+").append(itemIdentifier).append(";").append(itemIdentifier).append("|");
                    }
                }
                setSimpleData("zb", items.toString());
                UnsuspendingUserState.this.refreshScreen();
                // Focus moves to wp, the next value isMissingUnsuspensionData requires.
                UnsuspendingUserState.this.focusSimpleDataField("wp");
            }

            return ok;
        }

        /**
         * Clear the screen (depending on the Keep Patron flag).
         */

        public void clearScreen(boolean keepPatron) {
            // With keepPatron false the current user, all user data except BD, status data and the
            // LN, LC and Lb lists are dropped; suspension data is cleared and the screen redrawn
            // either way.
            if (!keepPatron) {
                // Clear the current user identifier
                clearCurrentUser();

                UnsuspendingUserState.this.clearUser();
                UnsuspendingUserState.this.clearUserStatusData();
                removeList("LN");
                removeList("LC");
                removeList("Lb");
            }

            UnsuspendingUserState.this.clearSuspensionData();
            UnsuspendingUserState.this.redisplayScreen();
        }
    }
}
