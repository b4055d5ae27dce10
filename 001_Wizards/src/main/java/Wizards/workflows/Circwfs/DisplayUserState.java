/*
 * Shows one user's record in a circulation workflow, either as the main screen of its own wizard
 * or as a helper started from another wizard. startState reads configuration and properties,
 * writes the display options to the stack, adds helpers, folders and buttons, and draws the
 * screen. The inner GetUserImpl turns those stack options into an "eR" request, sends it, reworks
 * some of the returned lists and rebuilds the folders. handleUserAction and remapWindow send
 * button, folder, table-row, helper and window events back into getUserDetails and the refresh
 * methods. The cached property strings and the flags isHelperState, fromOptions and anotherUser
 * are shared by all of these paths.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.DisplayUserScreen;

import Wizards.workflows.Bookingwfs.CurrentUtils;
import Wizards.workflows.Circwfs.print.UserInformationPrintTemplate;
import Wizards.workflows.Circwfs.print.UserLabelPrint;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.DataTypeDateTime;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.WindowActionObject;
import com.velsanix.platform.wizard.TableRowAction;

import java.util.Enumeration;

/**
 * The property fields start as null and are filled by getPropertyDefaults, so that method has to
 * run before addHelpers, addFolders or any user request reads them.
 */
public class DisplayUserState extends StateObject {
    /**
     * Created in startState and handed to the screen and to the lookup and display helpers. It is
     * null until startState runs, so remapWindow and the action handling depend on startState
     * having run first.
     */
    protected INewUser iGetUser = null;
    /**
     * Stays -1 when the default constructor is used. Only the value 39 changes behaviour: it adds
     * the return button in addButtons and makes that button flag the parent lookup helper.
     */
    protected int calledFrom = -1;
    /**
     * Ids passed to addActionHelper, then matched again in handleUserAction's helper switch and in
     * updateHelpers, so each id has to stay distinct.
     */
    private static final int LOOKUPUSER_HELPER = 1;
    private static final int MODIFYUSER_HELPER  = 2;
    private static final int PAYBILLS_HELPER = 3;
    private static final int DSPUGRPBILLS_HELPER = 4;
    private static final int DSPUGRPCHARGES_HELPER = 5;
    private static final int DSPUGRPHOLDS_HELPER = 6;
    private static final int DSPCREDIT_HIST_HELPER = 7;
    private static final int PRINTUSER_HELPER = 8;
    private static final int PRINTUSERCARD_HELPER = 9;

    /**
     * Set before a fetch driven by the options, so that a failed fetch in getUserDetails does not
     * clear the user data. getUserDetails sets it back to false at its end.
     */
    private boolean fromOptions = false;
    /**
     * Worked out again on each startState. It is true whenever the associated wizard is anything
     * other than DisplayUserWizard.
     */
    public boolean isHelperState = false;
    /**
     * Read once in startState. It gates both loading the charge-history property and adding the
     * charge-history folder.
     */
    private boolean configuredForLoanHistory = false;
    /**
     * Set by the display-another-user button so that the next folder change passes false to
     * changeFolder. That same folder event then clears it.
     */
    private boolean anotherUser = false;

    /**
     * Some tab checks need the value "Y", while others accept any value other than "N". A blank
     * property therefore hides the first kind of tab and shows the second.
     */
    private String propShowPayBillsHelper;
    private String propShowModifyUserHelper;
    private String propDisplayChargeHistoryTab;
    private String propDisplayAddressTab;
    private String propDisplayExtInfoTab;
    private String propDisplayBillsTab;
    private String propDisplayChargesTab;
    private String propDisplayHoldsTab;
    private String propDisplayAccountabilityTab;
    private String propDisplayOrdersTab;
    private String propDisplayDistributionsTab;
    private String propDisplayRoutingsTab;
    private String propDisplayBookingsTab;
    private String propDisplayOutreachTab;
    private String propDisplayInterestsTab;
    private String propDisplayHistoriesTab;
    private String propDisplaySuspendsTab;
    private String propDisplaySelectionlistsTab;
    private String propDisplayDecisionsTab;
    private String propDisplayUsergroupsTab;
    private String propShowDisplayUGRPBillsHelper;
    private String propShowDisplayUGRPChargesHelper;
    private String propShowDisplayUGRPHoldsHelper;
    private String propShowDisplayCreditHistoryHelper;

    /**
     *  Default constructor.
     */
    public DisplayUserState(){}
    /**
     *  This constructor is needed to tell the state if we arrived at this point from a certain other state.
     */
    public DisplayUserState(int callingState){
        // Kept for addButtons and for the handler of button 10008, which act only when the value
        // is 39.
        calledFrom = callingState;
    }

    /**
     * The order of steps matters. isHelperState and iGetUser have to be set before
     * getPropertyDefaults, whose setDisplayOptions writes the stack values that the first
     * getUserDetails sends. Helpers and folders have to exist before drawScreen.
     */
    protected void startState(){
        // Read before getPropertyDefaults, which loads the charge-history property only when this
        // is true.
        configuredForLoanHistory = ConfigLib.isConfiguredToOne("_CFG_LOAN_HISTORY");
        // Running under DisplayUserWizard makes this the wizard's own screen. Any other wizard
        // means the state was started as a helper.
        if (Clib.strEqual(getAssociatedWizard(), "Wizards.workflows.Circwfs.DisplayUserWizard")){
            isHelperState = false;
        }
        else{
            isHelperState = true;
        }
        // GetUserImpl is an inner class, so its request building reads this state's property
        // fields and flags directly.
        iGetUser = new GetUserImpl(stack);
        if (isHelperState){
            setScreenTitle("$<display_user>");
            // Passing true also clears the user id. The override of clearScreen below then
            // reapplies the display options.
            iGetUser.clearScreen(true);
        }
        getPropertyDefaults();
        // A helper fetches the user at once and closes if nothing is found. The standalone screen
        // always draws and waits for an id to be entered.
        boolean needToDraw = true;
        if (isHelperState) {
            needToDraw = iGetUser.getUserDetails();
        }
        if (needToDraw) {
            if (!isHelperState) {
                // Helpers exist only on the standalone screen. updateHelpers runs right after
                // adding them so their editable state matches the stack as it stands.
                addHelpers();
                updateHelpers();
            }

            addFolders();
            addButtons();
            DisplayUserScreen dus = new DisplayUserScreen();
            dus.setHelper(isHelperState);
            dus.setIGetUser(iGetUser);
            drawScreen(dus, true);
            focusSimpleDataField(iGetUser.getUserIDField());
            // With PROP_USERDISP_LOOKUP_FIRST set to "Y", the lookup helper opens over the screen
            // that was just drawn, on the standalone screen only.
            if (!isHelperState && Clib.strEqual(getProperty("PROP_USERDISP_LOOKUP_FIRST"), "Y"))  {
                startActionHelper(new LookupUserHelperState(PRINTUSERCARD_HELPER, iGetUser));
            }
            // A helper reaches this point only after a successful fetch, so printing is enabled.
            // The standalone screen enables printing only once a user is found.
            enablePrintMenu(isHelperState);
            enablePrintToolbarButton(isHelperState);
        }
        else {
            // Reached only in helper mode, when getUserDetails returned false.
            close();
        }
    }

