/*
 * Drives the lost-card workflow as a wizard state. It loads a user into the screen data, lets the
 * operator enter a replacement ID, and then sends a fixed chain of commands that assign that ID
 * and deactivate the old record with the LOSTCARD profile. startState builds folders, helpers and
 * next-step buttons from profile properties, and handleUserAction then routes every button,
 * helper, folder, display-option and window event. Every lookup goes through the inner
 * GetUserImpl, which converts the display-library data codes before the lookup and restores them
 * from the profile afterwards, so setDisplayOptions must run before the first lookup. When another
 * wizard owns this state, helperState changes labels, validations and the completion dialog.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.DisplayUserScreen;

import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.WindowActionObject;

/**
 * User Lost Card Wizard This wizard provides the ability to mark a user's card
 * as lost.
 */
public class UserLostCardState extends StateObject {

    /**
     * Constant which defines the helper identifier for the helper which is opened
     * when a lookup user button is clicked.
     *
     * @see StateObject#addActionHelper
     */
    private static final int LOOKUPUSER_HELPER = 1;

    /**
     * Created in startState before any other step, and shared by every lookup, clear and
     * completion path below.
     */
    private INewUser iGetUser = null;
    /**
     * True whenever the associated wizard is anything other than UserLostCardWizard; fixed once in
     * startState and read throughout.
     */
    private boolean helperState = false;
    /**
     * Filled by isHelperState and later read by getCloseButtonName, so isHelperState must have run
     * first.
     */
    private String wizardName = new String();

    /**
     * Matches the literal value 1 that displayCompletionMessage treats as "mark another".
     */
    public static final int BUTTON_VALUE_ANOTHER = 1;
    /**
     * Matches the literal value 2 that displayCompletionMessage treats as close, which is also its
     * default.
     */
    public static final int BUTTON_VALUE_CLOSE = 2;

    protected void startState() {
        // The implementation must exist before setDisplayOptions and the folder and screen setup,
        // because later steps call into it.
        iGetUser = new GetUserImpl(stack);

        helperState = isHelperState();

        boolean ret = true;

        // Display options go into the screen data before any lookup, because
        // GetUserImpl.getUserDetails reads BS, dM, bh, HR and vR through setUserProperties.
        this.setDisplayOptions();
        if (helperState) {
            // If the "Mark Another" button is not used to open this wizard
            // initialize property arrays and get user information
            if (!missingRequiredSimpleData("UO")) {
                // Only in helper mode and only when the caller already supplied UO. A failed
                // lookup leaves ret false, which closes the wizard without drawing it. In
                // standalone mode ret stays true.
                ret = iGetUser.getUserDetails();
            }
            setScreenTitle("$<assign_new_card>");
        }

        if (ret) {
            // Only assemble and draw the wizard if the initial user retrieval was
            // successful
            addFolders();
            addHelpers();
            addButtons();
            // The screen gets the same iGetUser instance and the helper flag, so it works on the
            // data this state manages.
            DisplayUserScreen screen = new DisplayUserScreen();
            screen.setIGetUser(iGetUser);
            screen.setHelper(helperState);
            drawScreen(screen, true);
            // Focus goes to UO when no user is loaded yet, and to UU once one is.
            if (missingRequiredSimpleData("UO")) {
                focusSimpleDataField("UO");
            } else {
                focusSimpleDataField("UU");
            }
            // With PROP_USERLOSTCARD_LOOKUP_FIRST set to Y, the lookup helper opens at once after
            // drawing. The same call runs again after "mark another" (10015).
            if (Clib.strEqual(this.getProperty("PROP_USERLOSTCARD_LOOKUP_FIRST"), "Y")) {
                this.startActionHelper(new LookupUserHelperState(38, iGetUser));
            }
        } else {
            // Close the wizard
            close();
        }
    }

    /**
     * Exactly one of 10003 (assign-new-card label) and 10014 (get-user label) is editable at a
     * time, keyed on whether UO holds a value. That button also becomes the default, so Enter
     * either fetches a user or assigns the card.
     */
    protected void updateButtons() {
        // Update the buttons based on the current user ID in the wizard
        boolean hasUserOrig = !missingRequiredSimpleData("UO");
        setNextStepEditable(10003, hasUserOrig);
        setNextStepEditable(10014, !hasUserOrig);
        // 10015 is only added outside helper mode, so it is only toggled there.
        if (!helperState) {
            setNextStepEditable(10015, hasUserOrig);
        }
        if (hasUserOrig) {
            setDefaultButton(10003);
        } else {
            setDefaultButton(10014);
        }
    }

