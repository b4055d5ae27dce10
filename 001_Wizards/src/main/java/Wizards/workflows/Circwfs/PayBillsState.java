/*
 * Runs a bill-payment screen inside a wizard. It loads a user, takes either one total amount or
 * per-bill amounts in the "LF" bill list, sends each payment with the "fL" command, and then
 * switches the screen into review mode. The inner GetUserImpl looks the user up with "fl" and may
 * open an alert or user-group status child state before the bills are set up; handleUserAction
 * routes helper, button, window and table events to the right step. The steps share state through
 * the stack's simple data ("w10" mirrors review mode, plus "BA", "BE", "BM", "BN" and "UO"), so
 * the clearing helpers must run before a new user or a new payment. For user groups,
 * PayUGRPBillHelper fills two maps that payUGRPBills walks, paying each user in turn and summing
 * the totals.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.PayBillsScreen;

import Wizards.shared.ReceiptPrintImpl;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.graphics.VelsanixTable;
import com.velsanix.platform.graphics.Table;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.ScanToken;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.TableRowAction;
import com.velsanix.platform.wizard.WindowActionObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * State that pays outstanding (multiple) bills in an SRUSERFINE list
 */
public class PayBillsState extends StateObject {

    /**
     * Helper ids passed to addActionHelper and matched in the ACTION_ACTION_HELPER branch of
     * handleUserAction. The first three are added only outside helper mode. PAYUGRPBILLS_HELPER is
     * added only when "_CFG_FAMILY_CARD" is configured to one and its property is "Y".
     */
    public static final int LOOKUPUSER_HELPER = 1;
    public static final int DISPLAYUSER_HELPER = 2;
    public static final int RENEWPRIV_HELPER = 3;
    public static final int PAYUGRPBILLS_HELPER = 4;


    /**
     * Next-step ids. 1 is the "pay more bills" button, which updateButtons enables only in review
     * mode with "BN" present. 3 is the return button, added when getWizardButtonName yields a
     * label. The other buttons use the literal ids 10014, 10003, 10015 and 10009.
     */
    public static final int NEXT_STEP_ACTION_PAY_SAME_USER = 1;
    public static final int NEXT_STEP_ACTION_STATE = 3;

    //one object for looking up and holding the current user
    protected INewUser iGetUser = null;

    /**
     * Read from the PROP_SR_ properties in helper mode and from the PROP_PAYINGBILLS_ properties
     * otherwise. Written to "BE" and "z2" at start, whenever clearBillData runs, and onto every
     * "LF" entry by initializeBillsList.
     */
    protected String defaultPaymentType;
    protected String defaultCreditReason;
    /**
     * Reset to an empty string by GetUserImpl.clearScreen when the user is cleared.
     */
    protected String currentItemId               = "";
    /**
     * True once a payment has gone through. It is kept in step with "w10" = "Y", so startState can
     * restore review mode from the stack after the screen is rebuilt.
     */
    protected boolean reviewState                = false;
    /**
     * Caller code, -1 when the constructor is given none. getWizardButtonName compares it with
     * fixed values to pick the label of the return button.
     */
    protected int calledFrom                     = -1;
    protected String completionMessage;
    /**
     * Set in startState only when the associated wizard is not PayingBillsWizard and a user id is
     * already entered. It picks the PROP_SR_ properties, hides the user helpers and the
     * another-user button, and focuses the amount field instead of the user id.
     */
    protected boolean helperState                = false;
    /**
     * Static, so every instance shares one array, built once by initEntryDataCodes. It names the
     * eleven codes moved between an "LF" entry and simple data around each "fL" call.
     */
    protected static String [] entryDatacodes;
    /**
     * listSelected and totalPayment are set by checkPaymentData. payBillsPartB goes ahead with a
     * payment only when exactly one of them is true.
     */
    protected boolean listSelected               = false;
    protected boolean totalPayment               = false;
    /**
     * Makes getWizardButtonName choose action labels such as renew or checkout instead of "return
     * to" labels.
     */
    private boolean statusState                  = false;
    //store user id : user bill list pairs.
    private HashMap ugrpPayBillsHash;
    //store user id : user balance info pairs.
    private HashMap ugrpTotalBillHash;
    //set while paying user group bills
    private boolean ugrpPayments                 = false;

    //the total payment amount of the user in each step.
    private double userTotalPayment;
    //the total change amount of the user in each step.
    private double userTotalChange;

    /**
     * The four codes copied from simple data into the new "LM" element that sendAndDisplayPayment
     * appends to an entry for each successful payment.
     */
    protected static final String[] paymentDataCodes = {
            "BA", "BL", "BE", "BH"
    };

    public PayBillsState() {
        // Every constructor calls this so the shared code array exists before any payment loop
        // runs.
        initEntryDataCodes();
    }

    public PayBillsState(boolean statusState) {
        this.statusState = statusState;
        initEntryDataCodes();
    }

    public PayBillsState(int calledFrom, boolean statusState) {
        this.calledFrom = calledFrom;
        this.statusState = statusState;
        initEntryDataCodes();
    }

    /** ask for user id
     */
    protected void startState() {
        // Bound to this state's stack, so user lookups read and write the same simple data as the
        // payment code.
        iGetUser = new GetUserImpl(stack);
        // Restores review mode from "w10", so reopening the state after a payment shows the review
        // layout.
        reviewState = Clib.strEqual(getSimpleData("w10"),"Y");

        boolean proceed = true;
        // The short-circuit calls isUserIDEmpty only for other wizards. When no user is entered
        // there, its error message is shown and the state runs as a plain, non-helper screen.
        if (! Clib.strEqual(getAssociatedWizard(),"Wizards.workflows.Circwfs.PayingBillsWizard")
                && (! isUserIDEmpty())) {
            helperState = true;
            defaultPaymentType = getProperty("PROP_SR_PAYINGBILLS_PMTTYPE_D");
            defaultCreditReason = getProperty("PROP_SR_PAYINGBILLS_CREDIT_REASON");
            // In helper mode the user's details must load first. If the lookup returns false,
            // proceed stays false and the state closes instead of drawing.
            proceed = iGetUser.getUserDetails();
        }
        if (proceed) {
            if (! helperState) {
                defaultPaymentType = getProperty("PROP_PAYINGBILLS_PMTTYPE_D");
                defaultCreditReason = getProperty("PROP_PAYINGBILLS_CREDIT_REASON");
            }
            // Seeds the defaults before drawing so the screen opens with the payment type and
            // credit reason filled in.
            setSimpleData("BE",defaultPaymentType);
            setSimpleData("z2",defaultCreditReason);
            displayScreenTitle();
            // Helpers and buttons must be added before the update calls can set their editable
            // state and the default button.
            addHelpers();
            addButtons();
            updateHelpers();
            updateButtons();
            if (! reviewState) {
                // In entry mode, focus goes to the amount field when the user is already known
                // (helper mode) and to the user id field otherwise. Review mode draws with false
                // and sets no focus.
                drawScreen(new PayBillsScreen(helperState), true);
                if (helperState) {
                    focusSimpleDataField("BA");
                }
                else {
                    focusSimpleDataField(iGetUser.getUserIDField());
                }
            }
            else {
                drawScreen (new PayBillsScreen(helperState), false);
            }
        }
        else {
            // Reached only in helper mode when getUserDetails failed.
            close();
        }
    }