    /**
     * Caches the helper and tab properties, then pushes the display options to the stack.
     * addHelpers and addFolders test only these cached fields.
     */
    protected void getPropertyDefaults(){
        propShowPayBillsHelper = getProperty("PROP_USERDISP_PAYBILL_NS");
        propShowModifyUserHelper = getProperty("PROP_USERDISP_MODIFY_NS");
        propShowDisplayUGRPBillsHelper = getProperty("PROP_USERDISP_UGRP_BILL_NS");
        propShowDisplayUGRPChargesHelper = getProperty("PROP_USERDISP_UGRP_CHARGE_NS");
        propShowDisplayUGRPHoldsHelper = getProperty("PROP_USERDISP_UGRP_HOLD_NS");
        propShowDisplayCreditHistoryHelper = getProperty("PROP_USERDISP_CREDIT_HIST");
        if (configuredForLoanHistory) {
            // Left null when loan history is off. setDisplayOptions and addFolders read this field
            // only under the same flag.
            propDisplayChargeHistoryTab = getProperty("PROP_USERDISP_CHARGEHIST_D");
        }
        propDisplayAddressTab = getProperty("PROP_USERDISP_ADDR_D");
        propDisplayExtInfoTab = getProperty("PROP_USERDISP_EXTNINFO_D");
        propDisplayBillsTab = getProperty("PROP_USERDISP_BILLS_D");
        propDisplayChargesTab = getProperty("PROP_USERDISP_CHARGES_D");
        propDisplayHoldsTab = getProperty("PROP_USERDISP_HOLDS_D");
        propDisplayAccountabilityTab = getProperty("PROP_USERDISP_ACNT_D");
        propDisplayOrdersTab = getProperty("PROP_USERDISP_ORDREQ_D");
        propDisplayDistributionsTab = getProperty("PROP_USERDISP_ORDDIST_D");
        propDisplayRoutingsTab = getProperty("PROP_USERDISP_ROUTING_D");
        propDisplayBookingsTab = getProperty("PROP_USERDISP_BOOKING_D");
        propDisplayOutreachTab = getProperty("PROP_USERDISP_ORCH_FT");
        propDisplayInterestsTab = getProperty("PROP_USERDISP_ORINT_D");
        propDisplayHistoriesTab = getProperty("PROP_USERDISP_ORHIST_D");
        propDisplaySuspendsTab = getProperty("PROP_USERDISP_SUSPTYPE");
        propDisplaySelectionlistsTab = getProperty("PROP_USERDISP_SELLISTOWNER_D");
        propDisplayDecisionsTab = getProperty("PROP_USERDISP_SELECTOR_D");
        propDisplayUsergroupsTab = getProperty("PROP_USERDISP_USERGROUPS_D");


        // Also called from the clearScreen override, so each cleared screen starts again from the
        // configured options rather than from the options last edited.
        setDisplayOptions();
    }

