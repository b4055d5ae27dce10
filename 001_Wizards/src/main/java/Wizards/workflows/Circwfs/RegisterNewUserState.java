/*
 * Registers a new user in two phases, first a minimal record and then a full edit of it.
 * startState clears shared data, may load the USERLOOKUP list, and seeds profile and ID through
 * initUser before building helpers, folders and buttons; it then either starts InitNewUserState to
 * collect an ID or focuses the screen. Creating a record sends JC and then JB, leaving a minimal
 * record marked incomplete with de "Y", while Register or Modify runs editUserRecord, which sends
 * Eb and saves the extended-info, address and accountability lists. Boolean flags shared by all
 * handlers record progress and drive updateButtons, and onClose and onAnother remove a record that
 * was created but never completed. When started from another wizard it runs in helper mode, reads
 * PROP_SR_ properties and reports its outcome to the caller through wh.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.CommonUserScreen;
import Screens.workflows.Circwfs.UserGroupMessageScreen;

import Wizards.workflows.Circwfs.print.UserLabelPrint;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.ScanToken;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.WindowActionObject;

import java.util.ArrayList;

// Register User 
public class RegisterNewUserState extends StateObject
{

    /**
     * Filled in startState from getAssociatedWizard. Any non-null value other than the
     * RegisterNewUserWizard class name switches on helper mode, and displayCompletionMessage uses
     * it to label the button that returns to the calling wizard.
     */
    protected String m_associated_wizard = null;
    /**
     * Profile (PE) in force when the record was created or last saved. sendEditUserCommands
     * compares it with PE to decide the PF flag, and clearOldData and onAnother reset it to "" so
     * the first save after a new user always differs.
     */
    protected String currentProfile;
    
    /* Wizard execution can be in 2 modes: Wizard or Helper.
     * The Wizard mode is within the Register User Wizard, where the wizard's function is
     * to register a new user. In Helper mode this state is started from another wizard.
     */
    private boolean isHelper = false;
    
    /**
     * Once true, onRegisterUser skips validateRequiredData, so a second Register click does not
     * repeat the profile and ID checks. initUser resets it for each new user.
     */
    private boolean validatedUser = false; /* flag to indicate if user validation was done. */
    /**
     * Set only by createUserRecord after JB succeeds. It decides whether onRegisterUser edits or
     * creates, whether removeUserRecord does anything, and whether isSafeToClose allows closing.
     */
    private boolean userRecordCreated = false; /* flag to indicate if an incomplete user record was created */
    /**
     * Set by editUserRecord or displayCompletionMessage after a successful save, and cleared by
     * onAnother. Together with a real name in UA it decides whether onClose keeps the record or
     * removes it.
     */
    private boolean userRegistered = false; /* flag to indicate if a complete user record was created (performed by user) */
    /**
     * Set when a duplicate search starts or when the operator agrees to register without search
     * criteria. While duplicate searching is enabled, updateButtons keeps Register disabled until
     * this is true.
     */
    private boolean duplicateUserChecked = false;
    /**
     * Copy of PE taken in validateRequiredData just before verifyUserID, which writes it back into
     * PE before sending yS.
     */
    private String uprf = null;
    /**
     * Set only by cancelReturnToCallingWizard. When remapWindow sees the return from
     * LookupUserHelperState with this set, it goes straight to onClose, which writes duplicateID
     * into UO.
     */
    private boolean cancelAndReturn = false;
    /**
     * Set when the operator chooses to view a duplicate in handleDuplicateUserID. On return from
     * the lookup, remapWindow clears user data, resets this flag and starts another user; after
     * InitNewUserState it also counts as a handled outcome.
     */
    private boolean duplicateUserID = false;
    /**
     * ID handed to cancelReturnToCallingWizard; onClose copies it into UO so the calling wizard
     * can read it.
     */
    private String duplicateID;

    /**
     * Every slot prepareSearchData can fill: for each of up to eight criteria a value code, a
     * search-type code and a conjunction code. They are deleted before each search and again when
     * the lookup returns, so criteria from an earlier search never leak into the next one.
     */
    private static final String[] multipleSearchDataCodes = {
        "EA","EB","EC","ED","EE","EF","EG","EH","EI","EJ","EK","EL","EM","EN","EO","EP","EQ","ER","ES","ET","EU","EV","EW"
    };
    
    /**
     * Cleared by clearUserData only when _CFG_FAMILY_CARD is configured to one, together with
     * removal of the lv list.
     */
    private static final String[] familyCardDataCodes = {
        "P2","P8","4e","4f","4g","4q","4h","4i","P6","4p","4k","4d"
    };
    
    // user data codes cleared for each new user
    private static final String[] userDataCodes = {
        "UO", "UU", "UA", "Uk", "UR", "UC", "UM",
        "PE", "PF", "UI", "Uf", "gl", "gm", "go",
        "gp", "go", "gj", "gw", "gk", "gn", "gq",
        "hJ", "gz", "hK", "hL", "hA", "hD", "hE",
        "hC", "hH", "hE", "hB", "gx", "UZ", "PG",
        "PH", "UJ", "UN", "d6", "d7", "d8", "DK",
        "DD", "Dn", "DF", "dd", "DG", "DP", "Dz",
        "de", "Ib", "Uo", "U3", "vA", "vE", "vC",
        "vK", "vD", "vL", "vI", "vM", "vJ", "vN",
        "vH", "vF", "vG", "vE", "UQ", "ZA", "t7",
        "UV", "UL", "P1", "UX", "UT", "P7", "PM"};

    /* id of the copy user helper */
    public static final int COPY_USER_HELPER_ID = 1;
    /**
     * Added only in wizard mode when PROP_USERREG_PRINTUSERCARD_H is "Y". It starts disabled and
     * is enabled by editUserRecord after the first registration, unless the clone choice was
     * taken.
     */
    private static final int PRINTUSERCARD_HELPER = 2;
    /**
     * Added only in wizard mode when the system setting searchuserbyprevid_global is "M" and
     * PROP_USERREG_IDMANAGER_H is "Y"; unlike the other helpers it is left editable.
     */
    private static final int USERIDMANAGER_HELPER_ID = 3;
    
    /* button types */
    public static final int NEXT_STEP_ACTION_REGISTER = 1;
    /**
     * Check Duplicate button. It exists only when PROP_USERREG_SEARCH_DUPL_NONE is not "Y". Modify
     * (10005), Close or Cancel (10009) and Another (10015) use literal IDs throughout the class.
     */
    public static final int NEXT_STEP_ACTION_CHECK_DUPLICATE = 5;
    /**
     * Value CompletionDialogHelper hands back when the helper-mode operator picks the
     * return-to-wizard button; it is compared only inside displayCompletionMessage.
     */
    public static final int BUTTON_VALUE_RETURN = 2;

    // alternate address lists
    private static final ArrayList<String> addressLists = new ArrayList<String>();

    static {
        // List order maps the UL value in getSearchData: index is UL minus one, so "1" selects LV,
        // "2" selects Lk and "3" selects Ll.
        addressLists.add("LV"); // First Alt Address
        addressLists.add("Lk"); // Second Alt Address
        addressLists.add("Ll"); // Third Alt Address
    }

    /**
     * Set when the P8 field is changed through a transparent action; sendEditUserCommands then
     * decides the 4v override flag before sending Eb.
     */
    private boolean userGroupChanged;
    /**
     * Entry handed to CommonUserScreen in startState; sendEditUserCommands reads its w8 value when
     * deciding the user group override.
     */
    public DataList gadgetUserGroup;
    /**
     * Becomes true when a changed user group did not match P2 or w8. While it stays true,
     * sendEditUserCommands sends 4v "N" instead of "Y"; it is cleared only after the confirmed Eb
     * retry succeeds.
     */
    private boolean mustCheck;

    public RegisterNewUserState()
    {
        super();
        userGroupChanged = false;
        mustCheck = false;
    }

    /**
     * True after JB succeeded for the current user. processExceptions uses it to choose between
     * jumping to the outreach folder and resetting the entered data.
     */
    public boolean isUserRecordCreated()
    {
        return userRecordCreated;
    }

    protected void startState()
    {
        // Read before anything else because helper mode, folder choice and the completion dialog
        // all depend on it.
        m_associated_wizard = getAssociatedWizard();
        // Shared list and simple data may still hold values from earlier use, so addresses,
        // extended info, accountability, user codes and overrides are cleared first.
        clearOldData();
  
        // A null associated wizard keeps wizard mode; only a different, non-null wizard class
        // switches to helper mode and the registration title.
        if (m_associated_wizard != null &&
                (!Clib.strEqual(m_associated_wizard, "Wizards.workflows.Circwfs.RegisterNewUserWizard"))) {
            isHelper = true;
            setScreenTitle("$<user_registration>");
        }

        // if dupliacte check is required and USERLOOKUP list is empty - get USERLOOKUP list
        if (!Clib.strEqual(getProperty("PROP_USERREG_SEARCH_DUPL_NONE"), "Y") && isListEmpty("l1")) {
            // gq is asked for the USERLOOKUP list with an empty Wb. On success its Lp result is
            // copied into l1, which getSearchID reads. If the command fails, l1 stays empty and
            // every criterion maps to no code, so prepareSearchData finds nothing to search on.
            setSimpleData("WQ", "USERLOOKUP");
            setSimpleData("Wb", "");
            int result = sendCommand("gq");

            if (result == 0) {
                copyList("Lp", "l1");
            }
        }

        // With automatic IDs, initUser(true) already creates the record here; false means that
        // creation failed, and the state closes instead of drawing the screen.
        if (initUser(true)) {    // create helpers
            addHelpers();
            addFolders();
            addButtons();
            // A fresh entry is made for every start so the screen's user group gadget does not
            // reuse an earlier entry.
            gadgetUserGroup = new DataList(null);
            drawScreen(new CommonUserScreen(false, gadgetUserGroup), true);
            if (!userRecordCreated) {
                // No record yet means manual ID mode. InitNewUserState collects the ID, and
                // remapWindow continues or closes according to wh when it returns.
                startActionHelper(new InitNewUserState());
                // to allow input of a User ID and creation of minimal user record
            } else {
                setFocus();
            }
        } else {    // user record could not be created
            close();
        }
    }

    /**
     * All three helpers are offered only in wizard mode, each gated by its own property, and the
     * ID manager also by a system setting.
     */
    private void addHelpers()
    {
        if (!isHelper && Clib.strEqual(getProperty("PROP_USERREG_WIZEND_CLONE_NS"), "Y")) {
            addActionHelper(COPY_USER_HELPER_ID, "1usrcop", "$<user_copy_wfsf_flyby>");
            setHelperEditable(COPY_USER_HELPER_ID, false);
        }

        if (!isHelper && Clib.strEqual(getProperty("PROP_USERREG_PRINTUSERCARD_H"), "Y")) {
            addActionHelper(PRINTUSERCARD_HELPER, "PrintLabels", "$<print_user_card>");
            setHelperEditable(PRINTUSERCARD_HELPER, false);
        }

        if (!isHelper && Clib.strEqual(ConfigLib.getSystem("searchuserbyprevid_global"), "M") && Clib.strEqual(getProperty("PROP_USERREG_IDMANAGER_H"), "Y")) {
            addActionHelper(USERIDMANAGER_HELPER_ID, "0useridmgr1", "$<userID_manager>");
        }
    }

    /**
     * Both UO and PE must be present; setFocus does nothing until they are.
     */
    protected boolean checkRequiredFields()
    {
        boolean fieldMissing = missingRequiredSimpleData("UO") || missingRequiredSimpleData("PE");
        return !fieldMissing;
    }

    /**
     * Moves focus to the first field of the current top tab. Tabs 2 and 7 get no focus. Tab 5 uses
     * the first alternate address list enabled by the useuseraddress1/2/3_global settings, checked
     * in that order, and tab 9 uses the first lv entry's P8 field.
     */
    protected void setFocus()
    {
        if (checkRequiredFields()) {
            if (getTopTab() == 1) {
                focusSimpleDataField("UA");
            } else if (getTopTab() == 3) {
                focusSimpleDataField("UQ");
            } else if (getTopTab() == 4) {
                focusSimpleDataField("PG");
            } else if (getTopTab() == 6) {
                focusEntryDataField(getListEntry("LC", 1), "NE");
            } else if (getTopTab() == 5) {
                if (Clib.strEqual(ConfigLib.getSystem("useuseraddress1_global"), "Y")) {
                    focusEntryDataField(getListEntry("LV", 1), "NE");
                } else if (Clib.strEqual(ConfigLib.getSystem("useuseraddress2_global"), "Y")) {
                    focusEntryDataField(getListEntry("Lk", 1), "NE");
                } else if (Clib.strEqual(ConfigLib.getSystem("useuseraddress3_global"), "Y")) {
                    focusEntryDataField(getListEntry("Ll", 1), "NE");
                }
            } else if (getTopTab() == 8) {
                focusSimpleDataField("vA");
            } else if (getTopTab() == 9) {
                focusEntryDataField(getListEntry("lv", 0), "P8");
            }
        }
    }

    /**
     * Adds the buttons in display order. Another exists only in wizard mode, and 10009 is labelled
     * Cancel in helper mode and Close otherwise. updateButtons then sets their initial enabled
     * state and the default button.
     */
    protected void addButtons()
    {
        addNextStep(NEXT_STEP_ACTION_REGISTER, "$<register_user:u>");
        if (!Clib.strEqual(getProperty("PROP_USERREG_SEARCH_DUPL_NONE"), "Y")) {
            addNextStep(NEXT_STEP_ACTION_CHECK_DUPLICATE, "$<check_duplicate_user_btn>");
        }
        addNextStep(10005, "$<nsbutton_modify:u>");

        if (!isHelper) {
            addNextStep(10015, "$<register_another_user_button:u>");
        }

        if (isHelper) {
            addNextStep(10009, "$<nsbutton_cancel:u>");
        } else {
            addNextStep(10009, "$<nsbutton_close:u>");
        }

        updateButtons();
    }

    /**
     * Derives button states from the flags. Example with duplicate search enabled: record created
     * and not yet checked, so Register is disabled and Check Duplicate is the default. After the
     * check, Register is enabled and becomes the default. After registration, Register and Check
     * Duplicate are disabled and Modify is enabled and the default.
     */
    private void updateButtons()
    {

        if (userRecordCreated) {

            if (!Clib.strEqual(getProperty("PROP_USERREG_SEARCH_DUPL_NONE"), "Y")) {
                if (duplicateUserChecked) {
                    setNextStepEditable(NEXT_STEP_ACTION_REGISTER, !userRegistered);
                } else {
                    setNextStepEditable(NEXT_STEP_ACTION_REGISTER, false);
                }
            } else {
                // With duplicate search turned off, Register depends only on whether the user is
                // already registered.
                setNextStepEditable(NEXT_STEP_ACTION_REGISTER, !userRegistered);
            }

            setNextStepEditable(NEXT_STEP_ACTION_CHECK_DUPLICATE, !userRegistered);
            setNextStepEditable(10005, userRegistered);
            setNextStepEditable(10015, true);

            // Check Duplicate is the default only while the check is enabled, still pending and
            // the user not registered; otherwise the default is Modify after registration and
            // Register before it.
            if (!Clib.strEqual(getProperty("PROP_USERREG_SEARCH_DUPL_NONE"), "Y") &&
                    (!userRegistered && !duplicateUserChecked)) {

                setDefaultButton(NEXT_STEP_ACTION_CHECK_DUPLICATE);

            } else {

                setDefaultButton(userRegistered ? 10005 : NEXT_STEP_ACTION_REGISTER);
            }
        } else {

            // Before a record exists, only Close or Cancel stays usable and becomes the default
            // button.
            setNextStepEditable(NEXT_STEP_ACTION_REGISTER, false);
            setNextStepEditable(NEXT_STEP_ACTION_CHECK_DUPLICATE, false);
            setNextStepEditable(10005, false);
            setNextStepEditable(10015, false);
            setDefaultButton(10009);
        }
    }

    /**
     * Folder 1 is always added, and folder 2 only when _CFG_PROFILE_TYPE is "0". Folders 3 to 9
     * depend on the PROP_USERREG_ properties in wizard mode or the PROP_SR_USERREG_ properties in
     * helper mode, some also on configuration. The method ends on tab 1.
     */
    protected void addFolders()
    {
        addFolder(1, "$<basic_info:c>");

        if (Clib.strEqual(ConfigLib.getConfig("_CFG_PROFILE_TYPE"), "0")) {
            addFolder(2, "$<access_options:c>");
        }

        if (!isHelper) {

            if (Clib.strEqual(getProperty("PROP_USERREG_PRIVILEGE_FT"), "Y")) {

                addFolder(3, "$<privilege:u>");
            }

            if (Clib.strEqual(getProperty("PROP_USERREG_DEMOGRAPHICS_FT"), "Y")) {
                addFolder(4, "$<P301:u>");
            }

            if (Clib.strEqual(getProperty("PROP_USERREG_ADDRESSES_FT"), "Y")) {
                addFolder(5, "$<addrs:u>");
            }

            if (Clib.strEqual(getProperty("PROP_USERREG_EXTENDED_FT"), "Y")) {
                addFolder(6, "$<ext_info_s:c>");
            }

            if (Clib.strEqual(ConfigLib.getConfig("_CFG_ACCOUNTABILITY"), "1")
                    && Clib.strEqual(getProperty("PROP_USERREG_ACNTBILITY_FT"), "Y")) {
                addFolder(7, "$<accountability:u>");
            }

            // In wizard mode the outreach folder needs the outreach configuration plus both the
            // outreach folder property and the outreach user default property set to "Y".
            if (ConfigLib.isConfiguredToOne("_CFG_OUTREACH") &&
                Clib.strEqual(getProperty("PROP_USERREG_OUTREACH_FT"), "Y") &&
                Clib.strEqual(getProperty("PROP_USERREG_OUTRCHUSR_D"), "Y")) {
                addFolder(8, "$<outreach:u>");
            }

            // Folder 9 depends on the same _CFG_FAMILY_CARD setting that makes setupUserGroup and
            // sendEditUserCommands work with the lv list.
            if (ConfigLib.isConfiguredToOne("_CFG_FAMILY_CARD") &&
                Clib.strEqual(getProperty("PROP_USERREG_USERGROUPS_FT"), "Y")) {
                addFolder(9, "$<usergroups:u>");
            }

        } else {

            if (Clib.strEqual(getProperty("PROP_SR_USERREG_PRIVILEGE_FT"), "Y")) {
                addFolder(3, "$<privilege:u>");
            }

            if (Clib.strEqual(getProperty("PROP_SR_USERREG_DEMOGRAPHICS_FT"), "Y")) {
                addFolder(4, "$<demographics_s:u>");
            }

            if (Clib.strEqual(getProperty("PROP_SR_USERREG_ADDRESSES_FT"), "Y")) {
                addFolder(5, "$<addrs:u>");
            }

            if (Clib.strEqual(getProperty("PROP_SR_USERREG_EXTENDED_FT"), "Y")) {
                addFolder(6, "$<ext_info_s:c>");
            }

            if (Clib.strEqual(ConfigLib.getConfig("_CFG_ACCOUNTABILITY"), "1")
                    && Clib.strEqual(getProperty("PROP_SR_USERREG_ACNTBILITY_FT"), "Y")) {
                addFolder(7, "$<accountability:u>");
            }

            if (Clib.strEqual(ConfigLib.getConfig("_CFG_SERIALS_CONTROL"), "1") &&
                    Clib.strEqual(getProperty("PROP_SR_USERREG_USRRTGFLG_D"), "Y")) {
            }

            // In helper mode the outreach folder is controlled by _CFG_OUTREACH being "1" and the
            // helper folder property alone.
            if (Clib.strEqual(ConfigLib.getConfig("_CFG_OUTREACH"), "1")
                    && Clib.strEqual(getProperty("PROP_SR_USERREG_OUTREACH_FT"), "Y")) {
                addFolder(8, "$<outreach:u>");
            }

            if (ConfigLib.isConfiguredToOne("_CFG_FAMILY_CARD") &&
                Clib.strEqual(getProperty("PROP_SR_USERREG_USERGROUPS_FT"), "Y")) {
                addFolder(9, "$<usergroups:u>");
            }

        }
        // Every rebuild starts on the basic information folder, so setFocus picks UA first.
        setTopTab(1);
    }


    /**
     * Get Property Defaults to pre-populate certain user information fields
     */
    private void getPropertyDefaults()
    {

        // Called by sendCreateUserPartA after JC succeeds and by processExceptions on error 30, so
        // the defaults are applied on top of whatever the create command put in. Category,
        // department and birth defaults are applied only when their system setting is "Y".
        if (isHelper) { // helper configuration
            if (ConfigLib.isConfiguredToOne("_CFG_MULTI")) {
                // UM is filled only in multi-library configurations; sendCreateUserPartB deletes
                // it when it is left empty.
                setSimpleData("UM",  getProperty("PROP_SR_USERREG_LIBR_D"));
            }

            setSimpleData("UL",  getProperty("PROP_SR_USERREG_USRADDRFLG_D"));

            if (Clib.strEqual(ConfigLib.getSystem("useusercat1_global"), "Y")) {
                setSimpleData("PG",  getProperty("PROP_SR_USERREG_USERCAT1_D"));
            }

            if (Clib.strEqual(ConfigLib.getSystem("useusercat2_global"), "Y")) {
                setSimpleData("PH", getProperty("PROP_SR_USERREG_USERCAT2_D"));
            }

            if (Clib.strEqual(ConfigLib.getSystem("useusercat3_global"), "Y")) {
                setSimpleData("P3", getProperty("PROP_SR_USERREG_USERCAT3_D"));
            }

            if (Clib.strEqual(ConfigLib.getSystem("useusercat4_global"), "Y")) {
                setSimpleData("P4", getProperty("PROP_SR_USERREG_USERCAT4_D"));
            }

            if (Clib.strEqual(ConfigLib.getSystem("useusercat5_global"), "Y")) {
                setSimpleData("P5", getProperty("PROP_SR_USERREG_USERCAT5_D"));
            }

            if (Clib.strEqual(ConfigLib.getSystem("useuserdepartment_global"), "Y")) {
                setSimpleData("UN", getProperty("PROP_SR_USERREG_USERDEPT_D"));
            }

            if (Clib.strEqual(ConfigLib.getSystem("useuserbirth_global"), "Y")) {
                setSimpleData("UZ", getProperty("PROP_SR_USERREG_USERBYR_D"));
            }

            setSimpleData("UV", getProperty("PROP_SR_USERREG_USERACCS_D"));
            setSimpleData("UT", getProperty("PROP_SR_USERREG_USERLOCN_D"));
            setSimpleData("UX", getProperty("PROP_SR_USERREG_USERENVN_D"));


            setSimpleData("U3", getProperty("PROP_SR_USERREG_OUTRCHUSR_D"));
            setSimpleData("vE", getProperty("PROP_SR_USERREG_OUTRCHNUM_D"));
            setSimpleData("vA", getProperty("PROP_SR_USERREG_OUTRCHROUTE_D"));

            setSimpleData("PM", getProperty("PROP_SR_USERREG_USRRTGFLG_D"));
            setSimpleData("gj", getProperty("PROP_SR_USERREG_USRCLRNCE_D"));
            setSimpleData("zd", getProperty("PROP_SR_USERREG_RSPB_D"));
            setSimpleData("Ib", getProperty("PROP_SR_USERREG_LANGUAGE_D"));

        } else {    // register user wizard

            // Wizard mode reads the PROP_USERREG_ properties, and unlike helper mode also fills
            // P7, gw and 4d.
            if (ConfigLib.isConfiguredToOne("_CFG_MULTI")) {

                setSimpleData("UM", getProperty("PROP_USERREG_LIBR_D"));
            }

            setSimpleData("UL", getProperty("PROP_USERREG_ADDRFLG_D"));

            if (Clib.strEqual(ConfigLib.getSystem("useusercat1_global"), "Y")) {
                setSimpleData("PG", getProperty("PROP_USERREG_CAT1_D"));
            }

            if (Clib.strEqual(ConfigLib.getSystem("useusercat2_global"), "Y")) {
                setSimpleData("PH", getProperty("PROP_USERREG_CAT2_D"));
            }

            if (Clib.strEqual(ConfigLib.getSystem("useusercat3_global"), "Y")) {
                setSimpleData("P3", getProperty("PROP_USERREG_CAT3_D"));
            }

            if (Clib.strEqual(ConfigLib.getSystem("useusercat4_global"), "Y")) {
                setSimpleData("P4", getProperty("PROP_USERREG_CAT4_D"));
            }

            if (Clib.strEqual(ConfigLib.getSystem("useusercat5_global"), "Y")) {
                setSimpleData("P5", getProperty("PROP_USERREG_CAT5_D"));
            }

            if (Clib.strEqual(ConfigLib.getSystem("useuserdepartment_global"), "Y")) {
                setSimpleData("UN", getProperty("PROP_USERREG_DEPT_D"));
            }

            if (Clib.strEqual(ConfigLib.getSystem("useuserbirth_global"), "Y")) {
                setSimpleData("UZ", getProperty("PROP_USERREG_YEAR_D"));
            }

            setSimpleData("UV", getProperty("PROP_USERREG_ACCS_D"));
            setSimpleData("UT", getProperty("PROP_USERREG_LOCN_D"));
            setSimpleData("UX", getProperty("PROP_USERREG_ENVN_D"));

            setSimpleData("P7", getProperty("PROP_USERREG_CHG_HIST_RULE_D"));
            setSimpleData("gj", getProperty("PROP_USERREG_CLRNCE_D"));
            setSimpleData("gw", getProperty("PROP_USERREG_PATRON_D"));

            setSimpleData("U3", getProperty("PROP_USERREG_OUTRCHUSR_D"));
            setSimpleData("vE", getProperty("PROP_USERREG_OUTRCHNUM_D"));
            setSimpleData("vA", getProperty("PROP_USERREG_OUTRCHROUTE_D"));

            setSimpleData("4d", getProperty("PROP_USERREG_RSPB_D"));
            setSimpleData("Ib", getProperty("PROP_USERREG_LANGUAGE_D"));
        }

        // Runs in both modes, so in helper mode this replaces the PM value set from the helper
        // property above.
        setSimpleData("PM", getProperty("PROP_USERREG_ROUTFLG_D"));
        // The translated placeholder marks a name that has not been entered; onClose, onAnother,
        // validBasicFolderData and the Check Duplicate button all compare UA with it.
        setSimpleData("UA", Translation.translate("$<name_not_yet_supplied>"));
    }

    /**
     * Prepares one user. It resets validation and fills PE from the mode's default profile
     * property. In auto-ID mode it sets UO to AUTO and, when PE is present, creates the record at
     * once without error display, returning whether creation worked. In manual mode it only
     * preloads UO with a non-empty prefix and returns true.
     */
    private boolean initUser(boolean allowAnother)
    {
        boolean initSuccess = true;
        validatedUser = false; /* per user basis */

        setSimpleData("PE", getProperty((isHelper) ? "PROP_SR_USERREG_USERPROF_D" : "PROP_USERREG_PROFILE_D"));

        if ((!isHelper && Clib.strEqual(getProperty("PROP_USERREG_USEAUTOID_NS"), "Y")) ||
                (isHelper && Clib.strEqual(getProperty("PROP_SR_USERREG_USEAUTOID_NS"), "Y"))) {

            setSimpleData("UO", "AUTO");

            if (!missingRequiredSimpleData("PE")) {
                // allowAnother decides what happens when JC rejects the ID: false makes
                // onRegisterUser start over through onAnother, while true, as passed from
                // startState, returns with no record so the caller can close.
                onRegisterUser(false, allowAnother); // this will clear out any entered userids that were not unique
                initSuccess = userRecordCreated;
            }
        } else {

            String prefixDefault = isHelper ?
                    getProperty("PROP_SR_USERREG_IDPREFIX_D") :
                    getProperty("PROP_USERREG_IDPREFIX_D");

            // A null or empty prefix leaves UO unset; clearOldData or onAnother has already
            // cleared it.
            if (prefixDefault != null && prefixDefault.length() > 0) {

                setSimpleData("UO", prefixDefault);
            }
        }

        return initSuccess;
    }

    /**
     * Method takes the list USERLOOKUP and the properties and
     * generates the search string for searching for duplicates
     */
    private boolean prepareSearchData()
    {
        String conj = "";
        String searchData = null;
        StringBuffer dshow = new StringBuffer();
        String searchPropDuplCrit = getProperty("PROP_USERREG_SEARCH_DUPL_CRITERIA");
        ScanToken dupl_tok = new ScanToken(searchPropDuplCrit, ",");
        // Total token count; a criterion gets a trailing OR only when its position is below this
        // count.
        int max = dupl_tok.size();
        int i = 0;
        // Old criteria and wy are removed first so a missing wy at the end means this run produced
        // nothing.
        deleteSimpleData(multipleSearchDataCodes);
        deleteSimpleData("wy");
        while (dupl_tok.more()) {

            String searchSpec_ds = dupl_tok.getString();
            String dataCode = getSearchID(searchSpec_ds);
            // The slot follows the token's position, not the number of matches, so a skipped
            // second token leaves EE and ED unset while a third token still fills EH and EG.
            i++;

            if (Clib.strEqual(dataCode, "USNM")) {       // User Name

                // An empty UA or UC leaves searchData null, so the token is skipped.
                if (!missingRequiredSimpleData("UA")) {
                    searchData = getSimpleData("UA");
                }

            } else if (Clib.strEqual(dataCode, "GRID")) { // Group ID

                if (!missingRequiredSimpleData("UC")) {
                    searchData = getSimpleData("UC");
                }
            } else {
                searchData = getSearchData(searchSpec_ds);
            }

            // A token is used only when l1 gave it a code and some value was found.
            if ((dataCode != null) && (searchData != null)) {

                switch (i) {
                case 1:
                    setSimpleData("EB", dataCode);
                    setSimpleData("EA", searchData);
                    conj = "EC";
                    break;
                case 2:
                    setSimpleData("EE", dataCode);
                    setSimpleData("ED", searchData);
                    conj = "EF";
                    break;
                case 3:
                    setSimpleData("EH", dataCode);
                    setSimpleData("EG", searchData);
                    conj = "EI";
                    break;
                case 4:
                    setSimpleData("EK", dataCode);
                    setSimpleData("EJ", searchData);
                    conj = "EL";
                    break;
                case 5:
                    setSimpleData("EN", dataCode);
                    setSimpleData("EM", searchData);
                    conj = "EO";
                    break;
                case 6:
                    setSimpleData("EQ", dataCode);
                    setSimpleData("EP", searchData);
                    conj = "ER";
                    break;
                case 7:
                    setSimpleData("ET", dataCode);
                    setSimpleData("ES", searchData);
                    conj = "EU";
                    break;
                case 8:
                    setSimpleData("EW", dataCode);
                    setSimpleData("EV", searchData);
                    break;
                // Tokens after the eighth set no search codes but still add text to wy.
                default:
                    // no-op
                    break;
                }

                dshow.append(dataCode);
                dshow.append(" = ");
                dshow.append(searchData);
                dshow.append("  ");

                // The OR goes into the conjunction slot of the current criterion, telling the
                // search to combine it with the next one.
                if (i < max) {
                    setSimpleData(conj, "OR");
                    dshow.append("OR");
                    dshow.append("  ");
                }

                // Reset so the next token cannot reuse this value when its own lookup finds
                // nothing.
                searchData = null;
            }
        }

        if (dshow != null) {
            // A trailing OR appears when tokens after the last match were skipped. Example "X = 1
            // OR  ": deleting at length minus three twice removes "R" and then "O", leaving
            // trailing spaces, and deleting the last conjunction code stops the search from
            // expecting another criterion.
            if (dshow.toString().trim().endsWith("OR")) {
                deleteSimpleData(conj);
                dshow.deleteCharAt(dshow.length() - 3);
                dshow.deleteCharAt(dshow.length() - 3);
            }

            setSimpleData("wy", dshow.toString());
            dshow = null;
        }

        return !missingRequiredSimpleData("wy");
    }

    /** Looks for the ID for a particular piece of data  (i.e. UA= User Name uc = USNM )
     * @param dataName
     * @return The Matching ID
     */
    private String getSearchID(String dataName)
    {
        String dataCode = null;
        for (int i = 0; i < getListSize("l1") && dataCode == null; i++) {

            DataList listEntry = getListEntry("l1", i);
            if (Clib.strEqual(dataName, getEntryData(listEntry, "uc"))) {

                dataCode = getEntryData(listEntry, "uf");
            }
        }

        return dataCode;
    }

    /**
     * First look in the appropriate first alternate address(+/-)
     * depending on the property and then in all the Alt Addr lists
     * @param dataName
     * @return the data found, or null
     */
    private String getSearchData(String dataName)
    {
        String searchString = null;
        boolean found = false;

        searchString = getSearchDataFromList(dataName, "LC"); // Extended Info (includes ACTIVEIDS)

        if (searchString != null) {

            found = true;

        } else {

            // UL "1" gives index 0, which is LV in addressLists.
            int currentList = Ulib.atoi(getSimpleData("UL")) - 1;

            if (!(currentList < 0) && !(currentList >= addressLists.size())) {
                String listname = addressLists.get(currentList);
                if (listname != null) {
                    searchString = getSearchDataFromList(dataName, listname);
                }
            }

            if (searchString != null && searchString.length() > 0) {

                found = true;
            }

            // if user not found yet, check everything
            for (int i = 0; i < addressLists.size() && !found; i++) {

                // The preferred list was already searched above, so it is not searched a second
                // time.
                if (i != currentList) {
                    String listname = addressLists.get(i);
                    if (listname != null) {
                        searchString = getSearchDataFromList(dataName, listname);
                    }
                    if (searchString != null && searchString.length() > 0) {
                        found = true;
                    }
                }
            }
        }
        // An empty result is turned into null so prepareSearchData treats it the same as no data.
        if (searchString != null && searchString.length() == 0) {
            searchString = null;
        }
        return searchString;
    }

    /**
     * Returns NE from the first entry whose NH equals dataName and whose NE is present. An entry
     * with a matching name but missing NE is passed over and the scan continues.
     */
    private String getSearchDataFromList(String dataName, String ListName)
    {
        String searchString = null;
        for (int i = 0; i < getListSize(ListName) && searchString == null; i++) {
            DataList listEntry = getListEntry(ListName, i);
            if (Clib.strEqual(dataName, getEntryData(listEntry, "NH"))) {
                if (!missingRequiredEntryData(listEntry, "NE")) {
                    searchString = getEntryData(listEntry, "NE");
                }
            }
        }
        return searchString;
    }

    /**
     * Dispatches user actions by type; types not listed are ignored.
     */
    public void handleUserAction(ActionObject action)
    {
        switch (getActionType(action)) {
        case ActionObject.ACTION_NEXT_STEP_BUTTON:
            handleButtons(action);
            break;
        case ActionObject.ACTION_ACTION_HELPER:
            handleHelpers(action);
            break;
        case ActionObject.ACTION_FOLDER:
            handleFolder(action);
            break;
        case ActionObject.ACTION_TRANSPARENT:
            handleTransparentAction(action);
            break;
        case ActionObject.ACTION_WINDOW:
            handleWindowAction(action);
            break;
        }
    }

    private void handleButtons(ActionObject action)
    {
        switch (getNextStepActionId(action)) {
        // Register and Modify share one path. fetchScreenData copies the edits first, then
        // onRegisterUser either edits the existing record or creates one, with errors shown.
        case NEXT_STEP_ACTION_REGISTER:    // Register User Button
        case 10005:    // Modify User Button
            fetchScreenData();
            onRegisterUser(true, false);
            break;
        case 10015: // Another Button
            onAnother();
            break;
        case NEXT_STEP_ACTION_CHECK_DUPLICATE:  // Verify that user name has been entered, and then perform search
            fetchScreenData();
            // A duplicate search without a name is refused: the state switches to tab 1, shows
            // exception 16273 and focuses UA.
            if (Clib.strEqual(getSimpleData("UA"), Translation.translate("$<name_not_yet_supplied>"))) {
                changeTab(1);
                displayExceptionMessage(16273);
                refreshScreen();
                focusSimpleDataField("UA");
            } else {
                if (prepareSearchData()) {
                    // Set before the lookup starts so that updateButtons enables Register when
                    // remapWindow handles the return.
                    duplicateUserChecked = true;
                    startChildState(new LookupUserHelperState(39));
                } else { // Search criteria not obtained, continue here with user registration ?
                    StringBuffer noData = new StringBuffer("$<no_data_provided>");
                    noData.append("\n");
                    noData.append("$<reg_new_user_question>");
                    // With no usable criteria the operator is asked whether to register anyway;
                    // only answer 10003 marks the check as done and registers at once.
                    if (displayOptionMessage(noData.toString()) == 10003) {
                        duplicateUserChecked = true;
                        onRegisterUser(true, false);
                    }
                    updateButtons();
                    refreshScreen();
                }
            }
            break;

        case 10009:    // Cancel Button or Close Button
            onClose();
            break;
        }
    }

    private void handleHelpers(ActionObject action)
    {
        switch (getHelperActionId(action)) {
        // Screen data is fetched first so CopyUserState works from the values as currently edited.
        case COPY_USER_HELPER_ID:
            fetchScreenData();
            startChildState(new CopyUserState());
            break;

        case PRINTUSERCARD_HELPER:     // Print the user card
            // The label is printed for the current UO, using the PROP_SR_ label template and
            // preview properties even though this helper is added only in wizard mode.
            startChildState(new UserLabelPrint(getSimpleData("UO"), getProperty("PROP_SR_PRINTUSERLABEL_TEMPLATE"),
                getProperty("PROP_SR_PRINTUSERLABEL_PREVIEW")));
            break;

        case USERIDMANAGER_HELPER_ID:
            fetchScreenData();
            startActionHelper(new UserIdManagerState());
            break;
        }
    }

    /**
     * After switching folders, setFocus chooses the first field of the new folder.
     */
    protected void handleFolder(ActionObject action)
    {
        changeFolder(getFolderActionId(action));
        setFocus();
    }

    private void handleWindowAction(ActionObject action)
    {
        switch (getWindowActionId(action)) {
        case WindowActionObject.WINDOW_ACTION_ACTIVATED:
            // Only after registration is the current API user updated and the whole screen
            // refreshed on window activation.
            if (userRegistered) {
                setCurrentAPIUser();
                refreshCurrent(); // complete full screen refresh after user is initialized
            }
            break;
        }
    }

    /**
     * A change to 4d reloads the user group settings from setupUserGroup and refreshes the group
     * fields. Any other change applies checkbox rules to the first lv entry: clearing 4f clears 4g
     * and 4q, setting 4g or 4q sets 4f, clearing 4h clears 4i, setting 4i sets 4h, and a change to
     * P8 marks the user group as changed.
     */
    private void handleTransparentAction(ActionObject action)
    {
        String dataID = null;
        Object obj = action.getActionObject();

        if (obj instanceof SimpleData) {
            dataID = ((SimpleData)obj).getCode();
        }

        if (Clib.strEqual(dataID, "4d")) { // reload user group settings

            fetchScreenData();
            setupUserGroup();

            // This local hides the gadgetUserGroup field; it is the first lv entry just rebuilt by
            // setupUserGroup.
            DataList gadgetUserGroup = getListEntry("lv", 0);
            if (gadgetUserGroup != null) {
                refreshEntryDataField(gadgetUserGroup, "4p");
                refreshEntryDataField(gadgetUserGroup, "4k");
                refreshEntryDataField(gadgetUserGroup, "4e");
                refreshEntryDataField(gadgetUserGroup, "4f");
                refreshEntryDataField(gadgetUserGroup, "4g");
                refreshEntryDataField(gadgetUserGroup, "4q");
                refreshEntryDataField(gadgetUserGroup, "4h");
                refreshEntryDataField(gadgetUserGroup, "4i");
                refreshEntryDataField(gadgetUserGroup, "4j");
                refreshEntryDataField(gadgetUserGroup, "P6");
            }

        } else { // checkbox settings

            DataList gadgetUserGroup = getListEntry("lv", 0);
            if (gadgetUserGroup == null) {
                // An entry is created when none exists so the checkbox rules always have data to
                // read and write.
                gadgetUserGroup = createListEntry("lv", FIRST);
            }

            // Example: 4f changed to "N" while 4g is "Y" sets both 4g and 4q to "N" and refreshes
            // them.
            if (Clib.strEqual(dataID, "4f") && Clib.strEqual(getEntryData(gadgetUserGroup, "4f"), "N") &&
                (Clib.strEqual(getEntryData(gadgetUserGroup, "4g"), "Y") || Clib.strEqual(getEntryData(gadgetUserGroup, "4q"), "Y"))) {
                setEntryData(gadgetUserGroup, "4g", "N");
                setEntryData(gadgetUserGroup, "4q", "N");
                refreshEntryDataField(gadgetUserGroup, "4g");
                refreshEntryDataField(gadgetUserGroup, "4q");

            } else if (Clib.strEqual(dataID, "4g") && Clib.strEqual(getEntryData(gadgetUserGroup, "4g"), "Y") &&
                       Clib.strEqual(getEntryData(gadgetUserGroup, "4f"), "N")) {
                setEntryData(gadgetUserGroup, "4f", "Y");
                refreshEntryDataField(gadgetUserGroup, "4f");

            } else if (Clib.strEqual(dataID, "4q") && Clib.strEqual(getEntryData(gadgetUserGroup, "4q"), "Y") &&
                       Clib.strEqual(getEntryData(gadgetUserGroup, "4f"), "N")) {
                setEntryData(gadgetUserGroup, "4f", "Y");
                refreshEntryDataField(gadgetUserGroup, "4f");

            } else if (Clib.strEqual(dataID, "4h") && Clib.strEqual(getEntryData(gadgetUserGroup, "4h"), "N") &&
                       Clib.strEqual(getEntryData(gadgetUserGroup, "4i"), "Y")) {
                setEntryData(gadgetUserGroup, "4i", "N");
                refreshEntryDataField(gadgetUserGroup, "4i");

            } else if (Clib.strEqual(dataID, "4i") && Clib.strEqual(getEntryData(gadgetUserGroup, "4i"), "Y") &&
                       Clib.strEqual(getEntryData(gadgetUserGroup, "4h"), "N")) {
                setEntryData(gadgetUserGroup, "4h", "Y");
                refreshEntryDataField(gadgetUserGroup, "4h");

            } else if (Clib.strEqual(dataID, "P8")) {
                userGroupChanged = true;
            }
        }
    }

    /**
     * Continues after a child state returns. CopyUserState only needs a refresh.
     * LookupUserHelperState clears the search codes and then closes, restarts or updates buttons.
     * InitNewUserState continues registration or closes. UserIdManagerState refreshes when wz is
     * "Y".
     */
    public void remapWindow()
    {
        StateObject returnState = getReturnedFromState();

        if (returnState instanceof CopyUserState) {
            refreshScreen();
            setFocus();

        } else if (returnState instanceof LookupUserHelperState) {
            deleteSimpleData(multipleSearchDataCodes);

            // cancelAndReturn is checked before duplicateUserID, so a cancel request during the
            // lookup closes the state instead of starting another user.
            if (cancelAndReturn) {
                onClose();

            } else if (duplicateUserID) {
                clearUserData();
                duplicateUserID = false;
                onAnother();

            } else {
                updateButtons();
                super.remapWindow();
            }

        } else if (returnState instanceof InitNewUserState) {

            //if non-auto user id, call edit user
            if (Clib.strEqual(getSimpleData("wh"), "Y")) {
                if (onRegisterUser(false, false) || duplicateUserID) {

                    if (userRegistered) {
                        super.remapWindow();
                    }

                } else {
                    onAnother();
                }

            } else {
                // Without wh "Y" no ID was supplied, so the state closes.
                close();
            }

        } else if (returnState instanceof UserIdManagerState && Clib.strEqual(getSimpleData("wz"), "Y")) {
            refreshScreen();
            super.remapWindow();

        } else {
            super.remapWindow();
        }
    }

    /*
     * This method will be the responsibility of calling wizard to set the data and return from registration Wizard
     * this is to inform the calling wizard of the decisions taken and put the data on the wizard before the wizard continues
     * logic
     */

    public void cancelReturnToCallingWizard(String id)
    {
        cancelAndReturn = true;
        duplicateID = id;
    }

    /**
     * Validates once per user, then edits an existing record or creates one with JC and JB. After
     * JB succeeds it may add an ACTIVEID entry, seeds the accountability lists and resets the
     * screen. It returns true once validation passes, and false when validation fails or JC fails
     * with allowAnother true.
     */
    private boolean onRegisterUser(boolean showError, boolean allowAnother)
    {
        boolean completedNoErrors = false;

        if (!validatedUser) {
            validatedUser = validateRequiredData(showError);
        }
        if (validatedUser) {
            completedNoErrors = true;

            // users can attempt to create a record via register000/ create a record via register001 or open an incomplete user.
            if (userRecordCreated) {
                editUserRecord();
            } else {
                boolean autogenerateID = false;
                //check if 'Auto' has been specified for userID, then send Register000 to create the minimal user record.

                if (Clib.strEqual(getSimpleData("UO"), "AUTO")) {
                    autogenerateID = true;
                }
                //send partA of API Register000, command will handle error response
                String profile = getSimpleData("PE");
                int err = sendCreateUserPartA(autogenerateID);

                if (err == 30 && autogenerateID) { // AUTO id rejected - retry without the barcode subformat

                    setSimpleData("UO", "AUTO");
                    setSimpleData("PE", profile);
                    err = sendCreateUserPartA(false);
                }

                if (err == 0) {

                    // With the name still the placeholder and UF empty, UF is deleted before JB so
                    // it is not sent empty.
                    if (Clib.strEqual(getSimpleData("UA"), Translation.translate("$<name_not_yet_supplied>")) &&
                            Clib.strEqual(getSimpleData("UF"), "")) {
                        deleteSimpleData("UF");
                    }

                    //first send register001 to complete the minimal user record.
                    if (createUserRecord()) {
                        // With searchuserbyprevid_global "M", the new ID is added to the ACTIVEID
                        // extended-info entry.
                        if (Clib.strEqual(ConfigLib.getSystem("searchuserbyprevid_global"), "M")) {
                            updateActiveIDs();
                        }

                        initializeAccessRestriction();
                        initializeNeedToKnow();

                        // userRegistered is false right after a fresh creation, so no dialog runs
                        // and h stays -1. If a completion dialog does run and returns 10001, the
                        // screen reset is skipped because CopyUserState has already been called.
                        int h = -1;

                        if (userRegistered) {
                            h = displayCompletionMessage();
                        }
                        if (folders != null && h != 10001) {
                            setTopTab(1);
                            setFocus();
                            updateButtons();
                            refreshScreen();
                        }
                    }
                } else {
                    // DCOR didn't accept the user ID- try another one
                    if (!allowAnother) {
                        onAnother();
                    } else {
                        completedNoErrors = false;
                    }
                }
            }
        }

        return completedNoErrors;
    }

    /**
     * This method is here to pre-populate the additional accessLimit record under Li (Access Limitations)
     * default value for the single ND record needed is not working for this field
     */
    private void initializeAccessRestriction()
    {
        if (isListPresent("Li") && getListSize("Li") == 2) {
            // First let's add a default record.
            ListData Li = getList("Li");
            DataList newLiEntry = new DataList(null);
            setEntryData(newLiEntry, "ND", "1");
            Li.add(1, newLiEntry);
        }
    }

    private void initializeNeedToKnow()
    {
        // Same insertion for Lj: with exactly two entries, an entry with ND "1" goes in at index
        // 1.
        if (isListPresent("Lj") && getListSize("Lj") == 2) {
            // First let's add a default record.
            ListData Lj = getList("Lj");
            DataList newLjEntry = new DataList(null);
            setEntryData(newLjEntry, "ND", "1");
            Lj.add(1, newLjEntry);
        }
    }

    /**
     * Sends yS with PE restored from uprf and the search codes set by validateRequiredData. A zero
     * result with DO of at least 1 is classified from the LA messages. Each 9224, 9225 or 9226
     * marks a duplicate, 434 lowers the count, and any other or missing MN requires viewing.
     * Example: DO 1 and LA empty requires viewing, so handleDuplicateUserID(1, false) offers to
     * view the match.
     */
    private boolean verifyUserID()
    {
        boolean verified = false;

        setSimpleData("PE", uprf);

        int err = sendCommand("yS");

        switch (err) {

        case 0:
            int duplicateIDs = Ulib.atoi(getSimpleData("DO"));

            if (duplicateIDs >= 1) {

                boolean duplicateFound = false;
                boolean userViewRequired = false;

                // A single reported duplicate with no messages cannot be classified, so viewing is
                // required.
                if (duplicateIDs == 1 && isListEmpty("LA")) {
                    userViewRequired = true;
                }

                for (int i = 0; i < getListSize("LA") && !userViewRequired; i++) {
                    DataList error = getListEntry("LA", i);
                    if (!missingRequiredEntryData(error, "MN")) {
                        int errcode = Ulib.atoi(getEntryData(error, "MN"));
                        switch (errcode) {
                        case 9226:
                            if (!duplicateFound) {
                                duplicateFound = true;
                            }
                            break;
                        case 9225:
                            if (!duplicateFound) {
                                duplicateFound = true;
                            }
                            break;
                        case 9224:
                            if (!duplicateFound) {
                                duplicateFound = true;
                            }
                            break;
                        case 434:
                            duplicateIDs--;
                            break;
                        default:
                            userViewRequired = true;
                            break;
                        }
                    } else {
                        userViewRequired = true;
                    }
                }
                // Verified only when every LA message was a 434.
                if (!userViewRequired && !duplicateFound) {
                    // If you find yourself here, there wasn't a really a valid error response!.
                    verified = true;
                } else {

                    // The view choice is hidden only when a duplicate code was found and nothing
                    // else required viewing.
                    handleDuplicateUserID(duplicateIDs, (duplicateFound && !userViewRequired));
                }
            }
            break;
        // 18086 and 434 as the whole result count as verified, while 9224, 9225 and 9226 go
        // straight to the duplicate dialog without the view choice.
        case 18086:
            verified = true;
            break;
        case 9226:
            handleDuplicateUserID(1, true);
            break;
        case 9225:
            handleDuplicateUserID(1, true);
            break;
        case 9224:
            handleDuplicateUserID(1, true);
            break;
        case 434:
            verified = true;
            break;
        default:
            // Other positive codes clear the user data and show the exception; a negative result
            // returns false with nothing shown.
            if (err > 0) {
                clearUserData();
                displayExceptionMessage(err);
            }
            break;
        }
        return verified;
    }

    /**
     * Tells the operator the ID is taken, in singular or plural wording. With viewMessage true the
     * $(9225) text is added and only Register Another is offered; otherwise View Duplicate comes
     * first. Viewing starts the lookup and sets duplicateUserID; any other choice clears the user
     * data.
     */
    private void handleDuplicateUserID(int dupCount, boolean viewMessage)
    {
        StringBuffer twChoice = new StringBuffer();

        if (dupCount == 1) {
            twChoice.append("$<found_one_userid>");
        } else{
            twChoice.append("$<found_list_userid>");
        }

        int answer;
        if (viewMessage) {
            twChoice.append("\n");
            twChoice.append("$(9225)");
            String[] buttons = {"$<register_another_user>"};
            answer = displayCompletionDialog("$<error:u>", twChoice.toString(), buttons);
        } else {
            String[] buttons = {"$<view_duplicate_user>", "$<register_another_user>"};
            answer = displayCompletionDialog("$<error:u>", twChoice.toString(), buttons);
        }

        // The !viewMessage test matters because in the single-button dialog answer 0 means
        // Register Another, not View.
        if (!viewMessage && answer == 0) {
            startChildState(new LookupUserHelperState(39));
            duplicateUserID = true;
        } else {
            clearUserData();
        }
    }

    /**
     * Does nothing unless a record was created. Part B runs only when part A succeeded, and the
     * result is part B's outcome.
     */
    private boolean removeUserRecord()
    {
        boolean removed = false;
        if (userRecordCreated) {
            if (sendRemoveUserPartA()) {
                removed = sendRemoveUserPartB();
            }
        }
        return removed;
    }

    /**
     * A registered user with a real name is kept, and helper mode sets wh "Y" so the caller uses
     * it. Otherwise the record is removed; a pending cancel-and-return puts duplicateID in UO and
     * sets wh "Y" only when UO is present, while plain helper mode reports "N". Either way the
     * state closes.
     */
    private void onClose()
    {
        // object saved will be returned to the calling wizard (if this was been called from another wizard)
        if (userRegistered && !Clib.strEqual(getSimpleData("UA"), Translation.translate("$<name_not_yet_supplied>"))) {
            if (isHelper) {
                setSimpleData("wh", "Y");
            }
            close();
        } else {
            removeUserRecord();

            if (cancelAndReturn) { // this require a call to LookupUserHelperState, the data should be available for remap window.
                setSimpleData("UO", duplicateID);        // this will set the UO for this object for every call irrespective i.e. id was auto generated.

                if (!missingRequiredSimpleData("UO")) {
                    setSimpleData("wh", "Y");
                }

            } else if (isHelper) {
                setSimpleData("wh", "N");
            }
            close();
        }
    }

    /**
     * Removes a record still incomplete or still without a name, resets every per-user flag and
     * the shared data, and prepares the next user with allowAnother false. Manual IDs go back to
     * InitNewUserState; an auto-created record disables the copy and print helpers again. Failure
     * closes the state.
     */
    private void onAnother()
    {
        if (!userRegistered || Clib.strEqual(getSimpleData("UA"), Translation.translate("$<name_not_yet_supplied>"))) {
            removeUserRecord();
        }
        userRecordCreated = false;
        currentProfile = "";
        userRegistered = false;
        duplicateUserChecked = false;
        clearOldData();
        clearScreen();

        if (initUser(false)) {
            if (!userRecordCreated) {
                setTopTab(1);
                startActionHelper(new InitNewUserState());
            } else {
                setHelperEditable(COPY_USER_HELPER_ID, false);
                setHelperEditable(PRINTUSERCARD_HELPER, false);
                setFocus();
                updateButtons();
                setTopTab(1);
            }
        } else {
            close();
        }
    }

    /**
     * Marks the record created only when JB confirms, and remembers its profile for the PF
     * comparison in sendEditUserCommands.
     */
    private boolean createUserRecord()
    {
        if (sendCreateUserPartB()) {
            userRecordCreated = true;
            currentProfile = getSimpleData("PE");
        }
        return userRecordCreated;
    }

    /**
     * Sends the create-user command; on success restores the profile and applies the property defaults.
     */
    private int sendCreateUserPartA(boolean systemIDFlag)
    {
        // In 2-barcode configurations, system IDs get the 1s subformat and, when that is set, the
        // 1p prefix from properties, while manual IDs have both removed. A non-zero JC result has
        // already been shown through processExceptions when it is returned.
        int returnErr = 0;

        String profileDefault = getSimpleData("PE");

        // if we're in 2-barcode mode, make sure we have a valid default subformat and set
        // it up for DCOR to use it. If it's not there, ignore it. Manual IDs get no subformat.
        if ("2".equals(ConfigLib.getConfig("_CFG_BARCODE_VALIDATION"))) {
            if (!systemIDFlag) {
                deleteSimpleData("1s");
                deleteSimpleData("1p");
            } else {
                String subformat = getProperty("PROP_BARCODE_SUBFORMAT_USER");
                if (Clib.strLength(subformat) > 0) {
                    setSimpleData("1s", subformat);
                    subformat = getProperty("PROP_BARCODE_PREFIX_USER");
                    if (Clib.strLength(subformat) > 0) {
                        setSimpleData("1p", subformat);
                    }
                }
            }
        }

        returnErr = sendCommandHandleError("JC");

        if (returnErr == 0) {
            // PE is put back to the chosen profile before the defaults and user group settings are
            // filled in for the new record.
            setSimpleData("PE", profileDefault);
            getPropertyDefaults();
            setupUserGroup();
        }

        return returnErr;
    }

    /* Update the minimal user information and mark the user as in-complete
     */

    private boolean sendCreateUserPartB()
    {
        boolean completed = false;

        setSimpleData("de", "Y");   // indicator to make the user record as incomplete.
        setSimpleData("UA", Translation.translate("$<name_not_yet_supplied>"));

        if (missingRequiredSimpleData("vE")) {
            deleteSimpleData("vE");
        }
        if (missingRequiredSimpleData("UM")) {
            deleteSimpleData("UM");
        }

        int err = sendCommandHandleError("JB");

        if (err == 0 && isSimpleDataPresent("MA") && Clib.strEqual("$(203)", getSimpleData("MA"))) {
            completed = true;
        }
        return completed;
    }

    /**
     * Missing PE shows 16282 only when alertUser is set, but always focuses PE. Otherwise ZP
     * checks the profile through WQ "UPRF" and WP, and a positive error clears PE and shows 16267.
     * Manual IDs are then checked for duplicates; AUTO is accepted without a check.
     */
    private boolean validateRequiredData(boolean alertUser)
    {
        boolean hasValidated = false;

        if (missingRequiredSimpleData("PE")) {

            if (alertUser) {
                displayExceptionMessage(16282);
            }
            focusSimpleDataField("PE");

        } else {

            setSimpleData("WQ", "UPRF");
            setSimpleData("WP", getSimpleData("PE"));

            int err = sendCommand("ZP");

            if (err > 0) {
                clearSimpleData("PE");
                displayExceptionMessage(16267);
                refreshScreen();
            } else {

                // auto-generated user ids do not have a duplicate
                // check here because the system guarantees uniqueness
                if (!Clib.strEqual(getSimpleData("UO"), "AUTO")) {

                    uprf = getSimpleData("PE");
                    // EA and EB are also the first slot of the duplicate search, so they are
                    // deleted right after verifyUserID to keep them out of later searches.
                    setSimpleData("EB", "ALID");    // Primary User IDs
                    setSimpleData("EA", getSimpleData("UO"));
                    hasValidated = verifyUserID();
                    deleteSimpleData("EA");
                    deleteSimpleData("EB");

                } else {
                    hasValidated = true;
                }
            }
        }

        return hasValidated;
    }

    /**
     * Runs only when the basic folder passes. After the edit commands succeed, yT sets the current
     * user. Helper mode shows the completion dialog, which marks registration itself; wizard mode
     * sets the API user and, on the first registration only, shows the dialog and enables the copy
     * and print helpers unless clone (10001) was chosen.
     */
    private void editUserRecord()
    {
        if (validBasicFolderData()) {

            if (sendEditUserCommands()) {
                sendCommand("yT"); // Set current user
                int continueAs = -1;
                if (isHelper) {
                    displayCompletionMessage();
                } else {
                    setCurrentAPIUser();

                    if (!userRegistered) {
                        userRegistered = true;
                        continueAs = displayCompletionMessage();

                        // 10001 : Clone Copy to New User
                        if (continueAs != 10001) {
                            setHelperEditable(COPY_USER_HELPER_ID, true);
                            setHelperEditable(PRINTUSERCARD_HELPER, true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Prepares and sends Eb with dC "3", asks for confirmation on 989, then saves extended info,
     * addresses and accountability in that order. Returns true only when Eb ended without an error
     * other than 16072 and all three list saves returned 0.
     */
    protected boolean sendEditUserCommands()
    {
        boolean success = false;
        boolean p2SetFromP8 = false;

        if (missingRequiredSimpleData("vE")) {
            deleteSimpleData("vE");
        }
        if (missingRequiredSimpleData("vA")) {
            deleteSimpleData("vA");
        }

        //if profile is changed, then we have need to set pf flag.
        if (!Clib.strEqual(currentProfile, getSimpleData("PE"))) {
            setSimpleData("PF", "Y");
        } else {
            setSimpleData("PF", "N");
        }

        if (ConfigLib.isConfiguredToOne("_CFG_FAMILY_CARD")) {
            DataList listEntry = getListEntry("lv", 0);

            if (listEntry == null) {
                listEntry = createListEntry("lv", FIRST);
            }

            // A 4l value replaces P8 in the group entry, and an empty P2 is then filled from P8,
            // which is remembered in p2SetFromP8 so a refusal can undo it.
            if (!missingRequiredEntryData(listEntry, "4l")) {
                setEntryData(listEntry, "P8", getEntryData(listEntry, "4l"));
            }

            if (missingRequiredSimpleData("P2") && (!missingRequiredEntryData(listEntry, "P8"))) {
                setSimpleData("P2", getEntryData(listEntry, "P8"));
                p2SetFromP8 = true;
            }

            // Group settings are copied from the lv entry into simple data so Eb sends them.
            copyFromEntry(listEntry, new String[] { "4e", "4f", "4g", "4h", "4i", "4j", "P6", "4k", "4p", "4d", "P8", "4q" });
        }


        if (userGroupChanged) {
            // if P8 is changed to P2 (directly or indirectly) then P8 <-> P2 association may be lost
            if ((Clib.strEqual(getSimpleData("P8"), getSimpleData("P2")) && !p2SetFromP8) ||
                Clib.strEqual(getSimpleData("P8"), getEntryData(gadgetUserGroup, "w8"))) {

                if (!mustCheck) {
                    setSimpleData("4v", "Y"); // UserGroup override
                } else {
                    setSimpleData("4v", "N"); // not yet processed
                }

            } else {
                setSimpleData("4v", "N"); // not yet processed
                mustCheck = true;
            }
        }

        setSimpleData("dC", "3");
        int err = sendCommand("Eb");
        // 989 asks for confirmation. Yes resends Eb with 4v "Y" and clears mustCheck when that
        // works; No restores P8, and P2 when it was copied from P8, and refreshes the field.
        if (err == 989) {
            err = 0;

            String[] buttons = {"$<yes:u>", "$<no:u>"};
            String[] lines = {"$(989)"};

            int answer = displayComplexMessageDialog("", new UserGroupMessageScreen(lines), buttons);

            if (answer == 0) {

                setSimpleData("4v", "Y"); // UserGroup override

                err = sendCommand("Eb");
                if (err == 0) {
                    mustCheck = false;
                }

            } else {
                success = false;

                DataList listEntry = getListEntry("lv", 0);

                if (listEntry == null) {
                    listEntry = createListEntry("lv", FIRST);
                }

                // Set values back to previous state
                if (p2SetFromP8) {
                    setSimpleData("P8", "");
                    setEntryData(listEntry, "P8", "");
                    setSimpleData("P2", "");
                    setEntryData(listEntry, "P2", "");

                } else {
                    setSimpleData("P8", getSimpleData("P2"));
                    setEntryData(listEntry, "P8", getSimpleData("P2"));
                }

                refreshEntryDataField(listEntry, "P8");
            }
        }

        // 16072 is treated as success here, as it is in handleVedEntryListError.
        if (err > 0 && err != 16072) {
            processExceptions(err);

        } else {

            // An MN of "19970" with a message is shown as a warning but does not stop the save.
            if (!missingRequiredSimpleData("MA") && !missingRequiredSimpleData("MN") && Clib.strEqual(getSimpleData("MN"), "19970")) {
                displayWarningMessage(getSimpleData("MA"));
            }

            currentProfile = getSimpleData("PE");
            // The override codes are cleared after a successful Eb so they are not sent again on
            // the next save.
            clearSimpleData("OB");
            clearSimpleData("OA");
            deleteSimpleData("MA");
            refreshScreen();

            // The && chain stops at the first list that fails, so later lists are not saved after
            // an error.
            if ((editExtendedInfo() == 0) && (editAddresses() == 0) && (editAccountability() == 0)) {
                success = true;
            }
        }

        return success;
    }

    /**
     * Refuses to save while a required LC entry still holds the required-field marker; otherwise
     * saves LC with "ea" and maps the result through handleVedEntryListError.
     */
    private int editExtendedInfo()
    {
        int errCode = requiredEntriesFilled("LC");
        if (errCode == 0) {
            errCode = saveVedEntryList("LC", "ea", true);
            errCode = handleVedEntryListError("LC", -1, errCode);
        }
        return errCode;
    }

    private int editAccountability()
    {
        int errCode = 0;

        // Accountability lists are saved only when accountability is configured and its folder
        // property for the current mode is "Y"; Lj is saved only after Li succeeded.
        if (Clib.strEqual(ConfigLib.getConfig("_CFG_ACCOUNTABILITY"), "1") &&
            Clib.strEqual(getProperty(isHelper ? "PROP_SR_USERREG_ACNTBILITY_FT" : "PROP_USERREG_ACNTBILITY_FT"), "Y")) {

            errCode = saveVedEntryList("Li", "Eb", true);
            errCode = handleVedEntryListError("Li", -1, errCode);
            if (errCode == 0) {
                errCode = saveVedEntryList("Lj", "Eb", true);
                errCode = handleVedEntryListError("Lj", -1, errCode);
            }
        }
        return errCode;
    }

    /**
     * Checks and saves LV, Lk and Ll in order, stopping at the first non-zero code, which has
     * already been shown with focus placed.
     */
    private int editAddresses()
    {
        int errCode = requiredEntriesFilled("LV");
        if (errCode == 0) {
            errCode = saveVedEntryList("LV", "ea", true);
            errCode = handleVedEntryListError("LV", -1, errCode);
        }
        if (errCode == 0) {
            errCode = requiredEntriesFilled("Lk");
            if (errCode == 0) {
                errCode = saveVedEntryList("Lk", "ea", true);
                errCode = handleVedEntryListError("Lk", -1, errCode);
            }
            if (errCode == 0) {
                errCode = requiredEntriesFilled("Ll");
                if (errCode == 0) {
                    errCode = saveVedEntryList("Ll", "ea", true);
                    errCode = handleVedEntryListError("Ll", -1, errCode);
                }
            }
        }
        return errCode;
    }

    /** This method checks the passed in list to see if all entries with required data have been filled out. It is used
     *  on the alternate address lists and on the Extended Information list.
     * @param listname of list to examine
     * @return DCOR error code
     */

    private int requiredEntriesFilled(String listname)
    {
        // Returns 22 at the first entry that has ND and whose NE still holds the literal
        // "**REQUIRED FIELD**" marker, after showing the error focused on that entry; otherwise
        // returns 0.
        int errCode = 0;
        // Check for "field required" situations.
        for (int i = 0; i < getListSize(listname) && errCode == 0; i++) {

            DataList listEntry = getListEntry(listname, i);

            if (!missingRequiredEntryData(listEntry, "ND")    // mandatory entry
                    && !missingRequiredEntryData(listEntry, "NE") //data
                    && Clib.strEqual(getEntryData(listEntry, "NE"), "**REQUIRED FIELD**")) {
                errCode = 22;    //Field Required
                handleVedEntryListError(listname, getIndexPosition(listname, listEntry), errCode);
            }
        }
        return errCode;
    }

    /**
     * Returns 0 for 0 and 16072. Any other code moves to the folder of the list, shows MA if
     * present or else the code, and focuses the given index or the entry reported by
     * getErrorEntry, when that is not negative. The code is returned unchanged.
     */
    private int handleVedEntryListError(String listName, int index, int errCode)
    {
        switch (errCode) {
        case 0:
            break;
        case 16072:
            errCode = 0;
            break;
        default:
            // LC errors switch to folder 6, Li and Lj to the accountability folder 7. Every other
            // list switches to the address folder 5.
            if (Clib.strEqual(listName, "LC") && getTopTab() != 6) {
                setTopTab(6);
            } else if (Clib.strEqual(listName, "Li") || Clib.strEqual(listName, "Lj")) {
                if (getTopTab() != 7)
                    setTopTab(7);
            } else if (!Clib.strEqual(listName, "LC") && getTopTab() != 5) {
                setTopTab(5);
            }
            if (isSimpleDataPresent("MA")) {
                displayErrorMessage(getSimpleData("MA"));
            } else {
                displayExceptionMessage(errCode);
            }

            refreshScreen();

            int focuson = 0;

            if (index == -1) {
                focuson = getErrorEntry();
            } else {
                focuson = index;
            }

            if (focuson >= 0) {
                focusEntryDataField(getListEntry(listName, focuson), "NE");
            }
            break;
        }

        return errCode;
    }

    /**
     * Checks in order the library in multi-library mode, a real name in UA, and the profile. Only
     * the first failing check is reported and focused.
     */
    protected boolean validBasicFolderData()
    {
        boolean pass = true;

        // if multi-library mode is enabled testing if the user library is valid
        if (ConfigLib.isConfiguredToOne("_CFG_MULTI") && missingRequiredSimpleData("UM")) {
            pass = false;

            changeTab(1);
            displayExceptionMessage(16272);
            refreshScreen();
            focusSimpleDataField("UM");

            // testing name that should be entered in the same time for new user
        } else if (missingRequiredSimpleData("UA") || Clib.strEqual(getSimpleData("UA"), Translation.translate("$<name_not_yet_supplied>"))) {
            pass = false;

            changeTab(1);
            displayExceptionMessage(16273);
            refreshScreen();
            focusSimpleDataField("UA");

            // profile can't equal blank
        } else if (missingRequiredSimpleData("PE")) {
            pass = false;

            displayExceptionMessage(16274);
            refreshScreen();
            focusSimpleDataField("PE");
        }

        return pass;
    }

    protected void changeTab(int tab_num)
    {
        if (getTopTab() != tab_num) {
            setTopTab(tab_num);
        }
    }

    /**
     * Clears a pending charge if needed and removes the user account.
     * @return true if the account was removed
     */
    protected boolean sendRemoveUserPartA()
    {
        boolean partAsuccess = false;
        int err = sendCommand("eQ"); // Account

        if (err == 33) {
            err = sendCommand("fl"); // Charged Items List

            if (err == 0) {
                if (getListSize("LF") != 1) {
                    err = 33;
                } else {
                    DataList objChargedItem = getListEntry("LF", 0);
                    String[] typeofRBTextData = {
                        "BA", "BJ", "BD", "BH", "BE"
                    };
                    clearSimpleData(typeofRBTextData);
                    copyFromEntry(objChargedItem, typeofRBTextData);
                    setSimpleData("BE", "CANCEL");
                    setSimpleData("BA", getSimpleData("BH"));
                    err = sendCommand("fL"); // Cancel/Bill Charged Items
                    clearSimpleData(typeofRBTextData);
                    if (err == 0) {
                        err = sendCommand("eQ"); // Account
                    }
                }
            }
        }

        if (err == 0) {
            partAsuccess = true;
        } else {
            processExceptions(err);
        }

        return partAsuccess;
    }

    protected boolean sendRemoveUserPartB()
    {
        boolean partBsuccess = false;

        // FY succeeds only when it returns 0 and MA equals "$(217)".
        int err = sendCommandHandleError("FY");

        if (err == 0 && isSimpleDataPresent("MA") && Clib.strEqual("$(217)", getSimpleData("MA"))) {
            partBsuccess = true;
        }

        return partBsuccess;
    }

    /**
     * Resets every list and code that belongs to one user, so startState and onAnother begin from
     * an empty user.
     */
    private void clearOldData()
    {
        clearAddresses();
        clearExtendedInfo();
        clearAccountability();
        clearUserData();
        clearOverrides();
        currentProfile = "";
    }

    private void clearOverrides()
    {
        clearSimpleData("OA");
        clearSimpleData("OB");
    }

    private void clearExtendedInfo()
    {
        if (isListPresent("LC")) {
            removeList("LC");
        }
    }

    private void clearAccountability()
    {
        if (!isListEmpty("Li")) {
            removeList("Li");
        }
        if (!isListEmpty("Lj")) {
            removeList("Lj");
        }
    }

    private void clearAddresses()
    {
        if (isListPresent("LV")) {
            removeList("LV");
        }
        if (isListPresent("Lk")) {
            removeList("Lk");
        }
        if (isListPresent("Ll")) {
            removeList("Ll");
        }
    }

    /**
     * Family card codes and the lv list are cleared only when that feature is configured.
     */
    private void clearUserData()
    {
        clearSimpleData(userDataCodes);

        if (ConfigLib.isConfiguredToOne("_CFG_FAMILY_CARD")) {
            clearSimpleData(familyCardDataCodes);
            removeList("lv");
        }
    }

    /**
     * Send an API command, and check the return value. If there was an error, display
     * it on the screen.
     * @param commandName The name of the API to call
     * @return The integer value returned by the command.
     */
    public int sendCommandHandleError(String commandName)
    {
        // Positive results go through processExceptions, which shows the message and returns the
        // same code, so callers only test for zero.
        int err = sendCommand(commandName);

        if (err > 0) {
            err = processExceptions(err);
        }
        return err;
    }

    /**
     * Shows an error according to its code and, for some codes, the MA message, switching folder
     * and focus where that helps. Every path returns err unchanged.
     */
    protected int processExceptions(int err)
    {
        switch (err) {
        case 2: // <option> is required
            defaultCase(err);
            break;

        case 22: // field required

            // Error 22 is matched on MA text: OB and OA go to the privilege folder, and vA or vE
            // go to the outreach folder once a record exists.
            if (Clib.strEqual(getSimpleData("MA"), "$<datacode_OB> $(22)")) {
                changeTab(3);

                if (isSimpleDataEdited("UQ")) { // give more info if user id entered
                    displayExceptionMessage(115);
                } else {
                    displayExceptionMessage(974);
                }

                refreshScreen();
                focusSimpleDataField("OB");

            } else if (Clib.strEqual(getSimpleData("MA"), "$<datacode_OA> $(22)")) {
                changeTab(3);

                displayExceptionMessage(114);
                refreshScreen();
                focusSimpleDataField("OA");

            // OUTREACH route missing or invalid
            } else if (Clib.strEqual(getSimpleData("MA"), "$<datacode_vA> $(22)")) {

                if (isUserRecordCreated()) {
                    changeTab(8);
                    displayErrorMessage("$<datacode_vA> $(22)");
                    refreshScreen();
                    focusSimpleDataField("vA");

                } else {
                    // Before any record exists, an outreach error shows 17335, or 19120 for vE,
                    // and keeps only UO plus the restored PE.
                    displayExceptionMessage(17335);

                    // keep only the user ID and profile
                    String profile = getSimpleData("PE");
                    deleteSimpleDataExcept("UO");
                    setSimpleData("PE", profile);
                }

            // OUTREACH delivery method number missing or invalid
            } else if (Clib.strEqual(getSimpleData("MA"), "$<datacode_vE> $(22)")) {

                if (isUserRecordCreated()) {
                    changeTab(8);
                    displayErrorMessage("$<datacode_vE> $(22)");
                    refreshScreen();
                    focusSimpleDataField("vE");

                } else {
                    displayExceptionMessage(19120);

                    // keep only the user ID and profile
                    String profile = getSimpleData("PE");
                    deleteSimpleDataExcept("UO");
                    setSimpleData("PE", profile);
                }

            } else {
                defaultCase(err);
            }

            break;
        case 23:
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
            } else {
                defaultCase(err);
            }
            break;

        case 30:    // invalid value for Primary User ID
            // After an invalid ID the user data is reset, the placeholder name restored and the
            // defaults applied again; onRegisterUser then restores UO and PE itself for the
            // auto-ID retry.
            defaultCase(err);

            clearUserData();
            setSimpleData("UA", Translation.translate("$<name_not_yet_supplied>"));
            getPropertyDefaults();
            refreshScreen();
            break;

        case 67:
            // Error 67 goes to the privilege folder and focuses Uo.
            changeTab(3); // Go to the Privilege folder
            defaultCase(err);
            refreshScreen();
            focusSimpleDataField("Uo");
            break;

        default:
            defaultCase(err);
        }

        return err;
    }

    /**
     * MA takes priority over the numeric code, so a server message is shown when one was returned.
     */
    protected void defaultCase(int errCode)
    {
        if (isSimpleDataPresent("MA")) {
            displayErrorMessage(getSimpleData("MA"));
        } else {
            displayExceptionMessage(errCode);
        }
    }

    /**
     * Shows the completion choice and acts on it, returning the chosen value. Helper mode with
     * "GO" shows no dialog and only marks the user registered. Wizard mode with "GO" takes ANOTHER
     * or CLOSE from PROP_USERREG_WIZEND_GO_RBD, and any other value keeps 10009 and closes. When
     * no buttons are enabled, 10009 is kept as well.
     */
    private int displayCompletionMessage()
    {
        int returnVal = 10009;

        // Helper mode with "GO" shows no dialog, marks the user registered and returns 10009
        // without closing. Return sets wh "Y" for the calling wizard and closes. Any other choice
        // only marks the user registered.
        if (isHelper) {

            if (!Clib.strEqual(getProperty("PROP_SR_USERREG_HLPREND_RBD"), "GO")) {

                // Buttons are collected through CompletionDialogHelper with the matching property
                // passed for each, and getButtonValue maps the chosen index back to its value; a
                // null button array skips the dialog.
                CompletionDialogHelper cdh = new CompletionDialogHelper();
                if (Clib.strEqual(m_associated_wizard, "Wizards.workflows.Circwfs.PlaceHoldWizard")) {
                    cdh.addButton(getProperty("PROP_SR_USERREG_HLPREND_WIZTASK_NS"), BUTTON_VALUE_RETURN, "$<place_hold>");
                } else if (Clib.strEqual(m_associated_wizard, "Wizards.workflows.Circwfs.CheckOutWizard") ||
                    Clib.strEqual(m_associated_wizard, "Wizards.workflows.Circwfs.EphemeralWizard")) {
                    cdh.addButton(getProperty("PROP_SR_USERREG_HLPREND_WIZTASK_NS"), BUTTON_VALUE_RETURN, "$<checkout_to_user>");
                } else if (Clib.strEqual(m_associated_wizard, "Wizards.workflows.Bookingwfs.CreateBookingWizard")) {
                    cdh.addButton(getProperty("PROP_SR_USERREG_HLPREND_WIZTASK_NS"), BUTTON_VALUE_RETURN, "$<create_bookings>");
                } else {
                    cdh.addButton(getProperty("PROP_SR_USERREG_HLPREND_WIZTASK_NS"), BUTTON_VALUE_RETURN, "$<current_wizard_task>");
                }

                cdh.addButton(getProperty("PROP_SR_USERREG_HLPREND_CHANGE_NS"), 10005, "$<make_more_changes>");

                String[] buttons = cdh.getButtons();
                if (buttons != null) {

                    String uauser = getSimpleData("UA");
                    // A null UA becomes "" so the message starts with an empty line rather than
                    // failing.
                    if (uauser == null) {
                        uauser = "";
                    }

                    StringBuffer message = new StringBuffer(uauser);
                    message.append("\n");
                    message.append("$<user_registered>");
                    int btnIndex = displayCompletionDialog("$<complete:u>", message.toString(), buttons);
                    returnVal = cdh.getButtonValue(btnIndex);
                }

                if (returnVal == BUTTON_VALUE_RETURN) {    //Return
                    setSimpleData("wh", "Y");
                    close();
                } else {                                        // Cancel or Close
                    if (!userRegistered) {
                        userRegistered = true;
                        updateButtons();
                    }
                }

            } else if (!userRegistered) {
                userRegistered = true;
                updateButtons();
            }

        } else {

            // Possible results: Another:10015, Make Changes:10005,
            //        Clone Copy to New User:10001, Close:10009
            if (!Clib.strEqual(getProperty("PROP_USERREG_WIZEND_RBD"), "GO")) {

                CompletionDialogHelper cdh = new CompletionDialogHelper();

                cdh.addButton(getProperty("PROP_USERREG_WIZEND_ANOTHER_NS"), 10015, "$<register_another_user>");
                cdh.addButton(getProperty("PROP_USERREG_WIZEND_CHANGE_NS"), 10005, "$<make_more_changes>");
                cdh.addButton(getProperty("PROP_USERREG_WIZEND_CLONE_NS"), 10001, "$<clone_copy_to_new_user>");
                cdh.addButton(getProperty("PROP_USERREG_WIZEND_CLOSE_NS"), 10009, "$<nsbutton_close:u>");

                String[] buttons = cdh.getButtons();

                if (buttons != null) {

                    String uauser = getSimpleData("UA");
                    if (uauser == null) {
                        uauser = "";
                    }

                    StringBuffer message = new StringBuffer(uauser);
                    message.append("\n");
                    message.append("$<user_registered>");

                    int btnIndex = displayCompletionDialog("$<complete:u>", message.toString(), buttons);
                    returnVal = cdh.getButtonValue(btnIndex);
                }
            } else if (Clib.strEqual(getProperty("PROP_USERREG_WIZEND_GO_RBD"), "ANOTHER")) {
                returnVal = 10015;
            } else if (Clib.strEqual(getProperty("PROP_USERREG_WIZEND_GO_RBD"), "CLOSE")) {
                returnVal = 10009;
            }

            if (returnVal == 10015) {

                // Another discards or keeps the record according to onAnother's rules and starts a
                // new user.
                onAnother();

            } else if (returnVal == 10005) {

                updateButtons();

            } else if (returnVal == 10001) {

                // Clone runs CopyUserState through call, and callers check for 10001 to skip their
                // own screen reset.
                call(new CopyUserState());

            } else if (returnVal == 10009) {

                close();
            }
        }

        return returnVal;
    }

    /**
     * With family card configured, makes sure lv exists with a first entry, setting defaults for
     * new entries. An empty 4d is filled from PROP_USERREG_RSPB_D, or else from the uc of the
     * first mq result. 4j is set to "N", then mp fetches the policy details, copied into the group
     * fields; a failing mp shows its code.
     */
    private void setupUserGroup()
    {
        if (ConfigLib.isConfiguredToOne("_CFG_FAMILY_CARD")) {

            if (!isListPresent("lv")) {
                createList("lv");
            }

            DataList listEntry = getListEntry("lv", 0);
            if (listEntry == null) {

                listEntry = createListEntry("lv", LAST);

                setEntryData(listEntry, "4e", "N");
                setEntryData(listEntry, "4f", "N");
                setEntryData(listEntry, "4g", "N");
                setEntryData(listEntry, "4q", "N");
                setEntryData(listEntry, "4h", "N");
                setEntryData(listEntry, "4i", "N");
                setEntryData(listEntry, "P6", "N");
                setEntryData(listEntry, "4p", "NONE");
                setEntryData(listEntry, "4k", "SELF");
            }

            if (missingRequiredEntryData(listEntry, "4d")) {
                String rspb = "";
                rspb = getProperty("PROP_USERREG_RSPB_D");
                // When the property is empty, mq is asked for RSPB names and the first one is
                // used; if that fails too, 4d gets the empty value.
                if (rspb == null || rspb.length() == 0) {
                    setSimpleData("WQ", "RSPB");
                    setSimpleData("Wz", "POLNAME");
                    deleteSimpleData("Wf");
                    int result = sendCommand("mq");
                    if (result == 0) {
                        DataList Lp = getListEntry("Lp", 0);
                        if (Lp != null) {
                            rspb = getEntryData(Lp, "uc");
                        }
                    }
                }
                setEntryData(listEntry, "4d", rspb);
            }
            setEntryData(listEntry, "4j", "N");

            if (!missingRequiredEntryData(listEntry, "4d")) {
                setSimpleData("WQ", "RSPB");
                setSimpleData("WP", getEntryData(listEntry, "4d"));
                setSimpleData("Wz", "LEVEL|DISP_CHARGE|DISP_HOLD|CHRG_HOLD|REM_HOLD|DISP_BILL|PAY_BILL|RSPB_TYPE|GRP_CHOICE");
                int rc = sendCommand("mp");
                if (rc == 0) {
                    setEntryData(listEntry, "4e", getSimpleData("ug"));
                    setEntryData(listEntry, "4f", getSimpleData("uh"));
                    setEntryData(listEntry, "4g", getSimpleData("ui"));
                    setEntryData(listEntry, "4q", getSimpleData("uj"));
                    setEntryData(listEntry, "4h", getSimpleData("uk"));
                    setEntryData(listEntry, "4i", getSimpleData("ul"));
                    setEntryData(listEntry, "P6", getSimpleData("un"));
                    setEntryData(listEntry, "4p", getSimpleData("uf"));
                    setEntryData(listEntry, "4k", getSimpleData("um"));

                } else {
                    displayExceptionMessage(rc);
                }
            }
        }
    }

    /**
     * This call is required once the user is registered- needs to turn off the new user flag,
     * the user record creation becomes a persistent bit
     */
    private void setCurrentAPIUser()
    {
        // Wraps the inherited stack in NewUserImpl and lets it update the current API user.
        NewUserImpl user = new NewUserImpl(stack);
        user.setCurrentAPIUser();
    }

    /**
     * Unsafe only while a record exists but registration has not completed.
     */
    public boolean isSafeToClose()
    {
        boolean isSafe = true;

        if (userRecordCreated && !userRegistered) {
            isSafe = false;
        }
        return isSafe;
    }

    /**
     * Adds UO to the first LC entry whose NH is ACTIVEID, scanning backwards so the lowest index
     * wins. Example: NE "A1" and UO "B2" gives "A1,B2", and an empty NE becomes "B2". Without such
     * an entry a new one is appended holding UO.
     */
    protected void updateActiveIDs()
    {
        DataList refUID = null;
        String uoID = getSimpleData("UO");

        for (int i = getListSize("LC") - 1; i >= 0; i--) {
            DataList temp = getListEntry("LC", i);
            if (Clib.strEqual(getEntryData(temp, "NH"), "ACTIVEID")) {
                refUID = temp;
            }
        }
        if (refUID == null) {
            refUID = createListEntry("LC", LAST);
            setEntryData(refUID, "NH", "ACTIVEID");
            setEntryData(refUID, "NE", uoID);
        } else {
            String listUID = getEntryData(refUID, "NE");
            if (listUID == null || listUID.length() == 0) {
                setEntryData(refUID, "NE", uoID);
            } else {
                setEntryData(refUID, "NE", listUID + "," + uoID);
            }
        }
    }
}