    protected void updateHelpers() {
        // Each helper is updated only when its property is "Y", the same test addHelpers uses. The
        // renew helper is enabled only for a defined user whose "dB" holds data.
        if (Clib.strEqual(getProperty("PROP_PAYINGBILLS_DISPLAYUSER_H"),"Y"))
            setHelperEditable(DISPLAYUSER_HELPER,iGetUser.isUserDefined());
        if (Clib.strEqual(getProperty("PROP_PAYINGBILLS_RENEWPRIV_H"),"Y"))
            setHelperEditable(RENEWPRIV_HELPER,
                    iGetUser.isUserDefined() && isPrivilegeExpired());
    }

    /**
     * Outside helper mode, each user helper is added only when its own property is "Y". The
     * user-group payment helper depends on configuration and property alone, so it can appear in
     * helper mode too.
     */
    protected void addHelpers() {
        if (!helperState) {
            if (Clib.strEqual(getProperty("PROP_PAYINGBILLS_LOOKUPUSER_H"),"Y"))
                addActionHelper(LOOKUPUSER_HELPER, "1lookusr", "$<circ_all_wfs3_balloon>");
            if  (Clib.strEqual(getProperty("PROP_PAYINGBILLS_DISPLAYUSER_H"),"Y")) {
                addActionHelper(DISPLAYUSER_HELPER,"1usrdsp","$<circ_all_wfs1_balloon>");
            }
            if  (Clib.strEqual(getProperty("PROP_PAYINGBILLS_RENEWPRIV_H"),"Y"))
                addActionHelper(RENEWPRIV_HELPER,"1renewp","$<renew_privilege:c>");
        }
        if (ConfigLib.isConfiguredToOne("_CFG_FAMILY_CARD") && Clib.strEqual(getProperty("PROP_PAYINGBILLS_UGRPTREE_H"),"Y"))
            addActionHelper(PAYUGRPBILLS_HELPER,"0payusergroupbills","$<pay_ugrp_bills>");
    }

    /** button states */
    protected void updateButtons() {
        // There are three button layouts. When "w10" is "Y" and "BN" is present, only another-user
        // and pay-more are enabled and pay-more is the default. With no "UO", only
        // get-user-information (10014) is enabled. Otherwise pay-bills (10003) is enabled unless
        // "w10" is "Y", and it is the default.
        int defaultButtonId = 0;
        boolean strEqual = Clib.strEqual(getSimpleData("w10"),"Y");

        if (strEqual && (!missingRequiredSimpleData("BN"))) {
            setNextStepEditable(10014,false);
            setNextStepEditable(10003,false);
            setNextStepEditable(10015,true);
            setNextStepEditable(NEXT_STEP_ACTION_PAY_SAME_USER,true);
            defaultButtonId = NEXT_STEP_ACTION_PAY_SAME_USER;
        }
        else if (missingRequiredSimpleData("UO")) {
            setNextStepEditable(10014,true);
            setNextStepEditable(10003,false);
            setNextStepEditable(10015,false);
            setNextStepEditable(NEXT_STEP_ACTION_PAY_SAME_USER,false);
            defaultButtonId = 10014;
        }
        else {
            setNextStepEditable(10014,false);
            setNextStepEditable(10003,!strEqual);
            setNextStepEditable(10015,true);
            setNextStepEditable(NEXT_STEP_ACTION_PAY_SAME_USER,false);
            defaultButtonId = 10003;
        }

        setDefaultButton(defaultButtonId);
    }

    protected void addButtons() {

        // 10015 is not added in helper mode, though updateButtons still sets its state. The
        // dismiss button is the wizard return button (3) when a label exists, otherwise close
        // (10009).
        addNextStep(10014, "$<get_user_information_button>");
        addNextStep(10003, "$<pay_bills_behavior>");
        addNextStep(NEXT_STEP_ACTION_PAY_SAME_USER,"$<pay_more_bills>");
        if (!helperState)
            addNextStep(10015, "$<make_payments_for_another_user_button>");
        String wizardButtonName = getWizardButtonName();
        if (! Clib.strEqual(wizardButtonName,"")) {
            addNextStep(3, wizardButtonName);
            setDismissButton(3);
        }
        else {
            addNextStep(10009, "$<nsbutton_close>");
            setDismissButton(10009);
        }
    }

    /**
     * Initialize the action button string based on whether a return is possible.
     *
     * @return - The full string of the action button if a return is possible; otherwise,
     * an empty string.
     */
    protected String getWizardButtonName() {
        // The first branch picks checkout labels for callers 4 and 12 and for the checkout and
        // ephemeral wizards. Otherwise the first match in the chain wins; for example calledFrom 8
        // gives the discharge label. When nothing matches, such as calledFrom -1 in
        // PayingBillsWizard, the result is empty and addButtons falls back to Close.
        String wizard = getAssociatedWizard();
        String retval = new String();
        if(calledFrom != 4
                && calledFrom != 12
                && ! Clib.strEqual(wizard, "Wizards.workflows.Circwfs.CheckOutWizard")
                && ! Clib.strEqual(wizard, "Wizards.workflows.Circwfs.EphemeralWizard")) {
            if(calledFrom == 30
                    || Clib.strEqual(getAssociatedWizard(), "Wizards.workflows.Circwfs.RenewUserWizard")) {
                if(statusState) {
                    retval = "$<renew_items>";
                } else {
                    retval = "$<return_to_renew_button>";
                }
            } else if(calledFrom == 8
                    || calledFrom == 45
                    || calledFrom == 50) {
                retval = "$<discharge:u>";
            }
            else if(calledFrom == 23
                    || Clib.strEqual(getAssociatedWizard(), "Wizards.workflows.Circwfs.PlaceHoldWizard")) {
                retval = "$<return_to_place_hold>";
            }
            else if(calledFrom == 41
                    || Clib.strEqual(getAssociatedWizard(), "Wizards.workflows.Circwfs.BlanketHoldWizard")) {
                retval = "$<return_to_place_hold>";
            }
            else if(calledFrom == 28
                    || Clib.strEqual(getAssociatedWizard(), "Wizards.workflows.Circwfs.RenewItemWizard")) {
                if(statusState) {
                    retval = "$<renew:u>";
                } else {
                    retval = "$<return_to_renew_button>";
                }
            }
            /* Return booking action button text*/
            else if (calledFrom == 48) {
                retval = "$<return_to_create_booking>";
            }
            else if (calledFrom == 49) {
                retval = "$<return_to_checkout_booking>";
            }
        } else {
            if(statusState) {
                retval = "$<checkout_to_user>";
            } else {
                retval = "$<return_to_checkout_button>";
            }
        }
        return retval;
    }