    /**
     * Each section follows the same pattern: copy the tab property, then the library value. The
     * owner or type key is filled only when one specific library is chosen, because ALL_LIBS or an
     * empty value means no library filter.
     */
    protected void setDisplayOptions() {
        if (configuredForLoanHistory) {
            setSimpleData("K7", propDisplayChargeHistoryTab);
        }
        setSimpleData("DD", propDisplayBillsTab);
        // Runs before the library value is read, so that a switch property of "N" first turns the
        // stored value into ALL_LIBS.
        initializeLibraryProperty("PROP_USERDISP_DSPBILL_LIBR", "PROP_USERDISP_DSPBILL_LIBRVAL");
        setSimpleData("BS", getProperty("PROP_USERDISP_DSPBILL_LIBRVAL"));
    
        setSimpleData("DF", propDisplayChargesTab);
        initializeLibraryProperty("PROP_USERDISP_DSPCHG_LIBR", "PROP_USERDISP_DSPCHG_LIBRVAL");
        setSimpleData("dM", getProperty("PROP_USERDISP_DSPCHG_LIBRVAL"));
        // Example: with "dM" equal to "ALL_LIBS", "dJ" is not set here and keeps whatever it held.
        // getUserDetails deletes it later for that case.
        if (!Clib.strEqual(getSimpleData("dM"), "ALL_LIBS") && !Clib.strEqual(getSimpleData("dM"), "") ) {
            setSimpleData("dJ", getProperty("PROP_USERDISP_DSPCHGOWN"));
        }

        setSimpleData("DG", propDisplayHoldsTab);
        initializeLibraryProperty("PROP_USERDISP_DSPHLD_LIBR", "PROP_USERDISP_DSPHLD_LIBRVAL");
        setSimpleData("HR", getProperty("PROP_USERDISP_DSPHLD_LIBRVAL"));
        if (!Clib.strEqual(getSimpleData("HR"), "ALL_LIBS") && !Clib.strEqual(getSimpleData("HR"), "") ) {
            setSimpleData("HS", getProperty("PROP_USERDISP_DSPHLDTYPE"));
        }

        // "bg" receives the library switch property here, but getUserDetails overwrites "bg" with
        // "Y" or "N" from the "bh" value before every send.
        initializeLibraryProperty("PROP_USERDISP_DSPBKG_LIBR",
                "PROP_USERDISP_DSPBKG_LIBRVAL");
        setSimpleData("bh", getProperty("PROP_USERDISP_DSPBKG_LIBRVAL"));
        if (!Clib.strEqual(getSimpleData("bh"), "ALL_LIBS") && !Clib.strEqual(getSimpleData("bh"), "") ) {
            setSimpleData("bg", getProperty("PROP_USERDISP_DSPBKG_LIBR"));
        }

        // These dates are checked by DataTypeDateTime.validateDateRange when options button 504 is
        // pressed.
        setSimpleData("bk", getProperty("PROP_USERDISP_DSPBKG_START_DATE"));
        setSimpleData("bl", getProperty("PROP_USERDISP_DSPBKG_END_DATE"));

        setSimpleData("DP", propDisplayOrdersTab);

        setSimpleData("dd", propDisplayDistributionsTab);
        initializeLibraryProperty("PROP_USERDISP_DSPACQ_LIBR",
                "PROP_USERDISP_DSPACQ_LIBR_VAL");
        String currentAcquisitionsLibrary = getProperty("PROP_USERDISP_DSPACQ_LIBR_VAL");
        // In a multi-library setup, a specific library is kept, and ALL_LIBS or an empty value
        // removes "QT". getUserDetails repeats this same test before sending.
        if (Clib.strEqual(ConfigLib.getConfig("_CFG_MULTI"), "1")) {
            if (!Clib.strEqual(currentAcquisitionsLibrary, "")
                    && !Clib.strEqual(currentAcquisitionsLibrary, "ALL_LIBS")) {
                setSimpleData("QT", currentAcquisitionsLibrary);
            } else {
                deleteSimpleData("QT");
            }
        } else {
            // single library installations use the library already set.
            setSimpleData("QT", getSimpleData("FE"));
        }
    
        setSimpleData("d8", propDisplayOutreachTab);

        setSimpleData("d6", propDisplayInterestsTab);

        setSimpleData("d7", propDisplayHistoriesTab);

        initializeLibraryProperty("PROP_USERDISP_ORCHUSER_LIBR", "PROP_USERDISP_ORCHUSER_LIBRVAL");
        setSimpleData("vR", getProperty("PROP_USERDISP_ORCHUSER_LIBRVAL"));

        // When the suspension property is "N", "Bq" and "Bs" are not touched, so any earlier
        // values stay on the stack.
        if (!Clib.strEqual(propDisplaySuspendsTab, "N")){
            setSimpleData("Bq", propDisplaySuspendsTab);
            initializeLibraryProperty("PROP_USERDISP_DSPSUSP_LIBR", "PROP_USERDISP_DSPSUSP_LIBRVAL");
            setSimpleData("Bs", getProperty("PROP_USERDISP_DSPSUSP_LIBRVAL"));
        }

        // Set only under _CFG_ACQUISITION_SELECTIONLIST. A value of "Y" removes the "A8" owner,
        // any other value except "N" becomes the "A8" owner itself, and "N" leaves "R4" and "A8"
        // as they were. Example: "Y" sets "R4" to "Y" and deletes "A8".
        if (Clib.strEqual(ConfigLib.getConfig("_CFG_ACQUISITION_SELECTIONLIST"), "1")) {
            String selectionsOwner = propDisplaySelectionlistsTab;
            setSimpleData("r4", propDisplaySelectionlistsTab);
            if (!Clib.strEqual(selectionsOwner, "N")) {
                setSimpleData("R4", "Y");
                if (Clib.strEqual(selectionsOwner, "Y")) {
                    deleteSimpleData("A8");
                } else {
                    setSimpleData("A8", selectionsOwner);
                }
            }
            // Written whatever its value, including "N", whenever the selection-list configuration
            // is on.
            setSimpleData("R2", propDisplayDecisionsTab);
        }


    }

    /**
     * Rewrites the value property only when the switch property is exactly "N". Otherwise the
     * stored library value is kept as it is.
     */
    private void initializeLibraryProperty(String propId,
                                           String libraryValueId) {

        if (Clib.strEqual(getProperty(propId), "N")) {
            setProperty(libraryValueId, "ALL_LIBS");
        }
    }

    @Override
    public void remapWindow() {
        // Runs when a helper or child state returns. The type of the returning state decides
        // whether and how the user is fetched again.
        StateObject returning = getReturnedFromState();
        // A lookup that set "wh" to "Y", or any return from ModifyUserState or PayBillsState, does
        // a full clear and refetch. It then refreshes the helpers and turns printing on or off
        // according to whether a user was found.
        if ((returning instanceof LookupUserHelperState && Clib.strEqual(getSimpleData("wh"), "Y"))||(returning instanceof ModifyUserState)||(returning instanceof PayBillsState)) {
            iGetUser.clearScreen(true);
            boolean userFound = iGetUser.getUserDetails();
            updateHelpers();
            enablePrintMenu(userFound);
            enablePrintToolbarButton(userFound);
        } else if ((returning instanceof LookupUserHelperState) && !missingRequiredSimpleData("UO")) {
            iGetUser.getUserDetails();
        } else if (returning instanceof MultipleUserSelectionState) {
            // After a multiple-user selection, "wa" equal to "Y" fetches the chosen user, and
            // anything else drops "UO". Either way the helpers, buttons and screen are brought up
            // to date.
            if (Clib.strEqual(getSimpleData("wa"), "Y")) {
                iGetUser.getUserDetails();
            } else {
                clearSimpleData("UO");
            }
            updateHelpers();
            updateButtons();
            refreshScreen();
        }
        // The base remap runs last, after the stack has been updated for the returning state.
        super.remapWindow();
    }

    /**
     * Button ids 10003, 10015, 10008 and 10009 are matched again in handleUserAction. 10009 is
     * added in both modes and serves as the dismiss button.
     */
    protected void addButtons() {
        if (!isHelperState) {
            // when we are a screen and not a helper
            addNextStep(10003,"$<display_this_user_button>");
            addNextStep(10015,"$<display_another_user_button>");
            updateButtons();
        } else {
			// The return button is added only for a helper built with calledFrom 39 inside
			// CheckOutWizard, and it becomes the default button.
			if (calledFrom == 39 &&
                    Clib.strEqual(getAssociatedWizard(), "Wizards.workflows.Circwfs.CheckOutWizard")) {
		        addNextStep(10008, "$<return_to_checkout_button>");
		        setDefaultButton(10008);
            }
        }
        addNextStep(10009,"$<nsbutton_close:u>");
        setDismissButton(10009);
    }

    /*
    * Helper method to enable/disable search and another user buttons.
    */
    protected void updateButtons() {
        // Exactly one of the two buttons is editable. With "UO" missing, the search button 10003
        // is active and default; once "UO" is present, 10015 takes its place.
        if (missingRequiredSimpleData("UO")) {
            setNextStepEditable(10015, false);
            setNextStepEditable(10003, true);
            setDefaultButton(10003);
        } else {
            setNextStepEditable(10003, false);
            setNextStepEditable(10015, true);
            setDefaultButton(10015);
        }
    }