    /**
     * In helper mode the 10009 button is labelled cancel and 10015 is never added. Otherwise 10009
     * is labelled close.
     */
    protected void addButtons() {
        // Add main wizard buttons
        this.addNextStep(10014, "$<get_user_information_button>");
        this.addNextStep(10003, "$<assign_new_card_button:u>");
        if (!helperState) {
            this.addNextStep(10015, "$<mark_another_users_card_lost_button>");
            this.addNextStep(10009, "$<nsbutton_close:u>");
        } else {
            this.addNextStep(10009, "$<nsbutton_cancel:u>");
        }
        setDismissButton(10009);
        // Sets the initial enabled and default state right after the buttons exist.
        updateButtons();
    }

    private boolean isHelperState() {
        wizardName = this.getAssociatedWizard();
        boolean helper = false;
        // Any calling wizard other than the standalone UserLostCardWizard puts this state in
        // helper mode.
        if (!Clib.strEqual(wizardName, "Wizards.workflows.Circwfs.UserLostCardWizard")) {
            helper = true;
        }
        return helper;
    }

    /**
     * Picks the completion-dialog label in helper mode from the calling wizard's name, falling
     * back to the close label. For example, CheckOutWizard and EphemeralWizard both get the
     * checkout label.
     */
    private String getCloseButtonName() {
        String name;
        if (Clib.strEqual(wizardName, "Wizards.workflows.Circwfs.RenewUserWizard")) {
            name = "$<renew_items_for_user>";
        } else if (Clib.strEqual(wizardName, "Wizards.workflows.Circwfs.CheckOutWizard")
                || Clib.strEqual(wizardName, "Wizards.workflows.Circwfs.EphemeralWizard")) {
            name = "$<checkout_to_user>";
        } else if (Clib.strEqual(wizardName, "Wizards.workflows.Circwfs.PlaceHoldWizard")) {
            name = "$<place_hold>";
        } else {
            name = "$<nsbutton_close:u>";
        }
        return name;
    }

    protected void addHelpers() {
        // The lookup helper is always offered in helper mode. Standalone, it appears only when
        // PROP_USERLOSTCARD_USERLOOKUP_H is Y.
        if (Clib.strEqual(this.getProperty("PROP_USERLOSTCARD_USERLOOKUP_H"), "Y") || helperState) {
            addActionHelper(LOOKUPUSER_HELPER, "1lookusr", "$<circ_all_wfs3_balloon>");
        }
    }

    /**
     * Folder IDs are distinct powers of two. Summary is always present. Addresses and extended
     * info need their property set to Y, while bills, checkouts and holds show unless their
     * property is exactly N.
     */
    protected void addFolders() {
        this.addFolder(1, "$<summary:u>");
        if (Clib.strEqual(getProperty("PROP_USERLOSTCARD_ADDR_D"), "Y")) {
            this.addFolder(2, "$<addrs:u>");
        }
        if (Clib.strEqual(getProperty("PROP_USERLOSTCARD_EXTNINFO_D"), "Y")) {
            this.addFolder(4, "$<ext_info_s:c>");
        }
        if (!Clib.strEqual(getProperty("PROP_USERLOSTCARD_BILLS_D"), "N")) {
            this.addFolder(8, "$<bills:u>");
        }
        if (!Clib.strEqual(getProperty("PROP_USERLOSTCARD_CHARGES_D"), "N")) {
            this.addFolder(16, "$<checkouts:u>");
        }
        if (!Clib.strEqual(getProperty("PROP_USERLOSTCARD_HOLDS_D"), "N")) {
            this.addFolder(32, "$<holds:u>");
        }
        // Accountability, routings, bookings and outreach each need both the system configuration
        // value and a Y property.
        if (ConfigLib.isConfiguredToOne("_CFG_ACCOUNTABILITY") && Clib.strEqual(getProperty("PROP_USERLOSTCARD_ACNT_D"), "Y")) {
            this.addFolder(256, "$<accountability:u>");
        }
        if (ConfigLib.isConfiguredToOne("_CFG_SERIALS_CONTROL") && Clib.strEqual(getProperty("PROP_USERLOSTCARD_ROUTING_D"), "Y")) {
            this.addFolder(64, "$<routings:u>");
        }
        if (ConfigLib.isConfiguredToOne("_CFG_BOOKING") && Clib.strEqual(getProperty("PROP_USERLOSTCARD_BOOKING_D"), "Y")) {
            this.addFolder(128, "$<bookings:u>");
        }
        if (ConfigLib.isConfiguredToOne("_CFG_OUTREACH") && Clib.strEqual(getProperty("PROP_USERLOSTCARD_ORCH_FT"), "Y")) {
            this.addFolder(131072, "$<outreach:u>");
        }
        // Interests and histories also require the loaded user's vC data to be Y, so they only
        // change after a lookup. That is why successful lookups call removeFolders and then
        // addFolders.
        if (!Clib.strEqual(getProperty("PROP_USERLOSTCARD_ORINT_D"), "N") && Clib.strEqual(getSimpleData("vC"), "Y")) {
            this.addFolder(2048, "$<interests:u>");
        }
        if (!Clib.strEqual(getProperty("PROP_USERLOSTCARD_ORHIST_D"), "N") && Clib.strEqual(getSimpleData("vC"), "Y")) {
            this.addFolder(4096, "$<histories:u>");
        }

        // Reopens on the summary folder after each rebuild.
        this.setTopTab(1);
    }