    /**
     * A title is set only in helper mode, pay bills or review payments, so outside helper mode the
     * wizard's own title stays.
     */
    private void displayScreenTitle() {
        String wizard = getAssociatedWizard();
         if(! reviewState) {
            if(helperState)
                setScreenTitle("$<pay_bills>");
          } else {
            if(helperState)
                setScreenTitle("$<review_payments>");
          }
    }

    /**
     * Run after a user loads and after returning from alert states. It fills display column "wu"
     * from "IB", or from "BD" when "IB" is absent, and overwrites each entry's "BE" and "z2" with
     * the defaults.
     */
    private void initializeBillsList() {
        for (int i=0; i < getListSize("LF"); i++) {
            DataList entry = getListEntry("LF",i);
            String description;
            if (isEntryDataPresent(entry,"IB")) { // get item id, if available.
                description = getEntryData(entry,"IB");
            }
            else { // get item description, if item id isn't available.
                description = getEntryData(entry,"BD");
            }
            setEntryData(entry,"wu",description); // wu = item id or description string
            setEntryData(entry,"BE",defaultPaymentType);
            setEntryData(entry,"z2",defaultCreditReason);
        }
    }

    /**
     * Built lazily into the static field, so only the first instance allocates it. The order of
     * codes does not matter to copyToEntry or copyFromEntry.
     */
    private void initEntryDataCodes() {

            // set up so we can just do a single copyToEntry and
        // copyFromEntry
        if (entryDatacodes == null) {
            entryDatacodes = new String[11];
            entryDatacodes[0] = "BA";
            entryDatacodes[1] = "BJ";
            entryDatacodes[2] = "BE";
            entryDatacodes[3] = "BM";
            entryDatacodes[4] = "BL";
            entryDatacodes[5] = "NQ";
            entryDatacodes[6] = "I4";
            entryDatacodes[7] = "IB";
            entryDatacodes[8] = "IA";
            entryDatacodes[9] = "BD";
            entryDatacodes[10] = "BH"; // Update text message
        }


    }

    private boolean isPrivilegeExpired() {
        // True when "dB" holds data. updateHelpers uses it to enable the renew-privilege helper.
        return !missingRequiredSimpleData("dB");
    }

    protected boolean isUserIDEmpty() {

        // Besides the check, this shows message 11726 when the system uses the alternate id key
        // instead of user id, and 16229 otherwise. Callers rely on this and show nothing further
        // themselves.
        boolean userEntryEmpty = iGetUser.isUserEntryEmpty();
        if (userEntryEmpty) {
            if (Clib.strEqual(ConfigLib.getSystem("useuserid_global"), "N") &&
                    Clib.strEqual(ConfigLib.getSystem("usealtidkey_global"), "Y")){
                displayExceptionMessage(11726);

            } else {
                displayExceptionMessage(16229);
            }
        }
        return userEntryEmpty;
    }
    /**
     * clears billing data from list
     * 
     */
    private void clearBillData() {
        // Removes the whole "LF" list and the user and bill keys, then puts back the default
        // payment type and credit reason. It is used between group users and by
        // GetUserImpl.clearScreen.
        removeList("LF");
        clearSimpleData("UI");
        clearSimpleData("BI");
        clearSimpleData("BN");
        clearSimpleData("BA");
        setSimpleData("BE",defaultPaymentType);
        setSimpleData("z2",defaultCreditReason);
    }

    /**
     * clear status data so it is recalculated if deteriorating conditions are encountered.
     */
    public void clearUserStatusData() {
        // After this, displayAlertScreen sees "dA" absent and treats it as an alert, so a fresh
        // lookup re-evaluates status. It runs after a privilege renewal and between group users.
        clearSimpleData("aD");
        clearSimpleData("dA");
        clearSimpleData("dB");
        if (!isListEmpty("Lb")) { // "Lb" contains Circ privilege status
            removeList("Lb");
        }
        if (!isListEmpty("LC")) { // "LC" contains alerts
            removeList("LC");
        }
    }

    /**
     * Resets status to START BillPaymentSection
     */
    private void clearBillStatusData() {
        // Returns to entry mode. "BA" is set to an empty string rather than cleared, and both
        // payment-mode flags reset so checkPaymentData starts fresh.
        reviewState = false;
        clearSimpleData("w10");
        totalPayment = false;
        listSelected = false;
        setSimpleData("BA","");
    }

    private void clearUser() {
        // "UO" is left out of the bulk delete and then cleared separately.
        deleteSimpleDataExcept("UO");   // user object that has been instantiated
        clearSimpleData("UO");
     }

    /**
     * Clears the entered amounts and their edited flags. checkPaymentData counts an entry only
     * when "BA" is both edited and present, so stale amounts are not picked up again.
     */
    private void clearData() {
        clearSimpleData("BA");
        DataList entry = null;
        for (int i=0; i<getListSize("LF"); i++) {
            entry = getListEntry("LF",i);
            clearEntryData(entry,"BA");
            clearEntryDataEditedFlags(entry,"BA");
        }
    }

    /**
     * refreshes title, helpers, buttons and the screen.
     */
    private void redisplayScreen() {
        // Title and helpers first, then buttons, then the repaint, so the refreshed screen shows
        // the current state of each.
        displayScreenTitle();
        updateHelpers();
        updateButtons();
        refreshScreen();
    }