    protected void addHelpers() {
        // Each helper is added only when its property is "Y", and the three group helpers also
        // need _CFG_FAMILY_CARD. updateHelpers still passes helpers that were not added here to
        // setHelperEditable.
        if (Clib.strEqual(getProperty("PROP_USERDISP_LOOKUP_H"), "Y")){
            addActionHelper(LOOKUPUSER_HELPER, "1lookusr", "$<circ_all_wfs3_balloon>");
        }
        if (Clib.strEqual(propShowPayBillsHelper, "Y")) {
            addActionHelper(PAYBILLS_HELPER, "1paybill", "$<circ_all_wfs4_balloon>");
        }
        if (Clib.strEqual(propShowModifyUserHelper, "Y")) {
            addActionHelper(MODIFYUSER_HELPER, "1usrmod", "$<user_mod_wfsf_balloon>");
        }
        if (ConfigLib.isConfiguredToOne("_CFG_FAMILY_CARD")) {
            if (Clib.strEqual(propShowDisplayUGRPBillsHelper, "Y")) {
                addActionHelper(DSPUGRPBILLS_HELPER, "0dispusergroupbills", "$<dsp_ugrp_bills>");
            }
            if (Clib.strEqual(propShowDisplayUGRPChargesHelper, "Y")) {
                addActionHelper(DSPUGRPCHARGES_HELPER, "0dispusergroupcharges", "$<dsp_ugrp_charges>");
            }
            if (Clib.strEqual(propShowDisplayUGRPHoldsHelper, "Y")) {
                addActionHelper(DSPUGRPHOLDS_HELPER, "0dispusergroupholds", "$<dsp_ugrp_holds>");
            }
        }

        if (Clib.strEqual(propShowDisplayCreditHistoryHelper, "Y")) {
            addActionHelper(DSPCREDIT_HIST_HELPER, "1dispcredithist", "$<display_full_transaction_history>");
        }

        if (Clib.strEqual(getProperty("PROP_USERDISP_PRINTUSER_H"), "Y")) {
            addActionHelper(PRINTUSER_HELPER, "print", "$<P919>");
        }

        if (Clib.strEqual(getProperty("PROP_USERDISP_PRINTUSERCARD_H"), "Y")) {
            addActionHelper(PRINTUSERCARD_HELPER, "PrintLabels", "$<print_user_card>");
        }

    }

    /*
	 * Dynamically appropriately enables and disables the helpers
	 */
	private void updateHelpers() {
		boolean exists;
		
		// Pay bills is enabled only when "UI" is present and not "0". For example, a "UI" of "0"
		// disables it.
		exists = (missingRequiredSimpleData("UI") || Clib.strEqual(getSimpleData("UI"), "0")) ?  false : true;
		setHelperEditable(PAYBILLS_HELPER, exists);
		
		// Modify, credit history and print user all follow isUserDefined.
		exists = iGetUser.isUserDefined();
		setHelperEditable(MODIFYUSER_HELPER, exists); 
        setHelperEditable(DSPCREDIT_HIST_HELPER, exists);
		// Lookup is always enabled on the standalone screen. In helper mode it is enabled only
		// while "UO" is missing.
		setHelperEditable(LOOKUPUSER_HELPER, !isHelperState || missingRequiredSimpleData("UO"));
		// print user is available as long as there is a user defined.
		setHelperEditable(PRINTUSER_HELPER, exists);
		// The print-card helper is toggled only when that helper was added through its property.
		if (Clib.strEqual(getProperty("PROP_USERDISP_PRINTUSERCARD_H"), "Y")) {
			setHelperEditable(PRINTUSERCARD_HELPER, exists);
		}

	}

    /**
     *  Sets the topmost tab and adds all of the standard tabs looking at config and preferences to decide
     *  what to display and if the tab is selected or not.
     */
    protected void addFolders() {
        // 0 means no override, so the tab named by PROP_USERDISP_DEFAULT_D, or else the summary
        // tab, is shown on top.
        addFolders(0);
    }