    /**
     * This method is called by the API to refresh the current instantiation screen.
     * This method overrides the inherent refreshScreen method and forces the next
     * step buttons to update before the screen refresh occurs.
     *
     * @see StateObject#refreshScreen
     */
    @Override
    public void refreshScreen() {
        // Button states depend on UO, which can change between refreshes, so they are recomputed
        // first.
        updateButtons();
        super.refreshScreen();
    }

    @Override
    public void remapWindow() {
        // Only two returning states are handled; every return still ends with reset().
        StateObject returnedFromState = getReturnedFromState();
        if (returnedFromState instanceof LookupUserHelperState) {
            boolean gotUser = false;
            // The lookup helper signals a selected user with wh set to Y. Otherwise the current
            // screen is left as is and focus goes back to UO.
            if (Clib.strEqual(getSimpleData("wh"), "Y")) {
                // Clear the screen
                iGetUser.clearScreen(true);

                gotUser = iGetUser.getUserDetails();
                if (gotUser) {
                    // The folder set is rebuilt after a successful load because some folders
                    // depend on the newly loaded vC.
                    removeFolders();
                    addFolders();
                }
                refreshScreen();
            }
            if (gotUser) {
                focusSimpleDataField("UU");
            } else {
                focusSimpleDataField("UO");
            }
        } else if (returnedFromState instanceof MultipleUserSelectionState) {
            if (Clib.strEqual(this.getSimpleData("wa"), "Y")) {
                iGetUser.getUserDetails();
            } else {
                clearSimpleData("UO");
            }
            updateButtons();
            refreshScreen();
        }

        reset();
    }

    /**
     * Initializes the display options for summary screen
     */
    protected void setDisplayOptions() {
        // Each display option is copied from its profile property into a data code.
        // initializeLibraryProperty runs before the matching *_LIBRVAL read, so a library property
        // of N shows up here as ALL_LIBS.
        this.setSimpleData("DD", this.getProperty("PROP_USERLOSTCARD_BILLS_D"));
        this.initializeLibraryProperty("PROP_USERLOSTCARD_DSPBILL_LIBR", "PROP_USERLOSTCARD_DSPBILL_LIBRVAL");
        this.setSimpleData("BS", this.getProperty("PROP_USERLOSTCARD_DSPBILL_LIBRVAL"));

        this.setSimpleData("DF", this.getProperty("PROP_USERLOSTCARD_CHARGES_D"));
        this.initializeLibraryProperty("PROP_USERLOSTCARD_DSPCHG_LIBR", "PROP_USERLOSTCARD_DSPCHG_LIBRVAL");
        this.setSimpleData("dM", this.getProperty("PROP_USERLOSTCARD_DSPCHG_LIBRVAL"));
        // The charge owner option dJ only applies when charges are limited to specific libraries.
        // Holds handle HS the same way.
        if (!Clib.strEqual(this.getSimpleData("dM"), "ALL_LIBS")) {
            this.setSimpleData("dJ", this.getProperty("PROP_USERLOSTCARD_DSPCHGOWN"));
        }

        this.setSimpleData("DG", this.getProperty("PROP_USERLOSTCARD_HOLDS_D"));
        this.initializeLibraryProperty("PROP_USERLOSTCARD_DSPHLD_LIBR", "PROP_USERLOSTCARD_DSPHLD_LIBRVAL");
        this.setSimpleData("HR", this.getProperty("PROP_USERLOSTCARD_DSPHLD_LIBRVAL"));
        if (!Clib.strEqual(this.getSimpleData("HR"), "ALL_LIBS")) {
            this.setSimpleData("HS", this.getProperty("PROP_USERLOSTCARD_DSPHLDTYPE"));
        }

        this.initializeLibraryProperty("PROP_USERLOSTCARD_DSPBKG_LIBR", "PROP_USERLOSTCARD_DSPBKG_LIBRVAL");
        this.setSimpleData("bh", this.getProperty("PROP_USERLOSTCARD_DSPBKG_LIBRVAL"));
        this.setSimpleData("d8", this.getProperty("PROP_USERLOSTCARD_ORCH_FT"));
        this.setSimpleData("d6", this.getProperty("PROP_USERLOSTCARD_ORINT_D"));
        this.setSimpleData("d7", this.getProperty("PROP_USERLOSTCARD_ORHIST_D"));
        this.initializeLibraryProperty("PROP_USERLOSTCARD_ORCHUSER_LIBR", "PROP_USERLOSTCARD_ORCHUSER_LIBRVAL");
        this.setSimpleData("vR", this.getProperty("PROP_USERLOSTCARD_ORCHUSER_LIBRVAL"));
    }