    /**
     * Runs when a child or helper state returns. The lookup and renewal branches reload the user
     * only when the helper set "wh" to "Y". If a reload fails, proceed becomes false and the base
     * remap is skipped.
     */
    public void remapWindow() {
        StateObject returnedFromState = getReturnedFromState();
        boolean proceed = true;
        if (returnedFromState instanceof LookupUserHelperState) {
            if (Clib.strEqual(getSimpleData("wh"),"Y")) {
                proceed = iGetUser.getUserDetails();
                if (proceed)
                    updateHelpers();
            }
        }

        else if (returnedFromState instanceof RenewUserPrivilegeState) {
            if (Clib.strEqual(getSimpleData("wh"),"Y")) {
                clearUserStatusData();
                proceed = iGetUser.getUserDetails();
                updateHelpers();
            }
        }
        else if (returnedFromState instanceof PayUGRPBillHelper) {
            // The map was created when the helper started, so it is never null here. An empty map
            // means nothing was chosen, and no payment or summary runs.
            if (!ugrpPayBillsHash.isEmpty() ) {
                payUGRPBills();
                startChildDialog(new SummarizeUGRPBillPaymentState(),true);
                // After the group loop has cleared the user data, this restores the current user
                // and reloads their details.
                iGetUser.getCurrentUser();
                proceed = iGetUser.getUserDetails();
            }
        }

        else if (returnedFromState instanceof UGRPStatusState
                     || returnedFromState instanceof UserAlertDisplayState){
            // The alert screens returned from GetUserImpl with success false, so the bill setup it
            // skipped is done here.
            if (isListPresent("LF"))
                initializeBillsList();
            iGetUser.setCurrentUser();

            focusSimpleDataField("BA");
        }
        else if (returnedFromState instanceof MultipleUserSelectionState) {
            // "wa" = "Y" means a user was picked and the details are loaded. Otherwise "UO" is
            // cleared, which leaves updateButtons showing only get-user-information.
            if (Clib.strEqual(getSimpleData("wa"),"Y")) {
                iGetUser.getUserDetails();
             }
           else
                clearSimpleData("UO");
            updateHelpers();
            updateButtons();
        }
        if (proceed)
            super.remapWindow();
    }

    /**
     * An alert is shown only when the property is "Y" and at least one of these holds: "dA" is
     * absent, "LC" has data, or "aD" is BLOCKED or BARRED. For example, "aD" "OK" with "dA"
     * present and "LC" empty gives false.
     */
    private boolean displayAlertScreen() {
        boolean alert = false;
        // If there are any alerts - display the alert screen otherwise skip it

        if (Clib.strEqual(getProperty("PROP_PAYINGBILLS_USERALERTS_H"),"Y")) {
            if ((!isSimpleDataPresent("dA")) || !missingRequiredSimpleData("LC") ||
                (!missingRequiredSimpleData("aD") &&
                    (Clib.strEqual(getSimpleData("aD"),"BLOCKED") || Clib.strEqual(getSimpleData("aD"),"BARRED")))) {
                alert = true;
            }
        }
        return alert;
    }

    private boolean displayUGRPAlertScreen() {
        boolean alert = false;
        // The group alert needs the family-card configuration, the alert property set to "Y", and
        // "4t" holding data.
        if (ConfigLib.isConfiguredToOne("_CFG_FAMILY_CARD") && Clib.strEqual(getProperty("PROP_PAYINGBILLS_USERALERTS_H"),"Y")) {
            if (!missingRequiredSimpleData("4t")) {
                alert = true;
            }
        }
        return alert;
    }

    /**
     * The list that checkPaymentData scans for per-bill amounts.
     */
    protected String getPaymentListCode() { return "LF"; }

    /** check which payments were actually entered (we only need a bill amount for a totalPayment
     *  we also need to determine if any of the bills were selected for payment?
     */
    protected void checkPaymentData() {
        // The flags are only ever set true here; clearing them is left to clearBillStatusData and
        // payBillsPartB. Data is fetched first so amounts just typed count as edited.
        DataList entry = null;
        fetchScreenData( );
        if (! missingRequiredSimpleData("BA"))
            totalPayment = true;
        String paymentListCode = getPaymentListCode();
        for (int i=0; i<getListSize(paymentListCode); i++) {
            boolean selected = false;
            entry = getListEntry(paymentListCode,i);
            if ( isEntryDataEdited(entry,"BA") && (! missingRequiredEntryData(entry,"BA")))
                selected = true;
            if (selected)
                listSelected = true;
        }
        if ((! totalPayment) && (! listSelected))
            displayExceptionMessage(166); // Please enter a payment amount.
    }

    public void payBillsPartB()  {
        // Does nothing in review mode. Entering both a total and per-bill amounts shows message
        // 1163 and clears everything, so the operator has to choose one mode.
        if (! reviewState) {
            checkPaymentData();
            if (totalPayment && listSelected) {
                displayExceptionMessage(1163); // bill total and individual bills entered at the same time
                clearData();
                totalPayment = false;
                listSelected = false;
                refreshScreen();
            }
            else {
                if (totalPayment || listSelected)
                    processPayment();
            }
        }
    }

    public void processPayment() {
        // On success the screen enters review mode. In per-bill mode "BA" and "BM" are blanked,
        // since they only carry meaning for a total payment.
        if (sendAndDisplayPayment()) {
            reviewState = true;
            setSimpleData("w10","Y");
            if (!totalPayment) {
                setSimpleData("BA", "");
                setSimpleData("BM", "");
            }
            redisplayScreen();
        }
    }

    /**
     * handles an exception from processing (a) payment(s)
     * 
     * @param errorMsg
     */
    private void processError(int errorMsg){
        // When the server returned "MA", its text is shown and the entered amounts are cleared
        // only for "MN" 109 or 15; otherwise they stay for correction. Without "MA", the numeric
        // message is shown and the amounts are cleared.
        if (isSimpleDataPresent("MA")){
            displayErrorMessage(getSimpleData("MA"));
            int mn =  Ulib.atoi(getSimpleData("MN"));
            if (mn == 109 || mn == 15){
                clearData();
                redisplayScreen();
            }
        } else {
            displayExceptionMessage(errorMsg);
            clearData();
            redisplayScreen();
        }
        return;
    }

    /**
     * class for printing out receipt information for the bill payment.
     */
    public class BillSlip extends ReceiptPrintImpl {
        /**
         * Configurable list of fields for receipt.
         */
        protected String receiptFields = null;

        /**
         * List of free text to be displayed on receipt.
         */
        protected String freeText;
        
        /**
         * Creates a BillSlip object
         * 
         * @param stack
         * @param receiptHeader
         * @param receiptFooter
         * @param receiptFields
         * @param freeText
         */
        public BillSlip(StackSpace stack, String receiptHeader, String receiptFooter, String receiptFields, String freeText) {
            // The fields are assigned before populateBody runs, so the free text is available when
            // the body vector is built.
            super(stack, receiptHeader, receiptFooter);
            this.receiptFields = receiptFields;
            this.freeText = freeText;
            
            populateBody();
        }
        
        /** override the abstract method and add the appropriate vector elements**/
        public void populateBody() {
            // Starts a new body, holding only the optional free text. addInfo appends to it later.
            vBody = new Vector();
            if (this.freeText!=null) {
                addToVector(vBody,null, this.freeText);
            }
        }
        
