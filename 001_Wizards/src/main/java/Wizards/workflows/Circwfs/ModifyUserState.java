/*
 * Runs the wizard state that loads an existing user record and saves changes to it. startState
 * builds the data, helper buttons, folders, next-step buttons and screen. The inner GetUserImpl,
 * held in iGetUser, looks the user up with the "zC" and "eB" commands and builds the "lv" guardian
 * list entry. The OK buttons either load a user or run sendEditUserCommands, which sends "Eb",
 * saves the extended-info, address and accountability lists and then lets doEndOfWizard choose the
 * next step. When the state has a parent it runs as a helper: it loads the user at once and omits
 * the get-information and modify-another buttons. remapWindow reloads or saves when a child state
 * returns.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.CommonUserScreen;
import Screens.workflows.Circwfs.UserGroupMessageScreen;

import Wizards.workflows.Circwfs.print.UserLabelPrint;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.WindowActionObject;

/**
 * This state will get an existing user so that changes can be done.
 */
public class ModifyUserState extends StateObject {
    /**
     * Used for looking up and displaying the user.
     */
    protected INewUser iGetUser = null;

    /**
     * The current profile of the user.
     */
    protected String currentProfile;

    /**
     * The restore helper id.
     */
    public static final int RESTORE_HELPER_ID = 1;

    /**
     * Sets the erase data helper id.
     */
    public static final int ERASE_HELPER_ID = 2;

    /**
     * Sets the user lookup helper id.
     */
    public static final int LOOKUPUSER_HELPER_ID = 3;

    /**
     * Sets the display a user helper id.
     */
    public static final int DISPLAY_USER_HELPER_ID = 4;

    /**
     * Sets the remove users from group helper id.
     */
    public static final int REMOVE_GROUP_USERS_HELPER_ID = 5;

    /**
     * Sets the print user card helper id.
     */
    private static final int PRINTUSERCARD_HELPER = 6;

    /**
     * The user ID manager helper id.
     */
    public static final int USERIDMANAGER_HELPER_ID = 7;

    /**
     * The tab initially displayed by the wizard.
     */
    private int topTab = -1;

    /**
     * The folder currently selected.
     */
    protected int currentFolder = 1;

    /**
     * If false, the privilege folder is not displayed.
     */
    private boolean showPrivilege = true;

    /**
     * When true, indicates that this instance of the wizard is running as a
     * helper to another.
     */
    private boolean helperState = false;

    /**
     * Used to indicate a modify another user should take place.
     */
    public static final int BUTTON_VALUE_ANOTHER = 1;

    /**
     * Used to indicate that more changes should be made to the same user.
     */
    public static final int BUTTON_VALUE_CHANGE = 2;

    /**
     * Used to indicate it's time to close the window.
     */
    public static final int BUTTON_VALUE_CLOSE = 3;

    /**
     * Set when the user group field has been changed.
     */
    private boolean userGroupChanged = false;

    /**
     * Set when "4v" is sent as "N" in sendEditUserCommands, and cleared only when a confirmed
     * second "Eb" returns 0. While it is true, every edit after a user group change keeps sending
     * "4v" as "N", even when the group would otherwise count as unchanged.
     */
    private boolean mustCheck = false;

    /**
     * Empty list created in startState and handed to CommonUserScreen. sendEditUserCommands
     * compares P8 with its "w8" entry. The locals with the same name in handleUserAction and
     * handleFamilyCardGroupChange shadow this field and hold the "lv" list entry instead.
     */
    public DataList gadgetUserGroup;

    /**
     * Constructor.
     */
    ModifyUserState() {
        // topTab keeps its default of -1, so startState leaves the tab chosen by addFolders (tab
        // 1) in place.
        super();
    }

    /**
     * Create states with topTab.
     * 
     * @param newtopTab
     *            Indicates the tab being used.
     */
    ModifyUserState(final int newtopTab) {
        super();
        // Applied in startState after the screen is drawn, so it overrides the setTopTab(1) done
        // in addFolders. For example, 7 opens on the accountability folder if that folder was
        // added.
        topTab = newtopTab;
    }

    /**
     * Sets up the wizard's data, helpers, folders and screen.
     */
    protected void startState() {
        // Stays true in standalone mode. In helper mode it takes the result of loading the user,
        // and false closes the state before any screen is drawn.
        boolean ok = true;

        // The inner class shares this state's stack, so its data reads and writes go to the same
        // data space as the wizard's own calls.
        iGetUser = new GetUserImpl(stack);

        // A parent state means this instance runs as a helper. That changes the button set, skips
        // addHelpers and loads the user at once.
        if (getParentState() != null) {
            helperState = true;

            // In helper mode the privilege folder is kept only when the associated wizard name
            // equals the DisplayUserWizard class name exactly. Any other caller hides folder 3.
            if (!Clib.strEqual(getAssociatedWizard(),
                    "Wizards.workflows.Circwfs.DisplayUserWizard")) {
                showPrivilege = false;
            }
            setScreenTitle("$<modify_user>");
        }

        // Clears the screen with the helper flag passed through to the base clear routine.
        iGetUser.clearScreen(helperState);

        // Preloads "UM" from the lookup property. setLookupDefaults writes "UM" only when it is
        // missing, so this value, or one the user types, is kept.
        setSimpleData("UM", getProperty("PROP_SR_USERLOOKUP_LIBR_D"));

        // Only the standalone wizard gets helper buttons. A helper instance must already have
        // enough data for getUserDetails to find the user, and a failed load closes it.
        if (helperState == false) {
            addHelpers();
        } else {
            ok = iGetUser.getUserDetails();
        }

        if (ok) {
            addFolders();
            addButtons();

            // Created before drawScreen so the screen and sendEditUserCommands work on the same
            // list object.
            gadgetUserGroup = new DataList(null);
            drawScreen(new CommonUserScreen(helperState, gadgetUserGroup), true);

            // -1 is the constructor default and means the tab chosen by addFolders is kept.
            if (topTab > -1) {
                setTopTab(topTab);
            }

            setFocus();

            // With PROP_USER_LOOKUP_FIRST set to "Y", the standalone wizard opens the user lookup
            // helper as soon as it starts. onAnother does the same after a reset.
            if (helperState == false
                    && Clib.strEqual(getProperty("PROP_USER_LOOKUP_FIRST"), "Y")) {
                startActionHelper(new LookupUserHelperState(18, iGetUser));
            }
        } else {
            // Reached only in helper mode, when getUserDetails could not load the user.
            close();
        }
    }

    /**
     * Determines which buttons are set to a specific state depending on whether
     * or not we have a current user.
     */
    protected void updateButtons() {
        // A present "UO" means a user is loaded, so 10014 is disabled and 10003 and 10015 are
        // enabled. With "UO" missing it is the reverse, and 10014 becomes the default button. In
        // helper mode 10014 and 10015 were never added.
        if (!missingRequiredSimpleData("UO")) {
            setNextStepEditable(10014, false);
            setNextStepEditable(10003, true);
            setNextStepEditable(10015, true);
        } else {
            setNextStepEditable(10003, false);
            setNextStepEditable(10014, true);
            setNextStepEditable(10015, false);

            setDefaultButton(10014);
        }
    }

    /**
     * We are overriding addButton to add GetUserInfo helper.
     */
    protected void addButtons() {
        // 10014 and 10015 are standalone-only. 10009 is labelled close or cancel depending on the
        // mode and is always the dismiss button. updateButtons runs at the end so the first screen
        // already reflects whether "UO" is set.
        if (helperState == false) {
            addNextStep(10014, "$<get_user_information_button>");
        }

        addNextStep(10003, "$<modify_user>");

        if (helperState == false) {
            addNextStep(10015, "$<modify_a_different_user_button>");
            addNextStep(10009, "$<nsbutton_close:u>");
        } else {
            addNextStep(10009, "$<nsbutton_cancel:u>");
        }

        setDismissButton(10009);
        updateButtons();
    }