    /**
     * If the configuration profile should pull in all libraries' data for displays, the lib. property will
     * be "N" and the specific library property will be over-written to ALL_LIBS.  This method assists with
     * this situation, by checking the library property and setting the specific library property to ALL_LIBS
     *
     * @param librProp      lib. property for the display
     * @param librValueProp lib. specific property for the display
     */
    private void initializeLibraryProperty(final String librProp, final String librValueProp) {
        // Only an exact N overrides the value property. Any other value, including an absent one,
        // leaves the configured library value alone.
        if (Clib.strEqual(this.getProperty(librProp), "N")) {
            this.setProperty(librValueProp, "ALL_LIBS");
        }
    }

    public void handleUserAction(ActionObject action) {
        switch (getActionType(action)) {
            case ActionObject.ACTION_ACTION_HELPER: // helper action
                switch (getHelperActionId(action)) {
                    case LOOKUPUSER_HELPER:
                        // Opens the same lookup helper used by the lookup-first option, with this
                        // state's iGetUser.
                        this.startActionHelper(new LookupUserHelperState(38, iGetUser));
                        break;
                    default:
                }
                break;
            case ActionObject.ACTION_NEXT_STEP_BUTTON: // next step button
                boolean userDetails;
                switch (getNextStepActionId(action)) {
                    case 10003:
                    case 10014:
                        // 10003 and 10014 share this path. isNewUser decides whether the press
                        // loads a user or assigns the card, whichever button label was shown.
                        fetchScreenData();

                        if (iGetUser.isNewUser()) {
                            // Needs at least one of UO or Uk before attempting a load; the break
                            // here leaves only the inner switch.
                            if (missingRequiredSimpleData("UO") && missingRequiredSimpleData("Uk")) {
                                displayExceptionMessage(16015);
                                break;
                            }
                            userDetails = iGetUser.getUserDetails();
                            if (userDetails) {
                                removeFolders();
                                addFolders();
                            }
                            // The refresh runs whether or not the load worked, so button states
                            // follow the result.
                            refreshScreen();

                            if (userDetails) {
                                focusSimpleDataField("UU");
                            } else {
                                focusSimpleDataField("UO");
                            }
                        } else {
                            // wh is reset before assigning; a successful run can set it to Y again
                            // in displayCompletionMessage.
                            setSimpleData("wh", "N");
                            if (assignNewCard()) {
                                this.displayCompletionMessage();
                            }
                        }
                        break;
                    case 10009:
                        // Cancel or close does a full clear, which also leaves wh at N, so a
                        // returning parent does not see a pending user.
                        setSimpleData("wh", "N");
                        // Clear the screen
                        iGetUser.clearScreen(true);
                        this.close();
                        break;
                    case 10015:
                        // A partial clear keeps the error status but blanks PE, so the next user
                        // starts empty.
                        iGetUser.clearScreen(false);
                        refreshScreen();
                        focusSimpleDataField("UO");
                        if (Clib.strEqual(this.getProperty("PROP_USERLOSTCARD_LOOKUP_FIRST"), "Y")) {
                            this.startActionHelper(new LookupUserHelperState(38, iGetUser));
                        }
                        break;
                    default:
                }
                break;
            case ActionObject.ACTION_SCREEN_BUTTON: // screen button
                switch (getScreenButtonActionId(action)) {
                    case 507:
                        // Pulls the user shared with the platform into the data before loading
                        // details. The window-activated case below publishes with
                        // setCurrentAPIUser in the other direction.
                        iGetUser.getCurrentAPIUser();

                        userDetails = iGetUser.getUserDetails();
                        if (userDetails) {
                            removeFolders();
                            addFolders();
                        }
                        refreshScreen();
                        if (userDetails) {
                            focusSimpleDataField("UU");
                        } else {
                            focusSimpleDataField("UO");
                        }
                        break;
                    default:
                }
                break;
            case ActionObject.ACTION_FOLDER: // folder tab
                int folderId = getFolderActionId(action);
                changeFolder(folderId);
                break;
            case ActionObject.ACTION_TRANSPARENT: // display options changed
                // The screen values are fetched first so the checks below see the operator's new
                // display choices.
                fetchScreenData();

                // Keeps dJ consistent with dM: restored from the profile when a specific library
                // is chosen but dJ is empty, and deleted when dM is ALL_LIBS. HS follows HR the
                // same way.
                if (!Clib.strEqual(getSimpleData("dM"), "ALL_LIBS")) {
                    if (missingRequiredSimpleData("dJ")) {
                        this.setSimpleData("dJ", this.getProperty("PROP_USERLOSTCARD_DSPCHGOWN"));
                    }
                } else {
                    this.deleteSimpleData("dJ");
                }

                if (!Clib.strEqual(getSimpleData("HR"), "ALL_LIBS")) {
                    if (missingRequiredSimpleData("HS")) {
                        this.setSimpleData("HS", this.getProperty("PROP_USERLOSTCARD_DSPHLDTYPE"));
                    }
                } else {
                    this.deleteSimpleData("HS");
                }

                // The user is reloaded so the folders reflect the changed display filters. The
                // result is ignored; a failure is already shown inside getUserDetails.
                iGetUser.getUserDetails();
                refreshScreen();
                break;
            case ActionObject.ACTION_WINDOW: // window action
                switch (getWindowActionId(action)) {
                    // On reactivation this state reloads the platform's current user and
                    // refreshes.
                    case WindowActionObject.WINDOW_ACTION_ACTIVATED:
                        iGetUser.setCurrentAPIUser();
                        refreshCurrent();
                        break;
                }
                break;
            default:
        }
    }