        /**
         * Adds the bill receipt info to the receipt
         * 
         * @param entry - datalist containing all of the data to add to the receipt
         * @param needClear - whether or not to add the patron fields first
         */
        public void addInfo(DataList entry, boolean needClear) {
            // With no receipt fields configured, nothing is added. The first call per payment run
            // passes true to put the patron fields at the top, and later calls add a blank
            // separator line before each bill block.
            if (this.receiptFields!=null) {
                if (needClear)
                    addPatronFields(this.receiptFields,",",vBody);
                if (!this.vBody.isEmpty())
                    vBody.add(" ");
                // we need to save and restore BI list here,
                // so that when the entry BI data is copied in
                // we don't end up corrupting the SELECTION used
                // by the PayingBills 'List' screen
                setPatronInfoAvailable(false);
                String BI = getSimpleData("BI");
                copyFromEntry(entry, "BI");
                addReceiptFields(this.receiptFields,",",vBody);
                setSimpleData("BI", BI);
            }
        }        
    }     

    /**
     * creates the receipt slip for the bill payment
     * @return
     */
    protected BillSlip createBillSlip() {
        // Free text is read only when the allow-date property is "Y"; otherwise the slip has no
        // free text.
        String freeText = null;
        if (Clib.strEqual("Y",getProperty("PROP_PAYINGBILLS_RECEIPT_ALLOW_DATE_FREE_TEXT"))) {
            freeText = getProperty("PROP_PAYINGBILLS_RECEIPT_DATE_FREE_TEXT");
        }
        return new BillSlip(stack,getProperty("PROP_PAYINGBILLS_RECEIPT_HEADER"),
                getProperty("PROP_PAYINGBILLS_RECEIPT_FOOTER"),
                getProperty("PROP_PAYINGBILLS_RECEIPT_FIELDS"), freeText);
    }

    /**
     * sends the information to the library system and displays the result
     * 
     * @return
     */
    protected boolean sendAndDisplayPayment() {
        // Pays each "LF" entry in order through "fL" and returns false when an error ends the
        // loop. In total mode a single amount is applied across entries, and the remainder the
        // server leaves in "BM" carries on to the next entry.
        boolean success = true;
        int status  = 0;
        String oldItem    = null;
        String item       = null;
        String prevUser   = null;
        BillSlip receipt = null;
        boolean displayHeader = false;
        // A receipt is built only when the station has a receipt printer and the slip property for
        // the current mode is "Y".
        if ( (StationPreference.getReceiptPrinter()) && ( ( !helperState && Clib.strEqual(getProperty("PROP_PAYINGBILLS_SLIP_PRT"),"Y")) ||
                ( helperState && Clib.strEqual(getProperty("PROP_SR_PAYINGBILLS_SLIP_PRT"),"Y")) ) ) {
            receipt = createBillSlip();
        }
          // In total mode, oldItem keeps the entered total for restoring at the end. item is the
          // amount to apply to the next entry, and "BM" starts out equal to it.
          if (totalPayment) {
            oldItem = getSimpleData("BA");
            item    = getSimpleData("BA");
            setSimpleData("BM", oldItem);
        }
        // Saved because copyFromEntry can overwrite "BE" with an entry's own type. It is restored
        // after the loop.
        String entryPMTType = getSimpleData("BE");
        boolean okUserPayment = true;
        boolean copyUserObject = false;
        //user info already loaded, no need to repeat copy to / from user object
        int listSize =  getListSize("LF");
        boolean alreadyAlerted = false;
        // The loop stops on the first status that stays non-zero, or in total mode at the first
        // entry left without an amount.
        for (int i=0; i < listSize  && status==0 && okUserPayment; i++) {
            DataList entry = getListEntry("LF",i);
            // While "BM" holds a remainder, the current entry takes it with the screen payment
            // type. "BM" is then cleared so only the server reply decides the next remainder. If
            // the reply leaves "BM" empty, the next entry gets no amount and the loop ends.
            if (totalPayment && (! missingRequiredSimpleData("BM"))) {
                setEntryData(entry,"BA",item);
                setEntryData(entry,"BE",getSimpleData("BE"));
                clearSimpleData("BM");
            }
            // In per-bill mode, entries without an amount are skipped. In total mode, an entry
            // without an amount ends the loop (see the else branch below).
            if (! missingRequiredEntryData(entry,"BA")) {
                clearEntryData(entry, "MA");
                // Clearing before copying keeps values from the previous entry from leaking into
                // this payment.
                clearSimpleData(entryDatacodes);
                copyFromEntry(entry,entryDatacodes);
                if (missingRequiredSimpleData("BE"))
                    setSimpleData("BE",entryPMTType);
                 // Only when no "UO" is loaded is the entry's own user object copied in. It is
                 // deleted again after the send so the next entry starts without it.
                 if (missingRequiredSimpleData("UO")) {
                    copyFromEntry(entry,"UO");
                    copyUserObject = true;
                }
                if (missingRequiredEntryData(entry, "BN") && isEntryDataPresent(entry, "BN"))
                    deleteEntryData(entry, "BN");

                deleteSimpleData("MA");
                deleteSimpleData("Up");
                setSimpleData("aD","OK"); // don't send real status to fL call
                setSimpleData("us", "Y");
                status = sendCommand("fL");
                // The server message is stored on the entry whether or not the payment succeeded.
                setEntryData(entry,"MA",getSimpleData("MA"));
                if (status == 0) {
                    if (receipt!=null) {
                        // Only the first successful payment in this call asks the slip for the
                        // patron header.
                        receipt.addInfo(entry,!displayHeader);
                        if (!displayHeader)
                            displayHeader=true;
                    }
                    setEntryData(entry,"BH", getSimpleData("BH")); // 'update text message'

                    // Copies the server's results for all eleven codes back onto the entry.
                    copyToEntry(entry,entryDatacodes);
                    if (isListInEntryEmpty(entry, "LM")) {
                        createListInEntry(entry,"LM");
                    }
                    // Each success appends an element to the entry's "LM" list. "BA" gets the
                    // configured currency prefix only when it lacks one; for example "12.50"
                    // becomes the prefix followed by "12.50".
                    DataList element = createListEntryInEntry(entry, "LM", LAST);
                    if (element != null) {
                        String amount = getSimpleData("BA");
                        if (amount.startsWith(ConfigLib.getConfig("_CFG_CURRENCY"))) {
                            ; // no need to change format
                        } else {
                            StringBuffer newAmount = new StringBuffer();
                            newAmount.append(ConfigLib.getConfig("_CFG_CURRENCY"));
                            newAmount.append(amount);
                            setSimpleData("BA", newAmount.toString());
                        }
                        copyToEntry(element, paymentDataCodes);
                    }
                    // record the payment for the user group summary
                    if (ugrpPayments) {
                        // A copy of the entry goes to "LS" with a "wu" of BA plus BH minus BM; for
                        // example 20.00, 0.00 and 5.00 give 15.00. Payment grows by BA minus BM.
                        // For a user already seen on the previous success, change is reset first,
                        // so it holds the latest "BM".
                        DataList newEntry = entry.copyEntry();
                        setEntryData(newEntry, "UO", getSimpleData("UO"));
                        setEntryData(newEntry, "BA", getSimpleData("BA"));
                        Double amount = Ulib.atod(getSimpleData("BA")) + Ulib.atod(getSimpleData("BH")) -
                            Ulib.atod(getSimpleData("BM"));
                        String amountStr = Subroutine.formatAmount(stack, amount);
                        setEntryData(newEntry, "wu", amountStr);
                        getList("LS").add(newEntry);

                        userTotalPayment += Ulib.atod(getSimpleData("BA")) - Ulib.atod(getSimpleData("BM"));
                        if (Clib.strEqual(prevUser, getSimpleData("UO"))) {
                            userTotalChange = 0.0;
                        }
                        userTotalChange += Ulib.atod(getSimpleData("BM"));
                        prevUser = getSimpleData("UO");
                    }
                    // Resets every edited flag, so a reopened list does not show this payment as
                    // newly entered.
                    entry.resetDatacodes("_ALL"); // in case List is reopened - must reset all EditedFlags to false for
                    // total payment only
                    if (totalPayment)
                        item = getSimpleData("BM");
                }else {
                    // In group mode a failure is recorded in "l6" with its user object, and status
                    // is forced back to 0 so the remaining entries are still attempted.
                    if (ugrpPayments) {
                        status = 0;
                        copyToEntry(entry, entryDatacodes);
                        copyToEntry(entry, "UO");
                        getList("l6").add(entry);
                    } else if (status == 909 || status == 21000 || status == 21016 || status == 21017 || status == 21018 || status == 21028) {
                        if (!alreadyAlerted) {  // pop up the given MA text only once
                            alreadyAlerted = true;
                            displayErrorMessage(getSimpleData("MA"));
                        }

                        setEntryData(entry,"BA",item);
                        setEntryData(entry,"BM",item);
                        setSimpleData("BM",item);
                        status = 0;
                    }
                    else {
                        // Any other failure is handled here. Its non-zero status ends the loop and
                        // makes the method return false.
                        processError(status);
                    }
                }

                if (copyUserObject) {
                    deleteSimpleData("UO");   // restore scratchPad when user object was copied in
                    copyUserObject = false;
                }
            }
            else if (totalPayment)
                okUserPayment = false; // be done, totalPayment loop
        }
        // Read before the code array is cleared, because "BM" is in it.
        String payAmount = getSimpleData("BM");
        clearSimpleData(entryDatacodes);
        setSimpleData("BE",entryPMTType); // restore in scratch pad
        if (status == 0) {
            // The drawer is opened here only outside group mode; payUGRPBills opens it once for
            // the whole group.
            if (!ugrpPayments) {
                openCashDrawer();
            }

            // if total payment put back in BA and be done
            if (totalPayment) {
                setSimpleData("BA",oldItem);
                setSimpleData("BM",payAmount);
            }
            // track patron for audit logs
            setSimpleData("BN", getSimpleData("BN")); 
            // Printed only after every entry has been processed, so one slip covers all payments
            // of this call.
            if(receipt != null) {
                receipt.print();
            }
        }
        else { success = false; }  // we had an error
        return success;
    }