    /**
     * Update visibility of helper buttons.
     */
    protected void updateHelpers() {
        // Each test here repeats the property and configuration test that addHelpers used for the
        // same id, so only helpers that could have been added are switched. Most are enabled only
        // while a user record is present.
        if (Clib.strEqual(getProperty("PROP_USERMOD_USERDISP_H"), "Y")) {
            setHelperEditable(DISPLAY_USER_HELPER_ID, isUserRecordPresent());
        }

        if (ConfigLib.isConfiguredToOne("_CFG_FAMILY_CARD")
                && Clib.strEqual(
                        getProperty("PROP_USERMOD_REMUSERSGRP_H"), "Y")) {
            // Remove-group-users needs "P2" present and the user groups folder (tab 9) on top.
            // This is why handleFolder and remapWindow call updateHelpers again.
            setHelperEditable(
                    REMOVE_GROUP_USERS_HELPER_ID,
                    !missingRequiredSimpleData("P2") && (getTopTab() == 9));
        }
        if (Clib.strEqual(getProperty("PROP_USERMOD_PRINTUSERCARD_H"), "Y")) {
            setHelperEditable(PRINTUSERCARD_HELPER, isUserRecordPresent());
        }
        // The ID manager helper needs the system setting "searchuserbyprevid_global" to equal "M"
        // as well as its wizard property, the same test as in addHelpers.
        if (Clib.strEqual(ConfigLib.getSystem(
                "searchuserbyprevid_global"), "M")
                && Clib.strEqual(getProperty("PROP_USERMOD_IDMANAGER_H"), "Y")) {
            setHelperEditable(USERIDMANAGER_HELPER_ID, isUserRecordPresent());
        }
    }

    /**
     * Invokes the helper states.
     */
    private void addHelpers() {
        // Each helper is added only when its wizard property is "Y". The remove-group and ID
        // manager helpers also need the family card configuration or the "M" system setting.
        if (Clib.strEqual(getProperty("PROP_USERMOD_USERLOOKUP_H"), "Y")) {
            addActionHelper(LOOKUPUSER_HELPER_ID, "1lookusr",
                    "$<circ_all_wfs3_balloon>");
        }
        if (Clib.strEqual(getProperty("PROP_USERMOD_USERDISP_H"), "Y")) {
            addActionHelper(DISPLAY_USER_HELPER_ID, "1usrdsp",
                    "$<circ_all_wfs1_balloon>");
        }

        if (Clib.strEqual(ConfigLib.getSystem(
                "searchuserbyprevid_global"), "M")
                && Clib.strEqual(getProperty("PROP_USERMOD_IDMANAGER_H"), "Y")) {
            addActionHelper(USERIDMANAGER_HELPER_ID, "0useridmgr1",
                    "$<userID_manager>");
        }
        if (ConfigLib.isConfiguredToOne("_CFG_FAMILY_CARD")
                && Clib.strEqual(
                        getProperty("PROP_USERMOD_REMUSERSGRP_H"), "Y")) {
            addActionHelper(REMOVE_GROUP_USERS_HELPER_ID, "0remusrgrp",
                    "$<remove_group_membership:u>");
        }
        if (Clib.strEqual(getProperty("PROP_USERMOD_PRINTUSERCARD_H"), "Y")) {
            addActionHelper(PRINTUSERCARD_HELPER, "PrintLabels",
                    "$<print_user_card>");
        }

        // Runs at once so the helpers start with the right enabled state. With no user loaded,
        // most of them start disabled.
        updateHelpers();
    }

    /**
     * Figures out which tabs to display based on user input.
     */
    protected void addFolders() {
        // Clears existing folders first, because onAnother calls this again and would otherwise
        // add duplicates. The folder ids are the tab numbers used elsewhere: 3 privilege, 5
        // addresses, 6 extended info, 7 accountability, 8 outreach, 9 user groups.
        removeFolders();

        /* First of all the basic info tab */
        addFolder(1, "$<basic_info:c>");

        /* Privilege folder */
        if (showPrivilege
                && Clib.strEqual(getProperty("PROP_USERMOD_PRIV_FT"), "Y")) {
            // Requires both showPrivilege, which is false for helper instances not started from
            // DisplayUserWizard, and the privilege folder property.
            addFolder(3, "$<privilege:u>");
        }

        /* User circ functions */
        if (Clib.strEqual(ConfigLib.getConfig("_CFG_PROFILE_TYPE"), "0")) {
            // Folder 2 depends only on the profile type configuration being "0"; no wizard
            // property is checked.
            addFolder(2, "$<access_options:c>");
        }

        /* Demographic info */
        if (Clib.strEqual(getProperty("PROP_USERMOD_DEMOG_FT"), "Y")
                && (Clib.strEqual(ConfigLib.getSystem(
                        "useusercat1_global"), "Y")
                        || Clib.strEqual(ConfigLib.getSystem(
                                "useusercat2_global"), "Y")
                        || Clib.strEqual(
                                ConfigLib.getSystem("useuserdepartment_global"),
                                "Y")
                        || Clib.strEqual(
                                ConfigLib.getSystem("useuserbirth_global"), 
                                "Y"))) {
            // The demographic folder needs its property to be "Y" and at least one of the four
            // demographic system settings to be "Y".
            addFolder(4, "$<P301:u>");
        }

        /* User address info */
        if (Clib.strEqual(getProperty("PROP_USERMOD_ADDR_FT"), "Y")
                && (Clib.strEqual(ConfigLib.getSystem("useuseraddress1_global"),
                        "Y")
                        || Clib.strEqual(
                                ConfigLib.getSystem("useuseraddress2_global"),
                                "Y")
                        || Clib.strEqual(
                                ConfigLib.getSystem("useuseraddress3_global"),
                                "Y"))) {
            // The same condition guards editAddresses, so the address lists are saved only when
            // this folder could be shown.
            addFolder(5, "$<addrs:u>");
        }

        /* User accountability info */
        if (Clib.strEqual(ConfigLib.getConfig("_CFG_ACCOUNTABILITY"), "1")
                && Clib.strEqual(getProperty("PROP_USERMOD_ACNT_FT"), "Y")) {
            // Matches the condition in editAccountability and the accountability check in
            // sendEditUserCommands.
            addFolder(7, "$<accountability:u>");
        }

        /* User extended info */
        if (Clib.strEqual(getProperty("PROP_USERMOD_EXTEN_FT"), "Y")) {
            addFolder(6, "$<ext_info_s:c>");
        }

        /* User outreach */
        if (Clib.strEqual(ConfigLib.getConfig("_CFG_OUTREACH"), "1")
                && Clib.strEqual(getProperty("PROP_USERMOD_ORCH_FT"), "Y")) {
            addFolder(8, "$<outreach:u>");
        }

        /* User group display */
        if (ConfigLib.isConfiguredToOne("_CFG_FAMILY_CARD")
                && (!Clib.strEqual(
                        getProperty("PROP_USERMOD_USERGROUPS_FT"), "N"))) {
            // Unlike the other folder tests, this one checks that the property is not "N". An
            // unset user groups property therefore still shows folder 9 when family cards are
            // configured.
            addFolder(9, "$<usergroups:u>");
        }

        // Always starts on basic info. startState may replace this with the tab given to the
        // constructor.
        setTopTab(1);
    }

    /**
     * Returns true if user exists.
     * 
     * @return If the user exists.
     */
    public boolean isUserRecordPresent() {
        // Delegates to GetUserImpl. updateHelpers uses it to enable the user-dependent helpers.
        return iGetUser.isUserDefined();
    }