    /**
     * This method calls the command which assigns the new card.
     */
    private boolean assignNewCard() {
        // Returns true only after the whole chain of commands succeeds. Any earlier failure shows
        // its message and returns false.
        boolean assigned = false;
        int result;

        // The original UO and UU are kept because the steps below temporarily overwrite both
        // codes.
        String savedUO = this.getSimpleData("UO");
        String savedUU = this.getSimpleData("UU");

        // Check for user data
        if (missingRequiredSimpleData("UO") && missingRequiredSimpleData("UU")) {
            // Validation runs in order: both codes missing, then UU missing, then in helper mode
            // UU equal to AUTO, then UO equal to UU. Each shows its own message and stops.
            if (!helperState) {
                displayExceptionMessage(16280);
            } else {
                displayExceptionMessage(16323);
            }
            refreshScreen();
        } else if (missingRequiredSimpleData("UU")) {
            displayExceptionMessage(16270);
            refreshScreen();
        } else if (helperState && Clib.strEqual(getSimpleData("UU"), "AUTO")) {
            displayExceptionMessage(16307);
            refreshScreen();
        } else if (helperState && Clib.strEqual(getSimpleData("UO"), getSimpleData("UU"))) {
            displayExceptionMessage(16321);
            refreshScreen();
        } else {
            // Check to see if the new user ID is in use. Reverse the old
            // and new ID's so that the correct search is conducted
            setSimpleData("UO", savedUU);
            // The lookup runs in mode 2 with UO swapped to the UU value, and UO is restored
            // immediately after.
            result = iGetUser.findUserByPreviousId(2);
            setSimpleData("UO", savedUO);

            // A lookup result of 0 or 18157 stops the assignment. For example, a 0 becomes 18333,
            // the screen is fully cleared and reloaded, and since result is no longer 0 the else
            // branch at the end shows message 18333. A 18157 result is reported the same way as
            // itself.
            if (result == 0 || result == 18157) {
                if (result == 0) {
                    result = 18333;
                }
                // Clear the screen
                iGetUser.clearScreen(true);
                iGetUser.getUserDetails();
                refreshScreen();
                focusSimpleDataField("UU");
            } else {
                // These display flags are forced to N before sending eB; the values are not
                // restored afterwards.
                setSimpleData("gx", "N");
                setSimpleData("DK", "N");
                setSimpleData("DF", "N");
                setSimpleData("de", "N");
                result = sendCommand("eB");
            }

            if (result == 0) {
                // Clear the old user qualifications and set the new user
                // name to assign
                clearSimpleData("UQ");
                // UU is set back to the original value before the qualification commands, because
                // the lookup step may have changed the screen data.
                setSimpleData("UU", savedUU);

                // Update the new user's qualifications
                result = sendCommand("ze");
                // yT only runs when ze returned 0, so result carries the first non-zero status
                // into the switch.
                if (result == 0) {
                    result = sendCommand("yT");
                }

                int result2;
                switch (result) {
                    case 0:
                        // Set the old user to the correct user name
                        setSimpleData("UU", savedUO);

                        // Deactivate the old user with the lost card profile
                        clearSimpleData("Uk");
                        // P1 is set to C and also marked edited before hG runs.
                        setSimpleData("P1", "C");
                        setSimpleDataEdited("P1");

                        // Each later step runs only if the one before it returned 0. On a failure
                        // from hG or KY, that code is shown and focus goes to UU.
                        result2 = sendCommand("hG");
                        if (result2 == 0) {
                            setSimpleData("PE", "LOSTCARD");
                            setSimpleData("UN", "LOST");
                            // Outside helper mode Uk is cleared a second time before KY.
                            if (!helperState) {
                                clearSimpleData("Uk");
                            }
                            setSimpleData("gj", "NONE");

                            result2 = sendCommand("KY");
                            if (result2 == 0) {
                                // Clear the old user qualifications
                                clearSimpleData("UQ");

                                // Update the new user's qualifications
                                result2 = sendCommand("ze");
                                if (result2 == 0) {
                                    result2 = sendCommand("yT");
                                }

                                if (result2 == 0) {
                                    // On full success UO takes the original UU value before the
                                    // method returns true.
                                    setSimpleData("UO", savedUU);
                                    assigned = true;
                                } else {
                                    displayExceptionMessage(result2);
                                }
                            } else {
                                displayExceptionMessage(result2);
                                focusSimpleDataField("UU");
                            }
                        } else {
                            displayExceptionMessage(result2);
                            focusSimpleDataField("UU");
                        }
                        break;
                    // Status 30 from the qualification step is shown as is in standalone mode and
                    // as 16306 in helper mode; UU is then cleared for re-entry.
                    case 30:
                        if (!helperState) {
                            displayExceptionMessage(result);
                        } else {
                            displayExceptionMessage(16306);
                        }
                        clearSimpleData("UU");
                        refreshScreen();
                        focusSimpleDataField("UU");
                        break;
                    default:
                        displayExceptionMessage(result);
                        break;
                }
            } else {
                displayExceptionMessage(result);
            }
        }

        // The platform's current user is updated only after a complete assignment.
        if (assigned) {
            iGetUser.setCurrentAPIUser();
        }

        return assigned;
    }