    /**
     *  Sets the topmost tab and adds all of the standard tabs looking at config and preferences to decide
     *  what to display and if the tab is selected or not. A non-zero topMostTab overrides the default tab.
     */
    protected void addFolders(int topMostTab) {
        // Folder ids are distinct powers of two. topTab takes the id of the added folder whose
        // name matches the default property, and stays 0 when no added folder matches.
        int topTab = 0;
        String defaultTab = getProperty("PROP_USERDISP_DEFAULT_D");

        // Summary is the only folder added without any condition, which makes it a safe fallback
        // top tab.
        addFolder(1, "$<summary:u>");
        if (Clib.strEqual(defaultTab, "SUMMARY")) {
            topTab = 1;
        }

        if (Clib.strEqual(propDisplayAddressTab, "Y")) {
            addFolder(2, "$<addrs:u>");
            if (Clib.strEqual(defaultTab, "ADDRESSES")) {
                topTab = 2;
            }
        }

        if (Clib.strEqual(propDisplayExtInfoTab, "Y")) {
            addFolder(4, "$<ext_info_s:c>");
            if (Clib.strEqual(defaultTab, "EXTENDEDINFO")) {
                topTab = 4;
            }
        }

        if (!Clib.strEqual(propDisplayBillsTab, "N")) {
            addFolder(8, "$<bills:u>");
            if (Clib.strEqual(defaultTab, "BILLS")) {
                topTab = 8;
            }
        }

        if (!Clib.strEqual(propDisplayChargesTab, "N")) {
            addFolder(16, "$<checkouts:u>");
            if (Clib.strEqual(defaultTab, "CHECKOUTS")) {
                topTab = 16;
            }
        }

        if (!Clib.strEqual(propDisplayHoldsTab, "N")) {
            addFolder(32, "$<holds:u>");
            if (Clib.strEqual(defaultTab, "HOLDS")) {
                topTab = 32;
            }
        }

        if (!Clib.strEqual(propDisplaySelectionlistsTab, "N") &&
            ConfigLib.isConfiguredToOne("_CFG_ACQUISITION_SELECTIONLIST")) {
            addFolder(32768, "$<selections:u>");
            if (Clib.strEqual(defaultTab, "SELECTIONS")) {
                topTab = 32768;
            }
        }

        // The decisions folder depends on its property alone, with no configuration check.
        if (!Clib.strEqual(propDisplayDecisionsTab, "N")) {
            addFolder(65536, "$<decisions:u>");
            if (Clib.strEqual(defaultTab, "DECISIONS")) {
                topTab = 65536;
            }
        }

        if (Clib.strEqual(propDisplayAccountabilityTab, "Y") &&
            ConfigLib.isConfiguredToOne("_CFG_ACCOUNTABILITY")) {
            addFolder(256, "$<accountability:u>");
            if (Clib.strEqual(defaultTab, "ACCOUNTABILITY")) {
                topTab = 256;
            }
        }

        if (!Clib.strEqual(propDisplayOrdersTab, "N") &&
            ConfigLib.isConfiguredToOne("_CFG_ACQUISITIONS")) {
            addFolder(1024, "$<order_requests_s:u>");
            if (Clib.strEqual(defaultTab, "ORDERREQUESTS")) {
                topTab = 1024;
            }
        }

        if (!Clib.strEqual(propDisplayDistributionsTab, "N") &&
            ConfigLib.isConfiguredToOne("_CFG_ACQUISITION_SELECTIONLIST")) {
            addFolder(512, "$<distributions:u>");
            if (Clib.strEqual(defaultTab, "DISTRIBUTIONS")) {
                topTab = 512;
            }
        }

        if (Clib.strEqual(propDisplayRoutingsTab, "Y") &&
            ConfigLib.isConfiguredToOne("_CFG_SERIALS_CONTROL")) {
            addFolder(64, "$<routings:u>");
            if (Clib.strEqual(defaultTab, "ROUTINGS")) {
                topTab = 64;
            }
        }

        if (Clib.strEqual(propDisplayBookingsTab, "Y") &&
            ConfigLib.isConfiguredToOne("_CFG_BOOKING")) {
            addFolder(128, "$<bookings:u>");
            if (Clib.strEqual(defaultTab, "BOOKINGS")) {
                topTab = 128;
            }
        }

        if (ConfigLib.isConfiguredToOne("_CFG_OUTREACH")){
            if (Clib.strEqual(propDisplayOutreachTab, "Y")) {
                addFolder(131072, "$<outreach:u>");
                if (Clib.strEqual(defaultTab, "OUTREACH")) {
                    topTab = 131072;
                }
            }
        }

        // Interests and histories depend on the "vC" value on the stack at the moment folders are
        // built. This is why getUserDetails rebuilds the folders after each successful fetch.
        if (!Clib.strEqual(propDisplayInterestsTab, "N") &&
            Clib.strEqual(getSimpleData("vC"), "Y")) {
            addFolder(2048, "$<interests:u>");
            if (Clib.strEqual(defaultTab, "INTERESTS")) {
                topTab = 2048;
        }
        }

        if (!Clib.strEqual(propDisplayHistoriesTab, "N") &&
            Clib.strEqual(getSimpleData("vC"), "Y")) {
            addFolder(4096, "$<histories:u>");
            if (Clib.strEqual(defaultTab, "HISTORIES")) {
                topTab = 4096;
            }
        }

        if (!Clib.strEqual(propDisplaySuspendsTab, "N")) {
            addFolder(8192, "$<suspension:u>");
            if (Clib.strEqual(defaultTab, "SUSPENSION")) {
                topTab = 8192;
            }
        }

        if (configuredForLoanHistory &&
            Clib.strEqual(propDisplayChargeHistoryTab, "Y")) {
            addFolder(16384, "$<charge_history>");
            if (Clib.strEqual(defaultTab, "CHARGEHISTORY")) {
                topTab = 16384;
            }
        }

        if ((ConfigLib.isConfiguredToOne("_CFG_FAMILY_CARD")) && !Clib.strEqual(propDisplayUsergroupsTab, "N")) {
            addFolder(524288, "$<usergroups:c>");
            if (Clib.strEqual(defaultTab, "USERGROUPS")) {
                topTab = 524288;
            }
        }

        // Example: a default of "HOLDS" with the holds folder shown and topMostTab 0 gives 32. A
        // topMostTab of 4 wins even if folder 4 was not added. With no match and no override, the
        // summary tab 1 is used.
        if (topTab == 0 && topMostTab == 0) {
            setTopTab(1);
        } else {
            if (topMostTab != 0) {
                topTab = topMostTab;
            }
            setTopTab(topTab);
        }
    }

    @Override
    public void refreshScreen() {
        // Helpers are updated on every refresh. Buttons are updated only under DisplayUserWizard,
        // because helper mode never adds 10003 or 10015.
        updateHelpers();
        if (Clib.strEqual(getAssociatedWizard(), "Wizards.workflows.Circwfs.DisplayUserWizard")) {
            updateButtons();
        }
        super.refreshScreen();
    }