    public void handleUserAction( ActionObject action ) {
        switch( getActionType( action ) ) {

            // helper action
            case ActionObject.ACTION_ACTION_HELPER:
                switch ( getHelperActionId( action )) {
                    case LOOKUPUSER_HELPER:
                        // Review mode and the current user are cleared before the lookup helper
                        // starts, so a newly found user starts from entry mode.
                        clearBillStatusData();
                        iGetUser.clearScreen(false);
                        startActionHelper(new LookupUserHelperState(20, iGetUser));
                        break;

                    case DISPLAYUSER_HELPER:
                        startChildState(new DisplayUserState ());
                        break;

                    case RENEWPRIV_HELPER:
                        startActionHelper(new RenewUserPrivilegeState());
                        break;
                    case PAYUGRPBILLS_HELPER:

                        // Fresh maps for each run. The helper fills them and remapWindow reads
                        // them when it returns.
                        this.ugrpPayBillsHash = new HashMap();
                        this.ugrpTotalBillHash = new HashMap();

                        startChildState(new PayUGRPBillHelper(ugrpPayBillsHash, ugrpTotalBillHash,
                                defaultPaymentType, defaultCreditReason, iGetUser));
                        break;
                }
                break;

           case ActionObject.ACTION_NEXT_STEP_BUTTON:
                switch ( getNextStepActionId( action )) {
                    case NEXT_STEP_ACTION_PAY_SAME_USER:
                        // Drops review mode and reloads the same user. The screen is redrawn only
                        // if the reload succeeds.
                        clearBillStatusData();
                        if (iGetUser.getUserDetails()) {
                            redisplayScreen();
                            focusSimpleDataField("BA");
                        }
                        break;

                    case NEXT_STEP_ACTION_STATE:
                        // Without a "BN", the "UI" and "Up" data is discarded before leaving.
                        if (missingRequiredSimpleData("BN")) {
                            deleteSimpleData("UI");
                            deleteSimpleData("Up");
                        }
                        clearSimpleData("w10");
                        close();
                        break;

                   case 10014:
                    case 10003:
                        // In helper mode the current user is restored first. A new user must have
                        // details loaded before paying, so the first press only loads and
                        // redisplays, and a later press pays.
                        fetchScreenData();
                        if (helperState)
                            iGetUser.getCurrentUser();
                        if (! isUserIDEmpty()) {
                            if (! iGetUser.isNewUser()) {
                                payBillsPartB();
                            }
                            else { //you need details for payment processing
                                if (iGetUser.getUserDetails())
                                    redisplayScreen();
                            }
                        }
                        break;

                   case 10015:
                        // Clears review mode and the user, then puts the cursor back on the user
                        // id field.
                        clearBillStatusData();
                        iGetUser.clearScreen(false);
                        focusSimpleDataField(iGetUser.getUserIDField());
                        break;

                    case 10009:
                        // When leaving helper mode with "BN" present the user is reloaded;
                        // otherwise "wh" is set to "Y" before closing.
                        clearSimpleData("w10");
                        if (missingRequiredSimpleData("BN"))
                            deleteSimpleData("UI");
                        if (helperState) {
                            if (! missingRequiredSimpleData("BN"))
                                iGetUser.getUserDetails();
                            else
                               setSimpleData("wh","Y");
                        }
                        close();
                        break;
                }
                break;

            case ActionObject.ACTION_WINDOW:
                switch ( getWindowActionId( action ) ) {
                    case WindowActionObject.WINDOW_ACTION_ACTIVATED:
                        // On window activation the API user is re-synced before the refresh.
                        iGetUser.setCurrentAPIUser();
                        refreshCurrent();
                        break;
                }
                break;


            case ActionObject.ACTION_SCREEN_BUTTON:
                switch ( getScreenButtonActionId( action )) {
                   case 507:
                        // Screen button 507 re-reads the screen and the API user, then reloads the
                        // details.
                        fetchScreenData( );
                        iGetUser.getCurrentAPIUser();
                        if (iGetUser.getUserDetails())
                            redisplayScreen();
                        break;
                }
                break;

           case ActionObject.ACTION_TABLE_ROW:
                switch ( getTableRowActionId(action)) {
                   case TableRowAction.TABLE_ROW_ACTION_SELECT:
                        // When "NQ" is missing, the selected bill entry becomes the current API
                        // item.
                        if (missingRequiredSimpleData("NQ"))
                        {
                          DataList entry = getSelected("LF");
                          NewItemImpl newItem = new NewItemImpl(stack);
                          newItem.setCurrentAPIItemFromEntry(entry);

                        }
                        // If the table is not in cell-selection mode, column 5 of row 0 is forced
                        // so a cell is always selected.
                        VelsanixTable findCompatTable =
                        BasicScreen.findTable(container,"LF");
                        if ((Object) findCompatTable instanceof Table) {
                            Table findTable = (Table) (Object) findCompatTable;
                            if (!findTable.getCellSelectionEnabled()) {
                                setSelectedCell("LF",0,5); // forcing cell select if required
                            }
                        }
                        break;

                    case TableRowAction.TABLE_ROW_ACTION_CELL_SELECT:
                    {
                        // Negative click coordinates fall back to row 0 and column 5, matching the
                        // default cell used on row select.
                        int clickRow = ((TableRowAction) action).getClickRow();
                        int clickCol = ((TableRowAction) action).getClickColumn();
                        if (clickRow < 0) clickRow = 0;
                        if (clickCol < 0) clickCol = 5;
                        setSelectedIndex("LF",clickRow);
                        setSelectedCell("LF",clickRow, clickCol);
                        break;
                    }
                }
                break;

            }
    }