    /**
     * This method brings up the completion dialog box.
     */
    private void displayCompletionMessage() {
        // Defaults to 2 (close). The dialog is skipped when PROP_USERLOSTCARD_WIZEND_RBD is GO; in
        // that case ANOTHER picks 1, and any other GO value keeps 2.
        int buttonValue = 2;

        if (Clib.strEqual(getProperty("PROP_USERLOSTCARD_WIZEND_RBD"), "GO")) {
            // Check to see if the "ANOTHER" button should be clicked
            if (Clib.strEqual(getProperty("PROP_USERLOSTCARD_WIZEND_GO_RBD"), "ANOTHER")) {
                buttonValue = 1;
            } else if (Clib.strEqual(getProperty("PROP_USERLOSTCARD_WIZEND_GO_RBD"), "CLOSE")) {
                // Check to see if the "CLOSE" button should be clicked
                buttonValue = 2;
            }
        } else {
            CompletionDialogHelper helper = new CompletionDialogHelper();
            if (!helperState) {
                helper.addButton(this.getProperty("PROP_USERLOSTCARD_WIZEND_ANOTHER_NS"), 1, "$<mark_another_user_card_lost>");
                helper.addButton(this.getProperty("PROP_USERLOSTCARD_WIZEND_CLOSE_NS"), 2, "$<nsbutton_close:u>");
            } else {
                // In helper mode the dialog offers only one button, labelled from
                // getCloseButtonName, so the result is always the close path.
                helper.addButton(null, 2, this.getCloseButtonName());
            }

            String[] buttons = helper.getButtons();

            // When the helper returns no buttons, no dialog appears and the default close value
            // stands.
            if (buttons != null) {
                buttonValue = helper.getButtonValue(this.displayCompletionDialog("$<complete:u>", createMessage().toString(), buttons));
            }
        }

        // Value 1 keeps the wizard open with a partial clear and UO focused. Any other value does
        // a full clear and closes.
        if (buttonValue == 1) {
            // Clear the screen
            iGetUser.clearScreen(false);
            refreshScreen();
            focusSimpleDataField("UO");
        } else {
            // Clear the screen
            iGetUser.clearScreen(true);
            // wh must be set after clearScreen, because clearScreen always resets wh to N.
            setSimpleData("wh", "Y");
            setSimpleData("PE", "");
            close();
        }
    }