    /**
     * Sends commands necessary to edit user.
     * 
     * @return True if commands sent without error.
     */
    private boolean sendEditUserCommands() {
        // Runs the save in stages: password and accountability checks, a check that a changed ID
        // is not taken, merging the guardian entry, the "Eb" command with an optional group
        // confirmation, and then the list saves. Each failing check sets ok to false, switches to
        // the relevant tab and focuses the field. It returns true only when "Eb" ends in 0 or
        // 16072 and no check failed.
        boolean ok = true;
        int result = 0;
        boolean doRestart = false;
        boolean changedGroup = false;

        /*
         * Move a newly entered password into the user record; a password is
         * required.
         */
        if (ConfigLib.isConfiguredToOne("_CFG_USE_PASSWORD")) {
            // A new value in "t7" is moved into "U7" and "t7" is cleared. If "t7" is empty, the
            // existing "U7" must be present, or the save stops on tab 3 with message 16269.
            if (!missingRequiredSimpleData("t7")) {
                setSimpleData("U7", getSimpleData("t7"));
                clearSimpleData("t7");
            } else if (missingRequiredSimpleData("U7")) {
                ok = false;
                changeTab(3);
                displayExceptionMessage(16269);
                super.refreshScreen();
                focusSimpleDataField("t7");
            }
        }

        // With accountability configured and its folder enabled, an empty "gj" stops the save on
        // tab 7 with message 16305.
        if (ok && ConfigLib.isConfiguredToOne("_CFG_ACCOUNTABILITY")
                && missingRequiredSimpleData("gj")
                && Clib.strEqual(getProperty("PROP_USERMOD_ACNT_FT"), "Y")) {
            ok = false;
            changeTab(7);
            displayExceptionMessage(16305);
            super.refreshScreen();
            focusSimpleDataField("gj");
        }

        // "UU" differing from "UO" means the ID was edited. "UO" is set to "UU" for a previous-ID
        // search and then restored. For example, with "UO" = "A" and "UU" = "B", if the search
        // returns 0 and leaves "UO" = "C", then "C" differs from "A" and the change is refused. A
        // result that keeps "A" allows it and sets doRestart.
        if (!Clib.strEqual(getSimpleData("UU"), getSimpleData("UO"))) {
            String newuseruser = null;
            String txusername = getSimpleData("UO");
            setSimpleData("UO", getSimpleData("UU"));
            result = iGetUser.findUserByPreviousId(2);
            if (result == 0 || result == 21400) {
                // Remember which user the new ID resolves to.
                newuseruser = getSimpleData("UO");
            }

            // Puts back the original "UO" so the error path reloads, and "Eb" targets, the record
            // being edited.
            setSimpleData("UO", txusername);

            // 18157 and 21402 refuse the change outright. 0 and 21400 refuse it only when the
            // search resolved to a different user. Any other result lets the save continue with
            // doRestart set.
            if (((result == 0 || result == 21400) && (!Clib.strEqual(
                    txusername, newuseruser))) || result == 18157
                    || result == 21402) {
                // The new ID is already in use by another user.
                // Tell user and Quit.
                if (result == 0 || result == 21400) {
                    displayErrorMessage("$(11728)\n$(18333)");
                } else {
                    displayErrorMessage("$(11728)\n$(18157)");
                }

                // Reloads the stored record, which discards the edits on screen, and puts focus
                // back on "UU".
                iGetUser.clearScreen(true);
                iGetUser.getUserDetails();
                refreshScreen();
                focusSimpleDataField("UU");
                ok = false;
            } else {
                doRestart = true;
            }
        }

        // The guardian entry is first in the "lv" list and is created if absent. If "P2" is empty
        // but the entry has "P8", "P2" is filled from it and changedGroup is set, which later
        // changes the "4v" decision and how a refused confirmation is undone.
        if (ok && ConfigLib.isConfiguredToOne("_CFG_FAMILY_CARD")) {
            // load the guardian entry.
            DataList guardian = getListEntry("lv", 0);

            if (guardian == null) {
                guardian = createListEntry("lv", FIRST);
            }

            if (missingRequiredSimpleData("P2")
                    && !missingRequiredEntryData(guardian, "P8")) {
                setSimpleData("P2", getEntryData(guardian, "P8"));
                changedGroup = true;
            }

            // Passes the guardian entry and its twelve family card codes to copyFromEntry before
            // the save command.
            copyFromEntry(guardian, new String[] { "4e", "4f", "4g",
                    "4h", "4i", "4j", "P6", "4k", "4p", "4d", "P8", "4q" });
        }

        if (ok) {
            // Remove empty vE and vA values before saving
            if (missingRequiredSimpleData("vE")) {
                // Empty "vE" and "vA" values are deleted rather than sent with "Eb".
                deleteSimpleData("vE");
            }

            if (missingRequiredSimpleData("vA")) {
                deleteSimpleData("vA");
            }

            setSimpleData("dC", "3");

            // Reached only after a "P8" change. "4v" is "Y" when mustCheck is false and either
            // "P8" equals "P2" without P2 being filled in this call, or "P8" equals the "w8" entry
            // of gadgetUserGroup. For example, "P2" = "G1" and "P8" = "G1" gives "Y"; "P8" = "G2"
            // matching neither gives "N" and sets mustCheck.
            if (userGroupChanged == true) {
                if (((Clib.strEqual(getSimpleData("P8"), getSimpleData("P2")) && !changedGroup)
                        || Clib.strEqual(getSimpleData("P8"),
                                getEntryData(gadgetUserGroup, "w8")))
                        && !mustCheck) {
                    // no change or group orders cancel,
                    // init the Need OK flag to yes
                    setSimpleData("4v", "Y");
                } else {
                    // Set the Need OK flag to no
                    setSimpleData("4v", "N");
                    mustCheck = true;
                }
            }

            result = sendCommand("Eb");

            // 989 asks for confirmation. result is reset to 0 so the error branch below does not
            // handle 989 itself. Yes (button 0) resends "Eb" with "4v" = "Y", and its result then
            // goes through the normal error check.
            if (result == 989) {
                result = 0;

                String[] buttons = { "$<yes:u>", "$<no:u>" };
                String[] message = { "$(989)" };
                int button = displayComplexMessageDialog("",
                        new UserGroupMessageScreen(message), buttons);

                if (button == 0) {
                    setSimpleData("4v", "Y");
                    result = sendCommand("Eb");

                    if (result == 0) {
                        mustCheck = false;
                    }
                } else {
                    // Declining makes the method return false and undoes the group change on both
                    // the simple data and the guardian entry. result stays 0, so the post-save
                    // branch below still runs.
                    ok = false;
                    // clear out P8 field, and set back to P2
                    DataList guardian = getListEntry("lv", 0);

                    if (guardian == null) {
                        guardian = createListEntry("lv", FIRST);
                    }

                    // If "P2" was filled from "P8" in this call, both are blanked. Otherwise "P8"
                    // goes back to the value of "P2".
                    if (changedGroup == true) {
                        setSimpleData("P8", "");
                        setEntryData(guardian, "P8", "");
                        setSimpleData("P2", "");
                        setEntryData(guardian, "P2", "");
                    } else {
                        setSimpleData("P8", getSimpleData("P2"));
                        setEntryData(guardian, "P8", getSimpleData("P2"));
                    }

                    refreshEntryDataField(guardian, "P8");
                }
            }

            // 16072 is treated as success here, as it is in handleVedEntryListError. Other
            // positive codes go to processExceptions, which picks the tab and field by the
            // returned message.
            if (result > 0 && result != 16072) {
                // Handle the error
                processExceptions(result);
                ok = false;
            } else {
                // A message returned with "MN" equal to "19970" is shown as a warning, not an
                // error, and the save continues.
                if (!missingRequiredSimpleData("MA")
                        && !missingRequiredSimpleData("MN")
                        && Clib.strEqual(getSimpleData("MN"), "19970")) {
                    displayWarningMessage(getSimpleData("MA"));
                }

                clearSimpleData("OB");
                clearSimpleData("OA");
                clearSimpleData("On");

                // doRestart is set only when the ID changed without a conflict, so iGetUser
                // records the current user again after the save.
                if (doRestart) {
                    iGetUser.setCurrentUser();
                }

                super.refreshScreen();
                // The list saves run in order: extended info, then addresses, then accountability.
                // Each runs only if the previous one returned 0 after 16072 was mapped to 0. Their
                // results do not change ok.
                if (editExtendedInfo() == 0) {
                    if (editAddresses() == 0) {
                        editAccountability();
                    }
                }

                // remapWindow reloads the user after LookupUserHelperState returns only when "wh"
                // is "Y".
                setSimpleData("wh", "Y");

                // The privilege renewal dialog opens when auto-privilege is on and "PE" differs
                // from the profile recorded at load, or when the end-of-wizard privilege property
                // is on and "wf" is "Y".
                if ((Clib
                        .strEqual(
                                getProperty("PROP_USERMOD_PROFILE_AUTO_PRIV"),
                                "Y") && (!Clib.strEqual(
                        getSimpleData("PE"), currentProfile)))
                        || (Clib.strEqual(
                                getProperty("PROP_USERMOD_WIZEND_EXT_PRIV"),
                                "Y") && (Clib.strEqual(
                                getSimpleData("wf"), "Y")))) {
                    startChildDialog(new RenewUserPrivilegeState(), false);
                }
            }
        }

        return ok;
    }