    /**
     * Adds the tab-separated values of a property to the vector.
     *
     * @param receiptFields
     * @param receiptFields1 - name of the property
     */
    private void addReceiptInfo(Vector receiptFields, String receiptFields1) {
        // The property value is split on tabs and each piece is appended to the vector. An empty
        // property adds nothing.
        String propertyName = getProperty(receiptFields1);
        ScanToken fields = new ScanToken(propertyName, "\t");

        if (fields.size() > 0) {
            while (fields.more()) {
                String property = fields.getString();
                receiptFields.add(property);
            }
        }
    }

    /**
     * Prepares flags for the "zC" command, which loads the user's lists. A "QT" of empty or
     * "ALL_LIBS" is deleted before sending. A positive status shows its message and returns false;
     * zero or negative returns true.
     */
    private boolean getUserInfo() {
        //need to clear any existing details which are elsewhere in window
        setSimpleData("UG", "0");                    // Username - used to find uo index
        setSimpleData("UI", "0");                    // patron key - used as routing index uo_itab
        setSimpleData("Ua", "0");                    // Number renewels allowed
        setSimpleData("Ud", "0");                    // Maximum holds

        setSimpleData("Ue", "0");                    // 0 = Loan period for this patron - trigger screen pop
        // above is not really used in circ wizs, but in todays disp , the default of
        // '1', * gets past line below even though there is no loan period on DB
        setSimpleData("Uo", "0");                    // 0 = Maximum loan allowed
        setSimpleData("Uq", "0");                    // 0 = Claims returned limit
        setSimpleData("Ur", "0");                    // 0 = Max lost items for patron
        setSimpleData("Uw", "0");                    // 0 = Max long overdues for patron
        setSimpleData("Uy", "0");                    // 0 = Max self-checks for patron
        setSimpleData("gx", "N");                    // Report lost flag
        // Ignore the key, get full info
        setSimpleData("DK", "N");
        setSimpleData("DD", "N");                    // Do not load history info
        setSimpleData("DF", "Y");                    // load noticing block prop
        setSimpleData("DG", "Y");                    // load enrollment info
        setSimpleData("d6", "N");                    // don't load stats info
        setSimpleData("d7", "N");                    // don't load current checkout stats info
        setSimpleData("DP", "N");                    // don't load billing info
        setSimpleData("dd", "N");                    // don't load hold queue info
        setSimpleData("Dn", "Y");                    // Do load checked out item info
        setSimpleData("Dz", "Y");                    // Go ahead and load master item record for checkouts
        setSimpleData("de", "Y");                    // Flag for Account status (subroutin)
        setSimpleData("Bq", "Y");                    // Go ahead and load master item record for fines
        setSimpleData("d8", "N");                    // don't load matters data
        if (! missingRequiredSimpleData("QT"))
        {
            String qt = getSimpleData("QT");    //Used as a trigger for iteration to fetch All Patron Local Ids tied to
            // the Trusted User or Group
            if (Clib.strEqual(qt, "") || Clib.strEqual(qt, "ALL_LIBS"))
                deleteSimpleData("QT");
        }
        int fCR = sendCommand("zC");
        if (fCR > 0)
            displayExceptionMessage(fCR);
        return (fCR <= 0);
    }