    /**
     * This method returns a string for the requested data code. If the data is null, an empty string is returned.
     *
     * @param datacode - Data code to retrieve
     * @return Requested data
     */
    private String getDataForDatacode(String datacode) {
        // Null becomes an empty string so createMessage never appends the text "null".
        String simpleData = getSimpleData(datacode);

        if (simpleData == null) {
            simpleData = "";
        }

        return simpleData;
    }

    /**
     * This method creates a dialog message string.
     *
     * @return Completion dialog message string
     */
    private StringBuffer createMessage() {
        // Joins UA, UO and UU with localization tokens and line breaks. Missing codes add nothing.
        StringBuffer buffer = new StringBuffer(this.getDataForDatacode("UA"));
        buffer.append("\n");
        buffer.append("$<has_been_assigned> $<userID:3>");
        buffer.append(this.getDataForDatacode("UO"));
        buffer.append("\n\n");
        buffer.append("$<lost_userID:u3>");
        buffer.append(this.getDataForDatacode("UU"));
        buffer.append("\n");
        buffer.append("$<has_been_deactivated_with_profile_lostcard>");
        buffer.append("\n\n");
        return buffer;
    }

    /**
     * This method sets the user properties for the GetUserImpl class.
     */
    private void setUserProperties() {
        // Set required properties
        if (missingRequiredSimpleData("UM")) {
            // UM is taken from the lookup profile only when empty; the value ALL then clears it.
            this.setSimpleData("UM", this.getProperty("PROP_SR_USERLOOKUP_LIBR_D"));
        }
        if (Clib.strEqual(this.getSimpleData("UM"), "ALL")) {
            this.clearSimpleData("UM");
        }
        // Several flags are refreshed from lost-card properties on every lookup, while DP and dd
        // are always N and P1 is always C.
        this.setSimpleData("gx", this.getProperty("PROP_USERLOSTCARD_ACNT_D"));
        this.setSimpleData("DK", this.getProperty("PROP_USERLOSTCARD_ADDR_D"));
        this.setSimpleData("DP", "N");
        this.setSimpleData("dd", "N");
        this.setSimpleData("Dn", this.getProperty("PROP_USERLOSTCARD_BOOKING_D"));
        this.setSimpleData("Dz", this.getProperty("PROP_USERLOSTCARD_ROUTING_D"));
        this.setSimpleData("de", this.getProperty("PROP_USERLOSTCARD_EXTNINFO_D"));
        this.setSimpleData("P1", "C");

        // Set required listboxes
        if (!this.isListPresent("LE")) {
            // Each required list is created only when absent, so repeated lookups do not recreate
            // lists that already exist.
            this.createList("LE");
        }
        if (!this.isListPresent("LF")) {
            this.createList("LF");
        }
        if (!this.isListPresent("LD")) {
            this.createList("LD");
        }
        if (!this.isListPresent("LZ")) {
            this.createList("LZ");
        }
        if (!this.isListPresent("LY")) {
            this.createList("LY");
        }

        // Set library properties
        if (Clib.strEqual(this.getSimpleData("BS"), "ALL_LIBS") || Clib.strEqual(this.getSimpleData("BS"), "")) {
            // Each library filter is turned into a flag and a value. ALL_LIBS or an empty value
            // sets the flag to N and deletes the value; anything else sets it to Y. For example,
            // BS of ALL_LIBS becomes BR=N with BS deleted, and restoreDefaultAllLibraryOption puts
            // it back after a successful load.
            this.setSimpleData("BR", "N");
            this.deleteSimpleData("BS");
        } else {
            this.setSimpleData("BR", "Y");
        }
        if (Clib.strEqual(this.getSimpleData("dM"), "ALL_LIBS") || Clib.strEqual(this.getSimpleData("dM"), "")) {
            this.setSimpleData("dK", "N");
            this.deleteSimpleData("dM");
        } else {
            this.setSimpleData("dK", "Y");
        }
        if (Clib.strEqual(this.getSimpleData("bh"), "ALL_LIBS") || Clib.strEqual(this.getSimpleData("bh"), "")) {
            this.setSimpleData("bg", "N");
            this.deleteSimpleData("bh");
        } else {
            this.setSimpleData("bg", "Y");
        }
        if (Clib.strEqual(this.getSimpleData("HR"), "ALL_LIBS") || Clib.strEqual(this.getSimpleData("HR"), "")) {
            this.setSimpleData("HQ", "N");
            this.deleteSimpleData("HR");
        } else {
            this.setSimpleData("HQ", "Y");
        }
        if (Clib.strEqual(this.getSimpleData("vR"), "ALL_LIBS") || Clib.strEqual(this.getSimpleData("vR"), "")) {
            this.setSimpleData("vQ", "N");
            this.deleteSimpleData("vR");
        } else {
            this.setSimpleData("vQ", "Y");
        }
    }