    /**
     * Edit accountability lists.
     * 
     * @return the status of the save.
     */
    private int editAccountability() {
        // Saves "Li" and then "Lj" with command "Eb", only when accountability is configured and
        // its folder property is "Y". It stops at the first list whose handled result is nonzero.
        int result = 0;

        if (Clib.strEqual(ConfigLib.getConfig("_CFG_ACCOUNTABILITY"), "1")
                && Clib.strEqual(getProperty("PROP_USERMOD_ACNT_FT"), "Y")) {
            // Add or modify the transactions
            result = handleVedEntryListError("Li", saveVedEntryList("Li", "Eb",
                    true));

            if (result == 0) {
                // Add or modify the status
                result = handleVedEntryListError("Lj", saveVedEntryList("Lj",
                        "Eb", true));
            }

        }

        return result;
    }

    /**
     * Save the entries of the extended information list.
     * 
     * @return the status of the save.
     */
    private int editExtendedInfo() {
        // Saves the "LC" list with command "ea" only when the extended info folder is enabled. It
        // returns 0 when skipped.
        int result = 0;

        if (Clib.strEqual(getProperty("PROP_USERMOD_EXTEN_FT"), "Y")) {
            result = handleVedEntryListError("LC", saveVedEntryList("LC",
                    "ea", true));
        }

        return result;
    }

    /**
     * Handles the errors for our vedEntry lists.
     * 
     * @param vedListName
     *            the list that was saved.
     * @param result
     *            the status of the save.
     * @return error code
     */
    private int handleVedEntryListError(final String vedListName,
            final int result) {

        // 0 passes through and 16072 becomes 0. Any other code switches to the list's folder (LC
        // is 6; LV, Lk and Ll are 5; Li and Lj are 7), shows "MA" or the code's message, focuses
        // "NH" on the failed entry and returns the code. For example, LV failing with 17 on tab 1
        // moves to tab 5 and returns 17.
        int retval = result;
        switch (result) {

        case 0:
            break;

        case 16072:
            retval = 0;
            break;

        default:
            // switch to the failed list tab
            if (Clib.strEqual(vedListName, "LC") && getTopTab() != 6) {
                setTopTab(6);
                super.refreshScreen();
            } else if ((Clib.strEqual(vedListName, "LV")
                    || Clib.strEqual(vedListName, "Lk")
                    || Clib.strEqual(vedListName, "Ll")) && getTopTab() != 5) {
                setTopTab(5);
                super.refreshScreen();
            } else if ((Clib.strEqual(vedListName, "Li")
                    || Clib.strEqual(vedListName, "Lj")) && getTopTab() != 7) {
                setTopTab(7);
                super.refreshScreen();
            }

            if (isSimpleDataPresent("MA")) {
                displayErrorMessage(getSimpleData("MA"));
            } else {
                displayExceptionMessage(result);
            }

            // Refreshes again after the message, even when no tab switch happened, before focusing
            // the entry reported by getErrorEntry.
            super.refreshScreen();

            focusEntryDataField(
                    getListEntry(vedListName, getErrorEntry()), "NH");
            break;
        }

        return retval;
    }