    protected void handleUserAction(ActionObject actionObj) {
        switch (getActionType(actionObj)) {

            case ActionObject.ACTION_NEXT_STEP_BUTTON:
                switch (getNextStepActionId(actionObj)) {
                    case 10003:
                        // A fetch happens only when isNewUser is true. Otherwise userFound stays
                        // true and printing is enabled without a server call.
                        boolean userFound = true;
                        fetchScreenData();

                        if (iGetUser.isNewUser()) {
                            // When both "UO" and "Uk" are missing, error 16015 is shown and no
                            // request is sent. If either is present, the screen is cleared and the
                            // user is fetched.
                            if (missingRequiredSimpleData("UO") &&
                                    missingRequiredSimpleData("Uk")) {
                                userFound = false;
                                displayExceptionMessage(16015);
                            } else {
                                iGetUser.clearScreen(true);
                                userFound = iGetUser.getUserDetails();
                            }
                            refreshScreen();
                        }
                        enablePrintMenu(userFound);
                        enablePrintToolbarButton(userFound);
                        break;
                    case 10015:
                        // Clears the user data but keeps the id, rebuilds the folders, and sets
                        // anotherUser so that the next folder click passes false to changeFolder.
                        anotherUser = true;
                        iGetUser.clearScreen(false);

                        // The folders are removed and added again so that those depending on "vC"
                        // or on the default tab are worked out afresh for the next user.
                        removeFolders();
                        addFolders();

                        refreshScreen();
                        focusSimpleDataField(iGetUser.getUserIDField());

                        if (!isHelperState && Clib.strEqual(getProperty("PROP_USERDISP_LOOKUP_FIRST"), "Y"))  {
                            startActionHelper(new LookupUserHelperState(PRINTUSERCARD_HELPER, iGetUser));
                        }
                        enablePrintMenu(false);
                        enablePrintToolbarButton(false);
                        break;
                    case 10008:
                        // Flags the parent lookup helper only for calledFrom 39, which is the same
                        // case in which addButtons added this button.
                        if (calledFrom == 39) {
                            ((LookupUserHelperState) getParentState()).setCancelCallingHelper(true);
                        }
                        close();
                        break;
                    case 10009:
                        close();
                        enablePrintMenu(false);
                        enablePrintToolbarButton(false);
                        break;
                }
                break;
            case ActionObject.ACTION_SCREEN_BUTTON:
                switch (getScreenButtonActionId(actionObj)) {
                    case 504:
                        // fromOptions is set before the fetch so that a failed fetch keeps the
                        // user data. If the dates fail validation, no fetch runs and the flag
                        // stays true until the next getUserDetails.
                        fetchScreenData();
                        fromOptions = true; // we don't want to call clearScreen()
                        // validate the date range.
                        int dwRc = DataTypeDateTime.validateDateRange(getSimpleData("bk"),
                                getSimpleData("bl"),
                                false);
                        // Calls the base refresh directly, skipping this class's helper and button
                        // updates.
                        if (dwRc == 0) { // the range is valid, do the refresh.
                            iGetUser.getUserDetails();
                            super.refreshScreen();

                        } else {
                            // there is something wrong with the input
                            // so dont call the refreshScreen.
                            displayExceptionMessage(dwRc);
                            // focus on the bad one.
                            if ((dwRc != 17994 &&
                                    (dwRc != 18193))) {
                                // this is a problem with the begin date so focus to it.
                                focusSimpleDataField("bk");
                            } else {
                                // this is a problem with the end date, so focus to it.
                                focusSimpleDataField("bl");
                            }
                        }
                        break;
                    case 507:
                        // Loads the current user first, then fetches it and uses the result to
                        // turn printing on or off.
                        iGetUser.getCurrentAPIUser();
                        boolean userFound = iGetUser.getUserDetails();
                        refreshScreen();
                        enablePrintMenu(userFound);
                        enablePrintToolbarButton(userFound);
                        break;
                }
                break;
            case ActionObject.ACTION_FOLDER:
                // The flag is passed inverted. After the another-user button, the first folder
                // change passes false and later ones pass true.
                changeFolder(getFolderActionId(actionObj), !anotherUser);
                if (anotherUser) {
                    anotherUser = false;
                }
                break;
            case ActionObject.ACTION_WINDOW:  // the window may be reentered after the user record is modified.
                switch (getWindowActionId(actionObj)) {
                    case WindowActionObject.WINDOW_ACTION_ACTIVATED: // the current user was modified.  Update it!
                        // The current user is set before refreshCurrent so that the refresh shows
                        // the record as modified.
                        iGetUser.setCurrentAPIUser();
                        refreshCurrent();
                }
                break;
            case ActionObject.ACTION_TABLE_ROW: // a table row was selected, or double clicked on.
                switch (getTableRowActionId(actionObj)) {
                    case TableRowAction.TABLE_ROW_ACTION_SELECT: // Select 'Table ROW'
                        DataList firstRowDL = null;
                        // use whichever table currently has a selected row.
                        if (getSelectedIndex("LE") >= 0) {
                            firstRowDL = getSelected("LE");
                        } else if (getSelectedIndex("LF") >= 0) {
                            firstRowDL = getSelected("LF");
                        } else if (getSelectedIndex("LD") >= 0) {
                            firstRowDL = getSelected("LD");
                        } else if (getSelectedIndex("LN") >= 0) {
                            firstRowDL = getSelected("LN");
                        } else if (getSelectedIndex("Lc") >= 0) {
                            firstRowDL = getSelected("Lc");
                            CurrentUtils cu = new CurrentUtils(stack);
                            cu.addDataToEntry(firstRowDL, 3);
                            cu.setCurrentBooking(firstRowDL);
                        }
                        if (firstRowDL != null) {
                            // Whichever table supplied the row, that row becomes the current item.
                            new NewItemImpl(stack).setCurrentAPIItemFromEntry(firstRowDL);
                        }
                    default:
                }
                break;
            case ActionObject.ACTION_ACTION_HELPER:
                switch (getHelperActionId(actionObj)) {
                    case LOOKUPUSER_HELPER:
                        startActionHelper(new LookupUserHelperState(PRINTUSERCARD_HELPER, iGetUser));
                        break;
                    case PAYBILLS_HELPER:
                        startActionHelper(new PayBillsState());
                        break;
                    case MODIFYUSER_HELPER:
                        // set the folder the user wants displayed, based on the folder that is currently being displayed.
                        int showFolder = -1;
                        if (getTopTab() == 4) {
                            showFolder = 6;
                        } else if (getTopTab() == 2) {
                            showFolder = 5;
                        }
                        startActionHelper(new ModifyUserState(showFolder));
                        break;
                    case (DSPCREDIT_HIST_HELPER):
                        // Uses the same "UO"/"Uk" check as search button 10003 before opening the
                        // credit history glossary helper.
                        if (missingRequiredSimpleData("UO") && missingRequiredSimpleData("Uk")) {
                            displayExceptionMessage(16015);
                        } else {
                            DisplayCreditHistoryHelper dchh = new DisplayCreditHistoryHelper();
                            startGlossaryHelper(dchh);
                        }
                        break;
                    case DSPUGRPBILLS_HELPER:
                        // Each group helper is started as a child state that shares iGetUser, with
                        // a label suffix for its title.
                        startChildState(new DisplayUGRPBillHelper(iGetUser, " ($<bills>)"));
                        break;
                    case DSPUGRPCHARGES_HELPER:
                        startChildState(new DisplayUGRPChargeHelper(iGetUser, " ($<charges>)"));
                        break;
                    case DSPUGRPHOLDS_HELPER:
                        startChildState(new DisplayUGRPHoldHelper(iGetUser, " ($<holds_lc>)"));
                        break;
                    case PRINTUSER_HELPER:
                        startChildState(new PrintUserHelperState(iGetUser));
                        break;
                    case PRINTUSERCARD_HELPER:
                        // The card print gets the current "UO" value together with the template
                        // and preview properties.
                        startChildState(new UserLabelPrint(getSimpleData("UO"),
                                getProperty("PROP_SR_PRINTUSERLABEL_TEMPLATE"),
                                getProperty("PROP_SR_PRINTUSERLABEL_PREVIEW")));
                        break;
                }
                break;
            case ActionObject.ACTION_TRANSPARENT:
                // Runs after an option is edited on screen. It re-derives the dependent keys from
                // the edited library choices, then fetches again without clearing the screen.
                fetchScreenData();
                // no charge library means no charge owner either.
                if (Clib.strEqual("ALL_LIBS", getSimpleData("dM")) || Clib.strEqual("", getSimpleData("dM"))) {
                    deleteSimpleData("dJ");
                } else {
                    if (missingRequiredSimpleData("dJ")) {
                        setSimpleData("dJ", getProperty("PROP_USERDISP_DSPCHGOWN"));
                    }
                }
                // default the holds type again when a hold library is chosen.
                if (Clib.strEqual("ALL_LIBS", getSimpleData("HR")) || Clib.strEqual("", getSimpleData("HR"))) {
                    deleteSimpleData("HS");
                } else {
                    if (missingRequiredSimpleData("HS")) {
                        setSimpleData("HS", getProperty("PROP_USERDISP_DSPHLDTYPE"));
                    }
                }

                // Uses the same owner rule as setDisplayOptions, but without the selection-list
                // configuration check.
                String selectionlistQOwner = getSimpleData("r4");
                if (!Clib.strEqual(selectionlistQOwner, "N")) {
                    setSimpleData("R4", "Y");
                    if (Clib.strEqual(selectionlistQOwner, "Y")) {
                        deleteSimpleData("A8");
                    } else {
                        setSimpleData("A8", selectionlistQOwner);
                    }
                }

                fromOptions = true; // we don't want to call clearScreen()
                removeList("LD");
                iGetUser.getUserDetails();
                // Calls the base refresh directly, so the helpers and buttons are not updated
                // here.
                super.refreshScreen();
                break;
        }
    }