    /**
     * Adapts the shared user-lookup implementation to this state's display codes, its messages and
     * its multiple-match handling.
     */
    class GetUserImpl extends NewUserImpl implements INewUser {

        /**
         * Class constructor.
         *
         * @param screenStack the stack space to work with
         */
        public GetUserImpl(StackSpace screenStack) {
            super(screenStack);
        }

        /**
         * This method overrides the inherent getUserDetails method to base the
         * information returned on the UserLostCardWizard instead of the generic
         * NewUserImpl class.
         *
         * @return <CODE>true</CODE> if the user is retrieved successfully,
         * <CODE>false</CODE> if any errors occur
         *
         * @see INewUser#getUserDetails
         */
        @Override
        public boolean getUserDetails() {
            boolean retry;
            int result;

            // Converts the display codes before every lookup, which is why setDisplayOptions must
            // already have filled them.
            UserLostCardState.this.setUserProperties();

            // The loop repeats only when an eR failure with status 2 is resolved by the
            // previous-ID search, which then looks the user up again.
            do {
                retry = false;
                result = sendCommand("eR");

                if (result == 0) {
                    setCurrentUser();
                    // The display values deleted by setUserProperties are restored only after a
                    // successful eR.
                    this.restoreDefaultAllLibraryOption();
                } else {
                    if (result == 2) {
                        // Calls back through the outer field, which holds this same object, in
                        // mode 2.
                        result = UserLostCardState.this.iGetUser.findUserByPreviousId(2);

                        if (result == 0) {
                            // The warning is skipped when EB is IDAC.
                            if (!"IDAC".equals(this.getSimpleData("EB"))) {
                                UserLostCardState.this.displayWarningMessage("$(18333)");
                            }

                            // Look up the user again
                            retry = true;
                        } else if (result == 18334) {
                            // Several matches open the selection state and count as success;
                            // remapWindow then finishes the load or clears UO.
                            UserLostCardState.this.startActionHelper(new MultipleUserSelectionState());
                            result = 0;
                        }
                    }

                    if (result != 0) {
                        // A message in MA takes priority over the numeric exception; either way
                        // the screen is partially cleared.
                        if (!missingRequiredSimpleData("MA"))
                            UserLostCardState.this.displayErrorMessage(this.getSimpleData("MA"));
                        else
                            UserLostCardState.this.displayExceptionMessage(result);
                        this.clearScreen(false);
                    }
                }
            } while (retry);

            // Status 0 gives true, which includes the multiple-match case. Any unresolved error
            // code gives false.
            return result <= 0;
        }

        /**
         * Util method to restore any display libraries, previously set to "All" by user back to
         * their profile setting for marking next user's card lost.
         */
        private void restoreDefaultAllLibraryOption() {
            // Only codes that are missing get the profile values, so any value still present stays
            // as it is.
            if (missingRequiredSimpleData("BS")) {
                this.setSimpleData("BS", UserLostCardState.this.getProperty("PROP_USERLOSTCARD_DSPBILL_LIBRVAL"));
            }
            if (missingRequiredSimpleData("dM")) {
                this.setSimpleData("dM", UserLostCardState.this.getProperty("PROP_USERLOSTCARD_DSPCHG_LIBRVAL"));
            }
            if (missingRequiredSimpleData("HR")) {
                this.setSimpleData("HR", UserLostCardState.this.getProperty("PROP_USERLOSTCARD_DSPHLD_LIBRVAL"));
            }
            if (missingRequiredSimpleData("bh")) {
                this.setSimpleData("bh", UserLostCardState.this.getProperty("PROP_USERLOSTCARD_DSPBKG_LIBRVAL"));
            }
            if (missingRequiredSimpleData("vR")) {
                this.setSimpleData("vR", UserLostCardState.this.getProperty("PROP_USERLOSTCARD_ORCHUSER_LIBRVAL"));
            }
        }

        /**
         * This method overrides the inherent clearScreen method to base the
         * information returned on the UserLostCardWizard instead of the generic NewUserImpl
         * class.
         *
         * @param full - If <CODE>true</CODE>, the error status is cleared with the rest
         *             of the data
         *
         * @see INewUser#clearScreen
         */
        @Override
        public void clearScreen(boolean full) {
            // A partial clear also blanks PE; a full clear leaves PE to the base implementation.
            if (!full) {
                this.setSimpleData("PE", "");
            }
            super.clearScreen(full);
            // wh and the display options are reset after the base clear, so every clear leaves wh
            // at N with profile display settings.
            this.setSimpleData("wh", "N");
            UserLostCardState.this.setDisplayOptions();
        }
    }
}