    /**
     * Edit address lists.
     * 
     * @return the status of the save.
     */
    private int editAddresses() {
        // Uses the same test as the address folder in addFolders. It saves LV, Lk and Ll in that
        // order with command "ea" and stops at the first handled nonzero result.
        int result = 0;

        if (Clib.strEqual(getProperty("PROP_USERMOD_ADDR_FT"), "Y")
                && (Clib.strEqual(ConfigLib.getSystem("useuseraddress1_global"),
                        "Y")
                        || Clib.strEqual(
                                ConfigLib.getSystem("useuseraddress2_global"),
                                "Y") || Clib.strEqual(
                        ConfigLib.getSystem("useuseraddress3_global"), "Y"))) {
            result = handleVedEntryListError("LV", saveVedEntryList("LV",
                    "ea", true));

            if (result == 0) {
                result = handleVedEntryListError("Lk", saveVedEntryList("Lk",
                        "ea", true));

                if (result == 0) {
                    result = handleVedEntryListError("Ll", saveVedEntryList(
                            "Ll", "ea", true));
                }
            }
        }

        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void refreshScreen() {
        // Callers that use this override also get button and helper updates. The
        // super.refreshScreen calls elsewhere in this class skip them.
        super.refreshScreen();
        updateButtons();
        updateHelpers();
    }

    /**
     * Handles the actions that occur on the wizards.
     * 
     * @param action
     *            The ActionObject that is the action to be performed.
     */
    public void handleUserAction(final ActionObject action) {
        // Helper, next-step, window, folder and screen-button actions go to their handlers.
        // Transparent field-change actions are handled inline, and anything else is ignored.
        switch (getActionType(action)) {
        case ActionObject.ACTION_ACTION_HELPER:
            handleHelpers(action);
            break;

        case ActionObject.ACTION_NEXT_STEP_BUTTON:
            handleButtons(action);
            break;

        case ActionObject.ACTION_WINDOW:
            handleWindowAction(action);
            break;

        case ActionObject.ACTION_TRANSPARENT:
            // Only a SimpleData payload supplies a field code. "4d" reloads the group settings.
            // "4f", "4g", "4q", "4h" and "4i" keep their pairs consistent. "P8" only marks the
            // group as changed for sendEditUserCommands.
            final Object data = action.getActionObject();
            String dataCode = null;

            if (data instanceof SimpleData) {
                dataCode = ((SimpleData) data).getCode();
            }

            if (Clib.strEqual(dataCode, "4d")) {
                // load the settings of the new group
                handleFamilyCardGroupChange();
            } else if (Clib.strEqual(dataCode, "4f")) {
                DataList gadgetUserGroup = getListEntry("lv", 0);
                if (gadgetUserGroup == null) {
                    gadgetUserGroup = createListEntry("lv", FIRST);
                }

                // "4f" set to "N" forces "4g" and "4q" to "N". This keeps the rule, enforced by
                // the next two branches, that "4g" or "4q" being "Y" implies "4f" is "Y".
                if (!missingRequiredEntryData(gadgetUserGroup, "4f")) {
                    if (Clib.strEqual(getEntryData(gadgetUserGroup, "4f"), "N")) {
                        setEntryData(gadgetUserGroup, "4g", "N");
                        setEntryData(gadgetUserGroup, "4q", "N");
                        refreshEntryDataField(gadgetUserGroup, "4g");
                        refreshEntryDataField(gadgetUserGroup, "4q");
                    }
                }
            } else if (Clib.strEqual(dataCode, "4g")) {
                DataList gadgetUserGroup = getListEntry("lv", 0);
                if (gadgetUserGroup == null) {
                    gadgetUserGroup = createListEntry("lv", FIRST);
                }

                // "4g" set to "Y" forces "4f" to "Y", the reverse of the "4f" rule above.
                if (!missingRequiredEntryData(gadgetUserGroup, "4g")) {
                    if (Clib.strEqual(getEntryData(gadgetUserGroup, "4g"), "Y")) {
                        setEntryData(gadgetUserGroup, "4f", "Y");
                        refreshEntryDataField(gadgetUserGroup, "4f");
                    }
                }
            } else if (Clib.strEqual(dataCode, "4q")) {
                DataList gadgetUserGroup = getListEntry("lv", 0);
                if (gadgetUserGroup == null) {
                    gadgetUserGroup = createListEntry("lv", FIRST);
                }

                // "4q" set to "Y" likewise forces "4f" to "Y".
                if (!missingRequiredEntryData(gadgetUserGroup, "4q")) {
                    if (Clib.strEqual(getEntryData(gadgetUserGroup, "4q"), "Y")) {
                        setEntryData(gadgetUserGroup, "4f", "Y");
                        refreshEntryDataField(gadgetUserGroup, "4f");
                    }
                }
            } else if (Clib.strEqual(dataCode, "4h")) {
                DataList gadgetUserGroup = getListEntry("lv", 0);
                if (gadgetUserGroup == null) {
                    gadgetUserGroup = createListEntry("lv", FIRST);
                }

                // "4h" set to "N" forces "4i" to "N". The next branch keeps the reverse, so "4i" =
                // "Y" implies "4h" = "Y".
                if (!missingRequiredEntryData(gadgetUserGroup, "4h")) {
                    if (Clib.strEqual(getEntryData(gadgetUserGroup, "4h"), "N")) {
                        setEntryData(gadgetUserGroup, "4i", "N");
                        refreshEntryDataField(gadgetUserGroup, "4i");
                    }
                }
            } else if (Clib.strEqual(dataCode, "4i")) {
                DataList gadgetUserGroup = getListEntry("lv", 0);
                if (gadgetUserGroup == null) {
                    gadgetUserGroup = createListEntry("lv", FIRST);
                }

                // "4i" set to "Y" forces "4h" to "Y".
                if (!missingRequiredEntryData(gadgetUserGroup, "4i")) {
                    if (Clib.strEqual(getEntryData(gadgetUserGroup, "4i"), "Y")) {
                        setEntryData(gadgetUserGroup, "4h", "Y");
                        refreshEntryDataField(gadgetUserGroup, "4h");
                    }
                }
            } else if (Clib.strEqual(dataCode, "P8")) {
                // remember that the user group was changed
                userGroupChanged = true;
            }
            break;

        case ActionObject.ACTION_FOLDER:
            handleFolder(action);
            break;

        case ActionObject.ACTION_SCREEN_BUTTON:
            handleScreenButton(action);
            break;

        default:
            break;
        }
    }

    /**
     * Handle the family card group changes. When the group number changes, get
     * the info for the new group, and display it.
     */
    private void handleFamilyCardGroupChange() {

        // Asks for the settings of the group in "4d" with "mp", using "WQ", "WP" and the "Wz"
        // field list. On a 0 result it copies ug, uh, ui, uj, uk, ul, un, uf and um into 4e, 4f,
        // 4g, 4q, 4h, 4i, P6, 4p and 4k, the same mapping GetUserImpl uses. On any other result
        // the entry is left as it was and no message is shown.
        DataList gadgetUserGroup = getListEntry("lv", 0);
        if (gadgetUserGroup == null) {
            gadgetUserGroup = createListEntry("lv", FIRST);
        }

        setSimpleData("WQ", "RSPB");
        setSimpleData("WP", getEntryData(gadgetUserGroup, "4d"));
        setSimpleData("Wz", "LEVEL|DISP_CHARGE|DISP_HOLD|CHRG_HOLD|REM_HOLD|"
                + "DISP_BILL|PAY_BILL|RSPB_TYPE|GRP_CHOICE");

        if (sendCommand("mp") == 0) {
            setEntryData(gadgetUserGroup, "4e", getSimpleData("ug"));
            setEntryData(gadgetUserGroup, "4f", getSimpleData("uh"));
            setEntryData(gadgetUserGroup, "4g", getSimpleData("ui"));
            setEntryData(gadgetUserGroup, "4q", getSimpleData("uj"));
            setEntryData(gadgetUserGroup, "4h", getSimpleData("uk"));
            setEntryData(gadgetUserGroup, "4i", getSimpleData("ul"));
            setEntryData(gadgetUserGroup, "P6", getSimpleData("un"));
            setEntryData(gadgetUserGroup, "4p", getSimpleData("uf"));
            setEntryData(gadgetUserGroup, "4k", getSimpleData("um"));

            refreshEntryDataField(gadgetUserGroup, "4e");
            refreshEntryDataField(gadgetUserGroup, "4f");
            refreshEntryDataField(gadgetUserGroup, "4g");
            refreshEntryDataField(gadgetUserGroup, "4q");
            refreshEntryDataField(gadgetUserGroup, "4h");
            refreshEntryDataField(gadgetUserGroup, "4i");
            refreshEntryDataField(gadgetUserGroup, "P6");
            refreshEntryDataField(gadgetUserGroup, "4p");
            refreshEntryDataField(gadgetUserGroup, "4k");
        }
    }

    /**
     * Handles button actions.
     * 
     * @param action
     *            The ActionObject being processed.
     */
    private void handleButtons(final ActionObject action) {
        // Both get-information and modify fetch screen data first and then go through onOK, which
        // decides between loading and saving.
        switch (getNextStepActionId(action)) {
        case 10014:
        case 10003:
            fetchScreenData();
            onOK();
            break;

        case 10015:
            onAnother();
            break;

        case 10009:
            close();
            break;
        default:
            break;
        }
    }

    /**
     * Handles helper actions.
     * 
     * @param action
     *            The ActionObject being processed.
     */
    private void handleHelpers(final ActionObject action) {
        switch (getHelperActionId(action)) {
        case DISPLAY_USER_HELPER_ID:
            startChildState(new DisplayUserState());
            break;
        case LOOKUPUSER_HELPER_ID:
            fetchScreenData();
            startActionHelper(new LookupUserHelperState(18, iGetUser));
            break;
        case REMOVE_GROUP_USERS_HELPER_ID:
            // The remove-group helper starts only when "UO" is not null, and it is given that
            // value.
            String tempUO = getSimpleData("UO");
            if (tempUO != null) {
                startChildState(new RemoveGroupUsersHelper(tempUO));
            }
            break;
        case PRINTUSERCARD_HELPER:
            // The label print state gets "UO" together with the template and preview properties.
            startChildState(new UserLabelPrint(getSimpleData("UO"),
                    getProperty("PROP_SR_PRINTUSERLABEL_TEMPLATE"),
                    getProperty("PROP_SR_PRINTUSERLABEL_PREVIEW")));
            break;
        case USERIDMANAGER_HELPER_ID:
            // Screen data is fetched first. When the ID manager returns with "wz" = "Y",
            // remapWindow saves the user and reloads it.
            fetchScreenData();
            startActionHelper(new UserIdManagerState());
            break;
        default:
            break;
        }
    }

    /**
     * Handles a change of folder.
     * 
     * @param action
     *            Object for a folder action.
     */
    private void handleFolder(final ActionObject action) {
        // Records the new folder. Helpers are updated because remove-group-users depends on tab 9,
        // and focus moves to the field setFocus picks for the new tab.
        currentFolder = getFolderActionId(action);
        changeFolder(currentFolder);
        updateHelpers();
        setFocus();
    }

    /**
     * Handles a screen action.
     * 
     * @param sbao
     *            The screen button action.
     */
    private void handleScreenButton(final ActionObject sbao) {
        // Screen button 507 reloads the user through getCurrentAPIUser. The screen refreshes only
        // if the reload succeeds.
        switch (getScreenButtonActionId(sbao)) {
        case 507:
            iGetUser.getCurrentAPIUser();
            if (iGetUser.getUserDetails()) {
                this.refreshScreen();
            }
            break;
        default:
            break;
        }
    }

    /**
     * Handle window actions.
     * 
     * @param action
     *            ActionObject for a window action.
     */
    private void handleWindowAction(final ActionObject action) {
        switch (getWindowActionId(action)) {

        // On window activation, iGetUser handles the current API user and the current view is
        // refreshed.
        case WindowActionObject.WINDOW_ACTION_ACTIVATED:
            iGetUser.setCurrentAPIUser();
            refreshCurrent();
            break;
        default:
            break;
        }
    }

    /**
     * performs the new functionality of the OK button whether its 'get
     * information' or 'modify.'.
     */
    private void onOK() {
        // While iGetUser reports isNewUser, OK loads the user. Otherwise it saves, and only a
        // successful save sends "yT" and runs the end-of-wizard step.
        if (iGetUser.isNewUser()) {
            if (iGetUser.getUserDetails()) {
                refreshScreen();
            }
        } else {
            if (sendEditUserCommands()) {
                sendCommand("yT");
                doEndOfWizard();
            }
        }
    }

    /**
     * When the wizard completes, this finds out what button the user pressed.
     * And it closes the wizard if necessary.
     */
    private void doEndOfWizard() {
        // Defaults to closing. With PROP_USERMOD_WIZEND_RBD set to "GO" no dialog is shown: a
        // helper instance closes, and a standalone one goes to another user only if the GO
        // property is "ANOTHER". Otherwise a completion dialog is built, and a null button array
        // leaves the close default.
        int lastButton = BUTTON_VALUE_CLOSE;
        CompletionDialogHelper buttons = new CompletionDialogHelper();

        /*
         * Determine if the wizard should take specific action.
         */
        if (Clib.strEqual(getProperty("PROP_USERMOD_WIZEND_RBD"), "GO")) {
            if (helperState) {
                lastButton = BUTTON_VALUE_CLOSE;
            } else if (Clib.strEqual(getProperty("PROP_USERMOD_WIZEND_GO_RBD"),
                    "ANOTHER")) {
                lastButton = BUTTON_VALUE_ANOTHER;
            } else {
                lastButton = BUTTON_VALUE_CLOSE;
            }
        } else {
            if (!helperState) {
                // The modify-another button is offered only in standalone mode, so a helper
                // instance never reaches onAnother from here.
                buttons.addButton(getProperty("PROP_USERMOD_WIZEND_ANOTHER_NS"),
                        BUTTON_VALUE_ANOTHER, "$<modify_another_user>");
            }
            buttons.addButton(getProperty("PROP_USERMOD_WIZEND_CHANGE_NS"),
                    BUTTON_VALUE_CHANGE, "$<make_more_changes>");
            buttons.addButton(getProperty("PROP_USERMOD_WIZEND_CLOSE_NS"),
                    BUTTON_VALUE_CLOSE, "$<nsbutton_close:u>");

            String[] buttonArray = buttons.getButtons();

            if (buttonArray != null) {
                lastButton = buttons
                        .getButtonValue(displayCompletionDialog("$<complete:u>",
                                "$<record_updated:u>", buttonArray));
            }
        }

        /*
         * Do the requested action.
         */
        if (lastButton == BUTTON_VALUE_CLOSE) {
            close();
        } else if (lastButton == BUTTON_VALUE_ANOTHER) {
            // Any value other than close or another, such as BUTTON_VALUE_CHANGE, reloads the same
            // user and refreshes the screen.
            onAnother();
        } else if (iGetUser.getUserDetails()) {
                refreshScreen();
            }
    }

    /**
     * Clicking on the another button.
     */
    private void onAnother() {
        // Clear the screen
        iGetUser.clearScreen(false);
        // Clear UO from DataSpace
        iGetUser.clearCurrentUser();

        // Set the focus to the user ID
        focusSimpleDataField("UO");

        // Reached only in standalone mode, from button 10015 or the modify-another choice. Folders
        // are rebuilt, which also puts tab 1 back on top before refreshScreen updates the buttons
        // and helpers for the now-empty user.
        addFolders();

        refreshScreen();
        setFocus();
        if (Clib.strEqual(getProperty("PROP_USER_LOOKUP_FIRST"), "Y")) {
            startActionHelper(new LookupUserHelperState(18, iGetUser));
        }
    }

    /**
     * Sends a command to the middleware and handles any errors.
     * 
     * @param command
     *            The command to send.
     * @return The status code.
     */
    public int sendCommandHandleError(final String command) {
        // Positive codes are reported through processExceptions, which returns them unchanged.
        // Callers treat any result of 0 or less as success, as GetUserImpl does with "eB".
        int sendStatus = 0;
        sendStatus = sendCommand(command);
        if (sendStatus > 0) {
            sendStatus = processExceptions(sendStatus);
        }
        return sendStatus;
    }

    /**
     * change tabs if current tab isn't the tab being changed.
     * 
     * @param tab
     *            the tab we want.
     */
    private void changeTab(final int tab) {
        // Switches only when the tab differs. It uses the overridden refreshScreen, so buttons and
        // helpers follow the new tab.
        if (getTopTab() != tab) {
            setTopTab(tab);
            refreshScreen();
            setFocus();
        }
    }

    /**
     * Processes the status code sent back by the middleware and displays the
     * appropriate message.
     * 
     * @param status
     *            The status code.
     * @return code the code being processed.
     */
    private int processExceptions(final int status) {
        // Returns the status it was given, because code is never reassigned. Codes 2 and 17 clear
        // the screen first. 0x16 and 0x17 pick a tab and a field by matching "MA" against exact
        // message texts, and 0x43 opens tab 3 with focus on "Uo". Any unmatched case ends in
        // defaultCase.
        int code = status;

        switch (code) {

        case 2:
            iGetUser.clearScreen(false);
            defaultCase(code);
            break;

        case 17:
            iGetUser.clearScreen(false);
            defaultCase(code);
            break;

        case 0x16:
            // For the "OB", "On" and "OA" texts, the message number shown depends on whether the
            // paired field "UQ", "Q5" or "UJ" was edited. For example, an edited "UQ" shows 115,
            // otherwise 974.
            if (Clib.strEqual(getSimpleData("MA"), "$<datacode_OB> $(22)")) {
                changeTab(3);

                if (isSimpleDataEdited("UQ")) {
                    displayExceptionMessage(115);
                } else {
                    displayExceptionMessage(974);
                }

                refreshScreen();
                focusSimpleDataField("OB");
            } else if (Clib.strEqual(getSimpleData("MA"), "$<datacode_On> $(22)")) {
                changeTab(3);

                if (isSimpleDataEdited("Q5")) {
                    displayExceptionMessage(987);
                } else {
                    displayExceptionMessage(986);
                }

                refreshScreen();
                focusSimpleDataField("On");
            } else if (Clib.strEqual(getSimpleData("MA"), "$<datacode_OA> $(22)")) {
                changeTab(3);

                if (isSimpleDataEdited("UJ")) {
                    displayExceptionMessage(114);
                } else {
                    displayExceptionMessage(975);
                }

                refreshScreen();
                focusSimpleDataField("OA");
            } else if (Clib.strEqual(getSimpleData("MA"), "$<datacode_vE> $(22)")) {
                // The "vE" and "vA" texts switch to tab 8 and focus the matching field.
                changeTab(8);
                displayErrorMessage("$<datacode_vE> $(22)");
                refreshScreen();
                focusSimpleDataField("vE");
            } else if (Clib.strEqual(getSimpleData("MA"), "$<datacode_vA> $(22)")) {
                changeTab(8);
                displayErrorMessage("$<datacode_vA> $(22)");
                refreshScreen();
                focusSimpleDataField("vA");
            } else {
                defaultCase(code);
            }
            break;

        case 0x17:

            // The 0x17 texts for "OB" and "OA" both show 16002 on tab 3. The "UJ" text is shown as
            // returned.
            if (Clib.strEqual(getSimpleData("MA"), "$<datacode_OB> $(23)")) {
                changeTab(3);

                displayExceptionMessage(16002);
                refreshScreen();
                focusSimpleDataField("OB");
            } else if (Clib.strEqual(getSimpleData("MA"), "$<datacode_OA> $(23)")) {
                changeTab(3);

                displayExceptionMessage(16002);
                refreshScreen();
                focusSimpleDataField("OA");
            } else if (Clib.strEqual(getSimpleData("MA"), "$<datacode_UJ> $(23)")) {
                changeTab(3);
                displayErrorMessage(getSimpleData("MA"));
                refreshScreen();
                focusSimpleDataField("UJ");
            } else {
                defaultCase(code);
            }
            break;

        case 0x43:
            changeTab(3);
            defaultCase(code);
            focusSimpleDataField("Uo");
            break;

        // This case ends in defaultCase, the same as the default branch.
        case 0x357:
            if (Clib.strEqual(getSimpleData("ZA"), getCurrentResponseCode())) {
            }
            defaultCase(code);
            break;

        default:
            defaultCase(code);
            break;
        }
        return code;
    }

    /**
     * If last response contained a message display it, otherwise display the
     * message for the code.
     * 
     * @param code
     *            is the exception code to display
     */
    private void defaultCase(final int code) {
        // The message text returned in "MA" takes precedence over the generic message for the
        // code.
        if (isSimpleDataPresent("MA")) {
            displayErrorMessage(getSimpleData("MA"));
        } else {
            displayExceptionMessage(code);
        }

        refreshScreen();
    }

    /**
     * Implements remapWindow method.
     */
    @Override
    public void remapWindow() {
        // Runs when a child or helper state returns, and always finishes with super.remapWindow.
        // The lookup helper reloads only when "wh" is "Y". Remove-group deletes "P2" before
        // reloading. The ID manager saves only when "wz" is "Y".
        StateObject returnState = getReturnedFromState();

        if (returnState instanceof LookupUserHelperState
                && Clib.strEqual(getSimpleData("wh"), "Y")) {
            iGetUser.getUserDetails(); // find a user
            refreshScreen();

        } else if (returnState instanceof RemoveGroupUsersHelper) {
            deleteSimpleData("P2");
            iGetUser.getUserDetails();
            updateHelpers();
            refreshScreen();

        } else if (returnState instanceof UserIdManagerState
                && Clib.strEqual(getSimpleData("wz"), "Y")) {
            if (sendEditUserCommands()) {
                sendCommand("yT");
            }
            if (iGetUser.getUserDetails()) {
                refreshScreen();
            }
        } else if (returnState instanceof MultipleUserSelectionState) {
            // After the multiple-user selection, "wa" = "Y" loads the chosen user. Any other value
            // clears "UO", which updateButtons then treats as no user loaded.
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
     * Sets the appropriate focus.
     */
    private void setFocus() {
        // With both "UO" and "Uk" missing, focus goes to the lookup ID field. Otherwise it depends
        // on the top tab: 1 focuses "UA", 6 focuses the first "LC" entry, and 5 focuses the
        // address list numbered by "UL". Other tabs, or a "UL" outside 1 to 3, leave focus as it
        // is.
        if (missingRequiredSimpleData("UO")
                && missingRequiredSimpleData("Uk")) {
            focusSimpleDataField(iGetUser.getUserIDField());
        } else if (getTopTab() == 1) {
            focusSimpleDataField("UA");
        } else if (getTopTab() == 6){
            focusEntryDataField(
                    getListEntry("LC", 1), "NE");
        } else if (getTopTab() == 5) {
            // Ulib.atoi turns "UL" into the address number. Each number is used only if its system
            // address setting is "Y"; for example, 2 focuses the first "Lk" entry.
            int address = Ulib.atoi(getSimpleData("UL"));
            if (address == 1
                    && Clib.strEqual(ConfigLib.getSystem(
                            "useuseraddress1_global"), "Y")) {
                focusEntryDataField(getListEntry("LV", 1),
                        "NE");
            } else if (address == 2
                    && Clib.strEqual(ConfigLib.getSystem(
                            "useuseraddress2_global"), "Y")) {
                focusEntryDataField(getListEntry("Lk", 1),
                        "NE");
            } else if (address == 3
                    && Clib.strEqual(ConfigLib.getSystem(
                            "useuseraddress3_global"), "Y")) {
                focusEntryDataField(getListEntry("Ll", 1),
                        "NE");
            }
        }
    }

    /**
     * Set defaults on uule for commands.
     */
    private void setLookupDefaults() {
        // Prepares the fields sent with the "zC" lookup. "UM" is written only when missing, so the
        // startState preset or a typed value is kept. "DK" is forced to "Y" when the system always
        // shows addresses.
        if (missingRequiredSimpleData("UM")) {
            setSimpleData("UM", getProperty("PROP_SR_USERLOOKUP_LIBR_D"));
        }
        setSimpleData("gx", getProperty("PROP_SR_USERLOOKUP_ACNT_D"));
        if (Clib.strEqual(ConfigLib.getSystem(
                "dspuseraddress_global"), "Y")) {
            setSimpleData("DK", "Y");
        } else {
            setSimpleData("DK", getProperty("PROP_SR_USERLOOKUP_ADDR_D"));
        }
        setSimpleData("DD", getProperty("PROP_SR_USERLOOKUP_BILLS_D"));
        setSimpleData("DF", getProperty("PROP_SR_USERLOOKUP_CHARGES_D"));
        setSimpleData("DG", getProperty("PROP_SR_USERLOOKUP_HOLDS_D"));
        setSimpleData("d6", getProperty("PROP_SR_USERLOOKUP_ORINT_D"));
        setSimpleData("d7", getProperty("PROP_SR_USERLOOKUP_ORHIST"));
        setSimpleData("DP", "N");
        setSimpleData("dd", "N");
        setSimpleData("Dn", getProperty("PROP_SR_USERLOOKUP_BOOKING_D"));
        setSimpleData("Dz", getProperty("PROP_SR_USERLOOKUP_ROUTING_D"));
        setSimpleData("de", getProperty("PROP_SR_USERLOOKUP_EXTNINFO_D"));
        setSimpleData("d8", "Y");
        // "t7" is reset to an empty value before each lookup.
        setSimpleData("t7", "");

        // "zd" set here is the value getUserDetails later reads as the responsibility policy, once
        // setDisplayFlags has rewritten it from the same property.
        setSimpleData("P0", getProperty("PROP_USERMOD_USERGROUPS_FT"));
        setSimpleData("zd", getProperty("PROP_USERMOD_RESPONSIBILITY_FT"));

    }

    /**
     * Class to hold the implementation of the user get and display routines.
     */

    class GetUserImpl extends NewUserImpl implements INewUser {

        /**
         * StackSpace for constructor.
         * 
         * @param stspace
         *            stackspace is needed in the parent NewUserImpl so it can
         *            retrieve data from dataspace.
         */
        public GetUserImpl(final StackSpace stspace) {
            // The stack space is passed to NewUserImpl, which reads and writes the data space
            // through it.
            super(stspace);
        }

        /**
         * This needs to find the existing user and display it if found. If more
         * than one is found, it presents the multiple user dialog. It also
         * loads the user group information.
         * 
         * @return true if the user was found and loaded.
         */
        @Override
        public boolean getUserDetails() {
            // Shows a message and focuses the ID field when no ID was entered. Otherwise it loops
            // over "zC" lookups and, on success, sends "eB", records the user and its "PE"
            // profile, and makes sure the "lv" guardian entry exists. Any failure clears the
            // current user, and a failed lookup also clears the screen.
            boolean status = false;

            if (ModifyUserState.this.iGetUser.isUserEntryEmpty()) {
                if (Clib.strEqual(ConfigLib.getSystem("useuserid_global"),
                        "N")
                        && Clib.strEqual(ConfigLib.getSystem(
                                "usealtidkey_global"), "Y")) {
                    // Which message is shown depends on whether the system uses user IDs or only
                    // alternative ID keys.
                    ModifyUserState.this.displayExceptionMessage(0x2DCE);
                } else {
                    ModifyUserState.this.displayExceptionMessage(16229);
                }
                ModifyUserState.this.focusSimpleDataField(
                        ModifyUserState.this.iGetUser.getUserIDField());
            } else {
                boolean repeat = true;

                /*
                 * Set the lookup defaults, then send the lookup command for
                 * the supplied user ID. Lookups resolved through a previous
                 * ID are repeated with the resolved ID.
                 */

                ModifyUserState.this.setLookupDefaults();
                // The loop repeats only when a lookup by previous ID resolves (0) or an
                // alternative ID is found (21400). Each repeat sends "zC" again with the resolved
                // "UO". 18334 and 21402 open the multiple-user selection, where "wa" = "Y" counts
                // as found.
                while (repeat) {
                    int result = 0;
                    repeat = false;

                    result = sendCommand("zC");

                    if (result <= 0) {
                        // The user was found.
                        status = true;
                    } else {
                        if (result == 2) {
                            result = findUserByPreviousId(2);

                            if (result == 0) {
                                // The warning for a previous-ID match is skipped when "EB" is
                                // "IDAC".
                                if (!"IDAC".equals(getSimpleData("EB"))) {
                                    ModifyUserState.this.displayWarningMessage("$(18333)");
                                }
                                repeat = true;

                            } else if (result == 21400) {
                                result = 0;
                                // Found during alt id lookup.
                                setSimpleData("UO", getSimpleData("EA"));

                                ModifyUserState.this.displayWarningMessage("$(21405)");
                                repeat = true;
                            } else if (result == 18334 || result == 21402) {
                                ModifyUserState.this.startActionHelper(new MultipleUserSelectionState());
                                result = 0;

                                if (Clib.strEqual(getSimpleData("wa"), "Y")) {
                                    status = true;
                                }
                            }
                        }

                        // Codes other than those handled above, including any result of "zC" other
                        // than 2, are reported through processExceptions. status stays false.
                        if (result != 0) {
                            ModifyUserState.this.processExceptions(result);
                        }
                    }
                }
            }

            // setDisplayFlags overwrites several of the lookup defaults before "eB". A result of 0
            // or less counts as loaded.
            if (status) {
                setDisplayFlags();

                status = (ModifyUserState.this.sendCommandHandleError(
                        "eB") <= 0);

                if (status) {

                    // When a different user is loaded and "DT" parses to 1, the message in "MA" is
                    // shown as an error, but loading goes on.
                    if (!sameUser()) {
                        if (!missingRequiredSimpleData("MA")
                                && !missingRequiredSimpleData("DT")
                                && (Ulib.atoi(getSimpleData("DT")) == 1)) {
                            ModifyUserState.this.displayErrorMessage(getSimpleData("MA"));

                        }
                    }

                    // The profile saved here is what sendEditUserCommands compares with "PE" to
                    // decide on privilege renewal.
                    setCurrentUser();

                    ModifyUserState.this.currentProfile = getSimpleData("PE");

                    ModifyUserState.this.focusSimpleDataField("UA");

                    // load the guardian entry.
                    DataList guardian = getListEntry("lv", 0);
                    // With no guardian entry yet, the policy name comes from "zd" or, if that is
                    // empty, from the "uc" field of the first "Lp" entry returned by "mq". The
                    // "mp" settings for that policy then fill a new entry, whose "4d" takes the
                    // value of "zd".
                    if (guardian == null) {
                        String respPolicy = "";

                        setSimpleData("WQ", "RSPB");

                        respPolicy = getSimpleData("zd");
                        if (respPolicy == null || respPolicy.length() == 0) {
                            setSimpleData("Wz", "POLNAME");
                            if (sendCommand("mq") == 0) {
                                DataList gadgetLP = getListEntry("Lp", 0);
                                if (gadgetLP != null) {
                                    respPolicy = getEntryData(gadgetLP, "uc");
                                }
                            }
                        }
                        setSimpleData("WP", respPolicy);
                        setSimpleData("Wz", "LEVEL|DISP_CHARGE|DISP_HOLD|" 
                                + "CHRG_HOLD|REM_HOLD|DISP_BILL|PAY_BILL|" 
                                + "RSPB_TYPE|GRP_CHOICE");

                        if (sendCommand("mp") == 0) {
                            /*
                             * Build the guardian entry from the
                             * responsibility policy settings.
                             */

                            guardian = createListEntry("lv", FIRST);

                            setEntryData(guardian, "4d", 
                                    getSimpleData("zd"));
                            setEntryData(guardian, "4e", 
                                    getSimpleData("ug"));
                            setEntryData(guardian, "4f", 
                                    getSimpleData("uh"));
                            setEntryData(guardian, "4g", 
                                    getSimpleData("ui"));
                            setEntryData(guardian, "4q", 
                                    getSimpleData("uj"));
                            setEntryData(guardian, "4h", 
                                    getSimpleData("uk"));
                            setEntryData(guardian, "4i", 
                                    getSimpleData("ul"));
                            setEntryData(guardian, "P6", 
                                    getSimpleData("un"));
                            setEntryData(guardian, "4p", 
                                    getSimpleData("uf"));
                            setEntryData(guardian, "4k", 
                                    getSimpleData("um"));
                        }
                    }
                    // An existing "4l" value on the guardian entry is copied to its "P8".
                    if (!missingRequiredEntryData(guardian, "4l")) {
                        setEntryData(guardian, "P8",
                                getEntryData(guardian, "4l"));
                    }
                } else {
                    // "eB" failed after a successful lookup. The current user is cleared, and the
                    // screen was already cleared by processExceptions only for codes 2 and 17.
                    clearCurrentUser();
                }
            } else {
                // The lookup failed or no ID was given, so the screen is reset with init true and
                // the current user is forgotten.
                clearScreen(true);
                clearCurrentUser();
            }

            return status;
        }

        /**
         * Sets the various display flags for User Information.
         */
        private void setDisplayFlags() {
            // "P1" is set to "M" and "DF" to "N". The other flags take the modify wizard's folder
            // properties, replacing what setLookupDefaults set from the lookup properties.
            setSimpleData("P1", "M");
            setSimpleData("gx", ModifyUserState.this.getProperty("PROP_USERMOD_ACNT_FT"));
            setSimpleData("DK", ModifyUserState.this.getProperty("PROP_USERMOD_ADDR_FT"));
            setSimpleData("DF", "N");
            setSimpleData("d6", ModifyUserState.this.getProperty("PROP_USERMOD_ORINT_FT"));
            setSimpleData("d7", ModifyUserState.this.getProperty("PROP_USERMOD_ORHIST_FT"));
            setSimpleData("d8", ModifyUserState.this.getProperty("PROP_USERMOD_ORCH_FT"));
            setSimpleData("de", ModifyUserState.this.getProperty("PROP_USERMOD_EXTEN_FT"));
            setSimpleData("P0", ModifyUserState.this.getProperty("PROP_USERMOD_USERGROUPS_FT"));
            setSimpleData("zd", ModifyUserState.this.getProperty("PROP_USERMOD_RESPONSIBILITY_FT"));
        }

        /**
         * Clears the screen.
         * 
         * @param init
         *            passed on to the base implementation.
         */
        @Override
        public void clearScreen(final boolean init) {
            // The cached "UJ" value is flushed before the base clear. currentProfile is reset to
            // an empty string so a later load records a new one.
            ModifyUserState.this.flushCacheSimpleData("UJ");
            super.clearScreen(init);
            ModifyUserState.this.currentProfile = "";
        }
    }
}