    /**
     * Indicate that this state supports printing
     */
    @Override
    public boolean isSupported() {
        // Declares print support. The print menu and toolbar button are still turned on and off
        // separately through enablePrintMenu and enablePrintToolbarButton.
        return true;
    }

    /**
     * Create the print template.
     */
    public VelsanixScreenPrintTemplate getPrintTemplate() {
        // Builds a new template on each call.
        return new UserInformationPrintTemplate();
    }

    private void displayError(int exceptionCode) {
        // A message in "MA" takes precedence. The exception code is shown only when "MA" is
        // absent.
        if (isSimpleDataPresent("MA")) {
            displayErrorMessage(getSimpleData("MA"));
        } else {
            displayExceptionMessage(exceptionCode);
        }
    }

    /**
     * Gets the user data into the screen. <br>
     * This class is derived from
     * <b>NewUserImpl</b> and inherits all its methods as well.
     */
    class GetUserImpl extends NewUserImpl implements INewUser {

        /**
         * Constructor
         *
         * @param stack the current user's stack
         */
        public GetUserImpl(StackSpace stack) {
            super(stack);
        }

        /**
         * Formats a request to the server for the data describing the user
         * and stores the result on the stack.
         *
         * @return true if successful and false if unsuccessful
         */
        @Override
        public boolean getUserDetails() {
            // Returns true only when the final rc is 0 or less. The request is built from the
            // display options on the stack, then "eR" is sent in a loop that repeats only after a
            // successful previous-id lookup.
            boolean getUserSucces = false;

            //  set the default user library if one has not yet been assigned.
            if (missingRequiredSimpleData("UM")) {
                // Example: if the property holds "ALL", it is stored here and then cleared by the
                // next test, so no "UM" is sent.
                setSimpleData("UM", DisplayUserState.this.getProperty("PROP_SR_USERLOOKUP_LIBR_D"));
            }
            // if the UM  is set to ALL then don't send it in
            if (Clib.strEqual(getSimpleData("UM"), "ALL")) {
                clearSimpleData("UM");
            }
            // tell the server which folders are displayed
            setSimpleData("gx", propDisplayAccountabilityTab);
            setSimpleData("DK", propDisplayAddressTab);
            setSimpleData("Dn", propDisplayBookingsTab);
            setSimpleData("Dz", propDisplayRoutingsTab);
            setSimpleData("de", propDisplayExtInfoTab);
            setSimpleData("d8", propDisplayOutreachTab);
            setSimpleData("P1", "D"); //'D' indicates the request is from DisplayUser
            // default the owner flags so we'll return all bills/charges
            // for any given library.
            if (Clib.strEqual(getSimpleData("BS"), "ALL_LIBS") || Clib.strEqual(getSimpleData("BS"), "")) {
                setSimpleData("BR", "N");    //don't return <ownerbilllib>
                deleteSimpleData("BS");
            } else {
                if (!missingRequiredSimpleData("BS")) {
                    setSimpleData("BR", "Y");  //do return <ownerbilllib> library
                }
            }
            // If the checkout library is ALL_LIBS or empty, don't send
            // the charge library & charge owner.
            if (Clib.strEqual(getSimpleData("dM"), "ALL_LIBS") || Clib.strEqual(getSimpleData("dM"), "")) {
                setSimpleData("dK", "N"); //don't return <ownerchargelib> library
                deleteSimpleData("dM");
                deleteSimpleData("dJ");
            } else {
                if (!missingRequiredSimpleData("dM")) {
                    setSimpleData("dK", "Y");  //do return <ownerchargelib> library
                }
            }
            // If the booking library is ALL_LIBS or empty, don't send
            // the booking library.
            if (Clib.strEqual(getSimpleData("bh"), "ALL_LIBS") || Clib.strEqual(getSimpleData("bh"), "")) {
                setSimpleData("bg", "N");    //don't return <ownerbookinglib>
                deleteSimpleData("bh");
            } else {
                if (!missingRequiredSimpleData("bh")) {
                    setSimpleData("bg", "Y");  //do return <ownerbookinglib> library
                }
            }
            // If the hold library is ALL_LIBS or empty, don't send
            // the hold library & hold type.
            if (Clib.strEqual(getSimpleData("HR"), "ALL_LIBS") || Clib.strEqual(getSimpleData("HR"), "")) {
                setSimpleData("HQ", "N"); //don't return <ownerholdlib> library.
                deleteSimpleData("HR");
                deleteSimpleData("HS");
            } else {
                if (!missingRequiredSimpleData("HR")) {
                    setSimpleData("HQ", "Y");  //do return <ownerholdlib> library.
                }
            }
            // "QT" is recomputed with the same rule as in setDisplayOptions, so a value edited on
            // screen is honoured in multi-library setups.
            String a_ElibId = getSimpleData("QT");
            if (Clib.strEqual(ConfigLib.getConfig("_CFG_MULTI"), "1")) {
                if (a_ElibId != null && !Clib.strEqual(a_ElibId, "") &&
                        !Clib.strEqual(a_ElibId, "ALL_LIBS")) {
                    setSimpleData("QT", a_ElibId);
                } else {
                    deleteSimpleData("QT");
                }
            } else {
                setSimpleData("QT", getSimpleData("FE"));
            }
            if (Clib.strEqual(getSimpleData("vR"), "ALL_LIBS") || Clib.strEqual(getSimpleData("vR"), "")) {
                setSimpleData("vQ", "N"); //don't return <ownerouthuserlib> library.
                deleteSimpleData("vR");
            } else {
                if (!missingRequiredSimpleData("vR")) {
                    setSimpleData("vQ", "Y");  //do return <ownerouthuserlib> library.
                }
            }
            if (Clib.strEqual(getSimpleData("Bs"), "ALL_LIBS") || Clib.strEqual(getSimpleData("Bs"), "")) {
                setSimpleData("Br", "N");    //don't return <ownersuspendlib>
                deleteSimpleData("Bs");
            } else {
                if (!missingRequiredSimpleData("Bs")) {
                    setSimpleData("Br", "Y");  //do return <ownersuspendlib> library
                }
            }

            setSimpleData("By", "Y");

            // The usergroups request flag is sent only under _CFG_FAMILY_CARD, the same condition
            // that addFolders uses for the usergroups folder.
            if (ConfigLib.isConfiguredToOne("_CFG_FAMILY_CARD")) {
		        setSimpleData("P0", "Y"); // create the usergroups folder.
            }
            // the request is repeated when the entered id was found as a previous user id.
            int rc = 0;
            // The loop runs once unless rc 2 leads to a match on a previous id, which sets
            // keepTrying and sends "eR" again.
            boolean keepTrying = true;
            while (keepTrying) {
                keepTrying = false; // assume failure until success

                // Date keys that are missing or empty are deleted before each send, including
                // retries.
                if (missingRequiredSimpleData("bk")) {
                    deleteSimpleData("bk");
                }
                if (missingRequiredSimpleData("bl")) {
                    deleteSimpleData("bl");
                }

                // The "LA" list is removed before every send, including retries.
                removeList("LA");
                rc = sendCommand("eR");
                if (rc == 0) {
                    // some non-fatal warning may still have been returned.
                    // display those before continuing.
                    if ((!missingRequiredSimpleData("MA")) &&
                            (!missingRequiredSimpleData("DT")) &&
                            (Ulib.atoi(getSimpleData("DT")) == 1)) {
                        DisplayUserState.this.displayError(rc);
                    }
                    for (int i = 0; i < getListSize("LZ"); i++) {
                        DataList currentDL = getListEntry("LZ", i);
                        Enumeration allData = currentDL.elements();
                        StringBuffer enumBuff = new StringBuffer();
                        while (allData.hasMoreElements()) {
                            SimpleData currentSD = (SimpleData) allData.nextElement();
                            enumBuff.append(currentSD + "^");
                        }
                    }
                    for (int i = 0; i < getListSize("LY"); i++) {
                        DataList currentDL = getListEntry("LY", i);
                        Enumeration allData = currentDL.elements();
                        StringBuffer enumBuff = new StringBuffer();
                        while (allData.hasMoreElements()) {
                            SimpleData currentSD = (SimpleData) allData.nextElement();
                            enumBuff.append(currentSD + "^");
                        }
                    }
                    //convert the credit history
                    for (int i = 0; i < getListSize("LN"); i++) {
                        DataList currentDL = getListEntry("LN", i);
                        if (Clib.strEqual(getEntryData(currentDL, "am"), "0")) {
                            setEntryData(currentDL, "am", "$<suspension:u>");
                        } else {
                            setEntryData(currentDL, "am", "$<CREDIT_DESC>");
                        }
                    }

                    // Example: "A1" equal to "12" and "B6" equal to "3" give "a1" equal to "12/3".
                    for (int i = 0; i < getListSize("l0"); i++) {
                        DataList currentDL = getListEntry("l0", i);
                        StringBuffer concatCOI = new StringBuffer(getEntryData(currentDL, "A1"));
                        concatCOI.append("/"); // separate the coi display by '/'
                        concatCOI.append(getEntryData(currentDL, "B6"));
                        setEntryData(currentDL, "a1", concatCOI.toString());
                    }


                    // "DU" is sent only when "4c" is present. A positive code from it is shown but
                    // does not change rc.
                    if (!missingRequiredSimpleData("4c")) {
                        int duRc = sendCommand("DU");
                        if (duRc > 0){
                            DisplayUserState.this.displayExceptionMessage(duRc);
                        }
                    }
                } else if (rc == 2) {
                    // try the entered id as a previous user id
                    rc = findUserByPreviousId(2);
                    // An rc of 0 here warns unless "EB" is "IDAC", then retries. 18334 opens the
                    // selection state and is reset to 0, so remapWindow handles the choice. Any
                    // other code falls through to the error below.
                    if (rc == 0) {
                        if (!"IDAC".equals(getSimpleData("EB"))) {
                            DisplayUserState.this.displayWarningMessage("$(18333)");
                        }
                        keepTrying = true;
                    } else if (rc == 18334) {
                        DisplayUserState.this.startActionHelper(new MultipleUserSelectionState());
                        rc = 0;
                    }
                }
                // Any error other than 898 clears the user data but keeps the id, unless the fetch
                // came from the options. With 898, the error is shown and the data is kept.
                if (rc != 0) {
                    DisplayUserState.this.displayError(rc);
                    if (rc != 898 && !DisplayUserState.this.fromOptions) {
                        clearScreen(false);      // clear the user data but not the user id.
                    }
                }
            }

            //only create the folders when a valid user existed.
            if (rc <= 0) {
                // rc is also 0 after 18334, so the current user is set and the folders are rebuilt
                // even while the selection state is still open.
                setCurrentUser();
                // Skipped while the state has no folders. Otherwise the current top tab is passed
                // as the override, so the folders depending on "vC" are recomputed and the same
                // tab stays on top.
                if (DisplayUserState.this.folders != null) {
                    int tabPosition = DisplayUserState.this.getTopTab();
                    DisplayUserState.this.removeFolders();
                    DisplayUserState.this.addFolders(tabPosition);
                }
                getUserSucces = true;
            }
            // Reset on every path through this method, so the next fetch clears the screen on
            // error unless the flag is set again.
            if (DisplayUserState.this.fromOptions){
              DisplayUserState.this.fromOptions = false;
            }
            return getUserSucces;
        }

        @Override
        public void clearScreen(boolean clearUserID) {
            // The base clear runs first, then setDisplayOptions restores the library filters that
            // the request building above may have deleted.
            super.clearScreen(clearUserID);
            DisplayUserState.this.setDisplayOptions();
        }
    }

}