    /**
     * Pays each user in the group map in turn. Before each one, all bill, status and user data is
     * reset and "UO" is set to the key. A user with a total entry whose "BA" is not null is paid
     * in total mode; otherwise per bill.
     */
    private void payUGRPBills() {
        ugrpPayments = true;

        double ugrpPaymentAmount = 0.0;
        double ugrpPaymentChange = 0.0;

        String ugrpPaymentType = getSimpleData("BE");

        createList("LS");
        createList("l6"); //for ugrp see if failed payments are staying
        createList("LA");
        Iterator u = ugrpPayBillsHash.entrySet().iterator();
        while (u.hasNext()) {
            clearBillData();
            clearUserStatusData();
            clearBillStatusData();
            clearUser();
            setSimpleData("BE", ugrpPaymentType);
            userTotalPayment = 0.0;
            userTotalChange = 0.0;
            Map.Entry pair = (Map.Entry) u.next();
            setSimpleData("UO", pair.getKey().toString());

            // The user's bill list is pushed onto the stack so sendAndDisplayPayment finds it by
            // its own code.
            stack.addListData((ListData) pair.getValue());

            if (this.ugrpTotalBillHash.containsKey(pair.getKey()) && getEntryData((DataList) ugrpTotalBillHash.get(pair.getKey()), "BA") != null) {
                setSimpleData("BA", getEntryData((DataList) ugrpTotalBillHash.get(pair.getKey()), "BA"));
                setSimpleData("BJ", getEntryData((DataList) ugrpTotalBillHash.get(pair.getKey()), "BJ"));
                setSimpleData("BE", getEntryData((DataList) ugrpTotalBillHash.get(pair.getKey()), "BE"));
                setSimpleData("z2", getEntryData((DataList) ugrpTotalBillHash.get(pair.getKey()), "z2"));
                setSimpleData("BN", getEntryData((DataList) ugrpTotalBillHash.get(pair.getKey()), "BN"));
                setSimpleData("BH", getEntryData((DataList) ugrpTotalBillHash.get(pair.getKey()), "BH"));
                totalPayment = true;
            } else {
                listSelected = true;
            }

            //sending data and displaying for each user, so we can print receipts for each user
            sendAndDisplayPayment();

            ugrpPaymentAmount += userTotalPayment;
            ugrpPaymentChange += userTotalChange;


            // A summary row in "LA" is added only for users who actually paid something.
            if (userTotalPayment > 0.0) {
                DataList regain = new DataList(null);
                setEntryData(regain, "UO", pair.getKey().toString());
                String amount1 = Subroutine.formatAmount(stack, userTotalPayment);
                setEntryData(regain, "yw", amount1);

                String amount2 = Subroutine.formatAmount(stack, userTotalChange);
                setEntryData(regain, "yx", amount2);

                getList("LA").add(regain);
            }
        }
        // Resets all data after the loop so the summary dialog and the reload in remapWindow start
        // clean.
        clearBillData();
        clearUserStatusData();
        clearBillStatusData();
        clearUser();
        if (ugrpPaymentAmount > 0.0){
            openCashDrawer();
        }
        // Example: two users pay 15.00 with 5.00 change and 10.00 with none. Then "yy" is 25.00,
        // "yz" is 5.00, and "yv" is their sum, 30.00.
        Double totalMoney = ugrpPaymentAmount + ugrpPaymentChange;

        String strMoney = Subroutine.formatAmount(stack, totalMoney);
        setSimpleData("yv", strMoney);

        String strPayment = Subroutine.formatAmount(stack, ugrpPaymentAmount);
        setSimpleData("yy", strPayment);

        String strChange = Subroutine.formatAmount(stack, ugrpPaymentChange);
        setSimpleData("yz", strChange);

    }

    /**
     * Implementation of getUserDetails for helper and PayBillsState
     * within this class to take advantage of PayBill internal data
     */
    class GetUserImpl extends NewUserImpl implements INewUser {

        /**
         * Shares the outer state's stack so lookups fill the same simple data.
         */
        public GetUserImpl( StackSpace stack) { super(stack); }

        /**
         * Sends "fl" to find the user. On status 2 it retries with the previous id and warns that
         * the id changed unless "EB" is "IDAC". Status 18334 starts the multiple-user helper and
         * hides the error, but success stays false. Status 16 also clears the screen and refocuses
         * the id field.
         */
        public boolean getUserDetails() {
            boolean success = false;
            boolean newUser = isNewUser();
            if (! PayBillsState.this.isUserIDEmpty()) {
                setSimpleData("By","Y");
                setSimpleData("DK", ConfigLib.getSystem("dspuseraddress_global"));
                boolean getUserLoop = true;
                int status;
                while(getUserLoop) {
                    getUserLoop = false; //unless noted otherwise
                    status = sendCommand("fl");
                    if (status == 0) {
                        success = true;
                    }
                    else if(status == 2) {
                        status = findUserByPreviousId(2);
                        if(status == 0){
                            if(!"IDAC".equals(getSimpleData("EB"))) {
                                // Alert the user that their userID has changed.
                                PayBillsState.this.displayWarningMessage("$(18333)");
                            }
                            getUserLoop = true;
                        }
                        else if(status == 18334) {
                         PayBillsState.this.startActionHelper(new MultipleUserSelectionState());
                         status = 0;
                        }
                    }
                    if (status!=0) {
                        if (status == 16) {
                            PayBillsState.this.focusSimpleDataField(PayBillsState.this.iGetUser.getUserIDField());
                            clearScreen(false);
                        }
                        if (isSimpleDataPresent("MA")) {
                            PayBillsState.this.displayErrorMessage(getSimpleData("MA"));
                        }
                        else
                            PayBillsState.this.displayExceptionMessage(status);
                    }
                }
            }
            // Applies only to the first load of a new user. In the non-helper paying-bills wizard,
            // the group alert takes precedence over the user alert. Either one returns false, and
            // the bills are then set up on return.
            if (success && newUser) {
                if (!PayBillsState.this.helperState && Clib.strEqual(PayBillsState.this.getAssociatedWizard(),"Wizards.workflows.Circwfs.PayingBillsWizard")) {
                    if (PayBillsState.this.displayUGRPAlertScreen()){
                        PayBillsState.this.startChildState(new UGRPStatusState( 20, true ));
                        success = false;
                    }
                    else if (PayBillsState.this.displayAlertScreen()){
                        PayBillsState.this.startChildState(new UserAlertDisplayState());
                        success = false;
                    }
                }
                // The lists load only when configured, and a failure there makes the whole result
                // false.
                if (Clib.strEqual(ConfigLib.getSystem("dspuserlists_global"),"Y"))
                    success = PayBillsState.this.getUserInfo() && success;
            }
            // Only a successful load initialises the bill rows, records the current user and
            // focuses the amount field.
            if(success) {
                if (isListPresent("LF"))
                    PayBillsState.this.initializeBillsList();
                setCurrentUser();
                PayBillsState.this.focusSimpleDataField("BA");
            }
            // return whether status of new user objects persists
            return success;
        }
    

        /**
         * With false, it also clears the current user, status data and the user's lists. In both
         * cases it clears the bill data and review flag and redraws.
         */
        public void clearScreen(boolean scratch) {
            if (! scratch) {
                clearCurrentUser();
                PayBillsState.this.currentItemId = "";
                PayBillsState.this.clearUser();
                PayBillsState.this.clearUserStatusData();
                removeList("LQ");
                removeList("LC");
                removeList("LE");
                removeList("LD");
                removeList("LZ");
                removeList("LY");
                removeList("LL");
                removeList("LV");
                removeList("Lc");
                removeList("Li");
                removeList("Lj");
                removeList("Lk");
                removeList("Ll");
                removeList("Lr");
                removeList("Ls");
                removeList("LN");
            }
            PayBillsState.this.clearBillData();
            clearSimpleData("w10"); //reviewState
            PayBillsState.this.redisplayScreen();
        }
    }

}
