/*
 * Runs a screen where the operator identifies a user, enters an item ID and a copy count, and then
 * each copy goes through the cn and Ez host commands, with automatic payments and receipt printing
 * along the way. startState registers helpers, next-step buttons and the receipt, and primes the
 * fields. handleUserAction routes button, helper, screen-button and window events, and most of
 * them end in OnOK. The flags m_FindUser, m_UserVerified and userDialogShown are shared by these
 * paths and by remapWindow, which reconciles state when a child helper returns. They decide
 * whether OnOK looks a user up or charges items, and whether a status dialog may open again. Host
 * commands go through sendCommandHandleError, which resends a command while ProcessExceptions
 * clears its error by a helper, an override dialog or field changes.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.EphemeralScreen;

import Wizards.shared.ReceiptDateDueImpl;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.screen.VelsanixDialog;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.WindowActionObject;

/**
 * A wizard state whose fields carry the flow between action handlers and helper returns; the inner
 * GetUserImpl calls back into its private verification and charge methods.
 */
public class EphemeralState extends StateObject
{
    //Helper constants
    public static final int LOOKUPUSER_HELPER_ID = 1;
    /**
     * Helper IDs, starting with LOOKUPUSER_HELPER_ID above, are passed to addActionHelper and
     * matched by value in HandleHelpers and updateHelpers, so each must stay distinct.
     */
    public static final int DISPLAYUSER_HELPER = 2;
    public static final int REGNEWUSER_HELPER_ID = 3;
    public static final int USERLOSTCARD_HELPER_ID = 4;
    public static final int RENEWPRIV_HELPER_ID = 5;
    public static final int CONFIRMADDRESS_HELPER_ID = 6;
    public static final int ADDTITLE_HELPER_ID = 7;
    public static final int PAY_BILL_HELPER_ID = 8;
    public static final int ITEM_LOOKUP_HELPER_ID = 9;
    public static final int REPLACE_ITEM_BARCODE_HELPER_ID = 10;
    public static final int SPECIAL_DUE_DATE_HELPER_ID = 11;

    // Button constants
    public static final int BUTTON_VALUE_REVIEW = 1;
    public static final int BUTTON_VALUE_EXTEND = 2;
    public static final int BUTTON_VALUE_CANCEL = 3;

    /**
     * Created in startState as a GetUserImpl, so its getUserDetails runs this state's VerifyUser
     * and ChargeDischarge on the same data space.
     */
    protected INewUser iGetUser = null;
    /**
     * Created in startState; ClearItem and the window and screen-button handlers call it to sync
     * the current item.
     */
    protected NewItemImpl iNewItem = null;
    /**
     * Copy count parsed from wi in ChargeDischarge; 0, a negative value or a parse failure means
     * no cycle runs.
     */
    private int m_NumofCopies = 0;
    /**
     * True while no user has been accepted: OnOK then looks a user up instead of charging,
     * ClearItem only refills NQ, and updateHelpers disables the user-specific helpers. A
     * successful ca in VerifyUser sets it false; clearUserDetails and one branch of
     * fromLookupUserHelperState set it true.
     */
    private boolean m_FindUser = true;
    /**
     * Set by VerifyUser; HaveUser skips re-verification while it is true and charges only when it
     * is true. It is cleared when a delinquency dialog opens or a privilege renewal is declined.
     */
    private boolean m_UserVerified = false;

    /**
     * Records that a status or privilege dialog was already opened for this user, so VerifyUser
     * does not open it again and getUserDetails keeps OC and Og. It is reset by clearUserDetails
     * and by a declined renewal.
     */
    private boolean userDialogShown = false;
    /**
     * When true, the receipt prints after every charge request; otherwise it prints only when
     * close or new-user force a flush.
     */
    private boolean printEachItem = false;

    /**
     * Stays null when the station has no receipt printer or the slip type is none of SLIP, RECT
     * and ACNT; both printing paths check for null.
     */
    private ReceiptDateDueImpl receipt = null;

    // ==========================================================================
    //
    //  C'tors, etc.
    //
    // ==========================================================================

    EphemeralState() {}

    // ==========================================================================
    //
    //  Methods
    //
    // ==========================================================================

    protected void startState()
    {
        // Reserve checkout is turned off unless reserves are configured.
        if ( !Clib.strEqual(ConfigLib.getConfig("_CFG_RESERVES"), "1"))
            setProperty("PROP_EPHCHECKOUT_RESV_NS", "N");

        // Both helpers must exist before ClearItem and SetFocus below, which call into them.
        iGetUser = new GetUserImpl(stack);
        iNewItem = new NewItemImpl(stack);
        // The receipt is chosen before any charge can run, so processReceiptInfo has its target
        // from the first request.
        setReceiptInfo();
        addHelpers();
        addButtons();
        // m_FindUser is still true here, so ClearItem only fills a missing NQ with
        // PROP_EPHCHECKOUT_BARCODE, and ClearUser does nothing unless an LQ list already exists.
        ClearItem();
        ClearUser();
        // The copy count starts empty, so VerifyNumOfCopies blocks a charge until the operator
        // fills it.
        clearSimpleData("wi");
        drawScreen(new EphemeralScreen(), true);
        // Focus is set after drawing so it lands on the first field that still needs input.
        SetFocus();
    }
    
    /**
     * When the station has a receipt printer, PROP_EPHCHECKOUT_SLIP_PRT picks the layout. SLIP
     * gives an itemized receipt whose per-item printing and charge listing follow properties, RECT
     * gives a non-itemized charge receipt, and ACNT gives an account receipt that prints after
     * every request.
     */
    private void setReceiptInfo()
    {
        // Stays null unless the matching ALLOW_DATE_FREE_TEXT property is exactly Y; the ACNT
        // branch never sets it.
        String dateFreeText = null;
        
        if (StationPreference.getReceiptPrinter())
        {
            String slipPrinter = getProperty("PROP_EPHCHECKOUT_SLIP_PRT"); 
            if ( Clib.strEqual(slipPrinter, "SLIP") )
            {
                //create itemized receipt
                printEachItem = Clib.strEqual(getProperty("PROP_DUEDATE_EACHITEM_PRT"),"Y");
                // Charge lines are listed only on the itemized SLIP receipt; the other two layouts
                // pass false.
                boolean listCharges = Clib.strEqual(getProperty("PROP_DUEDATE_LISTCHARGES_PRT"), "Y");
                if (Clib.strEqual("Y", getProperty("PROP_DUEDATE_RECEIPT_ALLOW_DATE_FREE_TEXT")))
                    dateFreeText = getProperty("PROP_DUEDATE_RECEIPT_DATE_FREE_TEXT");
                
                receipt = new EphemeralReceipt(stack,
                                               getProperty("PROP_DUEDATE_RECEIPT_HEADER"),
                                               getProperty("PROP_DUEDATE_RECEIPT_FOOTER"), 
                                               getProperty("PROP_DUEDATE_RECEIPT_FIELDS"),
                                               dateFreeText,
                                               printEachItem,
                                               listCharges);
            }
            else if ( Clib.strEqual(slipPrinter, "RECT") )
            {
                //create non itemized receipt
                if (Clib.strEqual("Y", getProperty("PROP_CHARGE_RECEIPT_ALLOW_DATE_FREE_TEXT")))
                    dateFreeText = getProperty("PROP_CHARGE_RECEIPT_DATE_FREE_TEXT");
                
                // printEachItem is not touched in this branch and keeps its default false, so RECT
                // receipts print only on a forced flush.
                receipt = new EphemeralReceipt(stack,
                                               getProperty("PROP_CHARGE_RECEIPT_HEADER"),
                                               getProperty("PROP_CHARGE_RECEIPT_FOOTER"), 
                                               getProperty("PROP_CHARGE_RECEIPT_FIELDS"),
                                               dateFreeText,
                                               false,
                                               false);
            }
            else if ( Clib.strEqual(slipPrinter, "ACNT") )
            {
                //create account balance receipt
                printEachItem = true;
                // printEachItem is forced true, so the account receipt also prints after each
                // charge request, not just on close.
                receipt = new EphemeralReceipt(stack,
                                               getProperty("PROP_ACNT_RECEIPT_HEADER"),
                                               getProperty("PROP_ACNT_RECEIPT_FOOTER"), 
                                               getProperty("PROP_ACNT_RECEIPT_FIELDS"),
                                               dateFreeText,
                                               true,
                                               false);
            }
        }
    }

    /**
     * Focus goes to the user ID field while it is empty, then to NQ while missingItemID holds
     * (empty, or only the bare prefix), and otherwise to the copy count wi.
     */
    private void SetFocus()
    {
        if ( missingRequiredSimpleData(iGetUser.getUserIDField()) )
            focusSimpleDataField(iGetUser.getUserIDField());
        else
            if ( missingItemID() )
                focusSimpleDataField("NQ");
            else
                focusSimpleDataField("wi");
    }

    /**
     * While no user is accepted, only a missing NQ is refilled with the default barcode. Once a
     * user is accepted and LQ exists, the item codes and lists named in CircState are removed, wi
     * is cleared and LE is dropped. With a user but no LQ list, only setCurrentAPIItem runs.
     */
    private void ClearItem()
    {
        iNewItem.setCurrentAPIItem();
        if ( m_FindUser )
        {
            if (missingItemID())
                setSimpleData("NQ", getProperty("PROP_EPHCHECKOUT_BARCODE") );
        }
        else
        {
            if (isListPresent("LQ"))
            {
                deleteSimpleData(CircState.itemCodesToDelete);
                clearSimpleData("wi");
                removeList(CircState.itemListsToRemove);
                removeList("LE");
            }
        }
    }

    /**
     * The user fields are cleared only when an LQ list is present; on a fresh screen the call
     * changes nothing.
     */
    private void ClearUser()
    {
        if (isListPresent("LQ"))
        {
            clearSimpleData("UO");
            clearSimpleData("UI");
            clearSimpleData("UA");
            clearSimpleData("Uk");
            clearSimpleData("UJ");
            clearSimpleData("aD");
            clearSimpleData("OC");
            clearSimpleData("Og");
        }
    }

    /**
     * With UO filled, lookup 10014 is disabled and checkout 10003 and new-user 10015 are enabled
     * with 10003 as default. With UO empty the reverse holds and 10014 becomes the default.
     */
    protected void updateButtons()
    {
        if ( !missingRequiredSimpleData("UO") )
        {
            setNextStepEditable(10014, false);
            setNextStepEditable(10003, true);
            setNextStepEditable(10015, true);
            setDefaultButton(10003);
        }
        else
        {
            setNextStepEditable(10003, false);
            setNextStepEditable(10014, true);
            setNextStepEditable(10015, false);
            setDefaultButton(10014);
        }
    }

    /**
     * These next-step IDs must match the cases in HandleButtons; 10009 is registered as the
     * dismiss button, and updateButtons then sets enablement from UO.
     */
    protected void addButtons()
    {
        addNextStep(10014, "$<get_user_information_button>");
        addNextStep(10003, "$<check_out_item_to_user_button>");
        addNextStep(10015, "$<check_out_to_new_user_button>");
        addNextStep(10009, "$<nsbutton_close:u>");
        setDismissButton(10009);
        
        updateButtons();
    }

    /**
     * Each helper is added only when its PROP_EPHCHECKOUT_..._H property is exactly Y; the display
     * text is a localized string key.
     */
    private void addHelpers()
    {
        if ( Clib.strEqual(getProperty("PROP_EPHCHECKOUT_LOOKUPUSER_H"), "Y") )
            addActionHelper(LOOKUPUSER_HELPER_ID, "1lookusr", "$<circ_all_wfs3_balloon>");

        if ( Clib.strEqual(getProperty("PROP_EPHCHECKOUT_DISPLAYUSER_H"), "Y") )
            addActionHelper(DISPLAYUSER_HELPER, "1usrdsp", "$<circ_all_wfs1_balloon>");

        if ( Clib.strEqual(getProperty("PROP_EPHCHECKOUT_USERREG_H"), "Y") )
            addActionHelper(REGNEWUSER_HELPER_ID, "1regiusr", "$<circ_ckout_wfsl2_balloon>");

        if ( Clib.strEqual(getProperty("PROP_EPHCHECKOUT_LOSTCARD_H"), "Y") )
            addActionHelper(USERLOSTCARD_HELPER_ID, "1userlst", "$<circ_ckout_wfsl3_balloon>");

        if ( Clib.strEqual(getProperty("PROP_EPHCHECKOUT_PRIVILEGE_H"), "Y") )
            addActionHelper(RENEWPRIV_HELPER_ID, "1renewp", "$<circ_ckout_wfsl5_balloon>");

        if ( Clib.strEqual(getProperty("PROP_EPHCHECKOUT_CONFADDR_H"), "Y") )
            addActionHelper(CONFIRMADDRESS_HELPER_ID, "1confadd", "$<circ_ckout_wfsl8_balloon>");

        if ( Clib.strEqual(getProperty("PROP_EPHCHECKOUT_PAYBILL_H"), "Y") )
            addActionHelper(PAY_BILL_HELPER_ID, "1paybill", "$<circ_ckout_wfsl4_balloon>");

        if ( Clib.strEqual(getProperty("PROP_EPHCHECKOUT_ADDTITLE_H"), "Y") )
            addActionHelper(ADDTITLE_HELPER_ID, "1addnew", "$<circ_titbrd_wfsf_balloon>");

        if ( Clib.strEqual(getProperty("PROP_EPHCHECKOUT_LOOKUPITEM_H"), "Y") )
            addActionHelper(ITEM_LOOKUP_HELPER_ID, "1itmd1", "$<circ_all_wfs2_balloon>");

        if ( Clib.strEqual(getProperty("PROP_EPHCHECKOUT_BARCODE_H"), "Y") )
            addActionHelper(REPLACE_ITEM_BARCODE_HELPER_ID, "ChangeItemId", "$<change_item_barcode>");

        // Runs after registration so the user-dependent helpers start disabled, because m_FindUser
        // is true when startState calls this.
        updateHelpers();
    }

    /**
     * Address and display helpers follow m_FindUser directly. Pay-bill and renew-privilege are
     * disabled first and re-enabled only for an accepted user: pay-bill when UI is present and not
     * "0", renew when dB is present. For example, UI "0" leaves pay-bill disabled.
     */
    private void updateHelpers()
    {
        setHelperEditable(CONFIRMADDRESS_HELPER_ID, !m_FindUser);
        setHelperEditable(DISPLAYUSER_HELPER, !m_FindUser);
        setHelperEditable(PAY_BILL_HELPER_ID, false);
        setHelperEditable(RENEWPRIV_HELPER_ID, false);
        if ( !m_FindUser )
        {
            if ( !missingRequiredSimpleData("UI") && !Clib.strEqual(getSimpleData("UI"), "0") )
                setHelperEditable(PAY_BILL_HELPER_ID, true);

            if (isSimpleDataPresent("dB"))
                setHelperEditable(RENEWPRIV_HELPER_ID, true);
        }
    }

    /**
     * Routes every UI event by its action type; unknown types are ignored.
     */
    public void handleUserAction(ActionObject action)
    {
        switch ( getActionType(action) )
        {
            case ActionObject.ACTION_SCREEN_BUTTON:
            {
                HandleScreenButton(action);
                break;
            }
            case ActionObject.ACTION_WINDOW:
            {
                HandleWindowEvent(action);
                break;
            }
            case ActionObject.ACTION_ACTION_HELPER:
            {
                HandleHelpers(action);
                break;
            }
            case ActionObject.ACTION_NEXT_STEP_BUTTON:
            {
                HandleButtons(action);
                break;
            }
            default:
            {
                break;
            }
        }
    }

    /**
     * 10003 and 10014 both run OnOK, which picks lookup or charge from m_FindUser. Close and
     * new-user flush the receipt first with forceFlush, so pending lines print even when
     * printEachItem is false.
     */
    private void HandleButtons(ActionObject action)
    {
        switch ( getNextStepActionId(action) )
        {
            case 10003:
            case 10014:
            {
                // Screen data must be fetched before OnOK so the typed IDs and count are in the
                // data space it reads.
                fetchScreenData();
                OnOK();
                break;
            }
            case 10009:
            {
                printReceiptSlip(true);
                close();
                break;
            }
            case 10015:
            {
                printReceiptSlip(true);
                OnCheckOutToNewUser();
                break;
            }
            default:
            {
                break;
            }
        }
    }

    private void HandleHelpers(ActionObject action)
    {
        // Fetched before any helper starts, so the helper sees the current field values.
        fetchScreenData();
        switch ( getHelperActionId(action) )
        {
            case LOOKUPUSER_HELPER_ID:
            {
                startActionHelper( new LookupUserHelperState(12 , iGetUser));
                break;
            }
            case DISPLAYUSER_HELPER:
            {
                startChildState( new DisplayUserState());
                break;
            }
            case REGNEWUSER_HELPER_ID:
            {
                startActionHelper(new RegisterNewUserState());
                break;
            }
            case USERLOSTCARD_HELPER_ID:
            {
                startActionHelper(new UserLostCardState());
                break;
            }
            case RENEWPRIV_HELPER_ID:
            {
                startActionHelper(new RenewUserPrivilegeState());
                break;
            }
            case CONFIRMADDRESS_HELPER_ID:
            {
                startActionHelper(new UserAddressState(true));
                break;
            }
            case ADDTITLE_HELPER_ID:
            {
                startActionHelper(new AddBriefTitleState());
                break;
            }
            case PAY_BILL_HELPER_ID:
            {
                startActionHelper(new PayBillsState(12, false));
                break;
            }
            case ITEM_LOOKUP_HELPER_ID:
            {
                startActionHelper(new LookupItemHelper(12));
                break;
            }
            case REPLACE_ITEM_BARCODE_HELPER_ID:
            {
                startActionHelper(new ChangeItemBarcodeState());
                break;
            }
            default:
            {
                break;
            }
        }
    }

    private void HandleScreenButton( ActionObject action )
    {
        // Screen button 507 calls getCurrentAPIUser and 508 calls getCurrentAPIItem before the
        // same OnOK path; other IDs are ignored.
        switch ( getScreenButtonActionId(action))
        {
            case 507:
                fetchScreenData();
                iGetUser.getCurrentAPIUser();
                OnOK();
                break;

            case 508:
                fetchScreenData();
                iNewItem.getCurrentAPIItem();
                OnOK();
                break;

            default:
                break;
        }
    }

    private void HandleWindowEvent( ActionObject action )
    {
        // On activation the user and item helpers push their current values back and the screen is
        // refreshed; other window actions are ignored.
        switch (getWindowActionId(action))
        {
            case WindowActionObject.WINDOW_ACTION_ACTIVATED:
            {
                iGetUser.setCurrentAPIUser();
                iNewItem.setCurrentAPIItem();
                refreshCurrent();
                break;
            }
            default:
                break;
        }
    }

    /**
     * With no user yet, getUserDetails runs, and the screen, helpers, buttons and focus are
     * refreshed only when it succeeds. An accepted existing user goes to HaveUser for the charge
     * cycle. A user flagged new is looked up again like the first case.
     */
    private void OnOK()
    {
        if ( m_FindUser )
        {
            if ( iGetUser.getUserDetails() )
            {
                refreshScreen();
                updateHelpers();
                updateButtons();
                SetFocus();
            }
        }
        else
            if ( !iGetUser.isNewUser() )
            {
                HaveUser();
                refreshScreen();
                SetFocus();
            }
            else
            {
                if ( iGetUser.getUserDetails() )
                {
                    refreshScreen();
                    updateHelpers();
                    updateButtons();
                    SetFocus();
                }
            }
    }

    /**
     * Drops every user and result list, then, unless 4t reads BARRED, deletes all simple data
     * except UO, Uk and P2, and also clears those two IDs when keepUser is false. m_FindUser is
     * reset in both cases, so the next OK performs a lookup.
     */
    private void clearUserDetails(boolean keepUser)
    {
        // Reset so a status dialog can be shown once for the next user.
        userDialogShown = false;
        
        removeList("LQ");
        removeList("Lb");
        removeList("LC");
        removeList("LC");
        removeList("LE");
        removeList("LF");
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
        // When 4t is BARRED all simple data is kept, including 4t itself.
        if ( missingRequiredSimpleData("4t") || !Clib.strEqual(getSimpleData("4t"), "BARRED") )
        {
            deleteSimpleDataExcept(new String[] { "UO", "Uk", "P2"});

            if ( !keepUser )
            {
                clearSimpleData("Uk");
                clearSimpleData("UO");
            }
        }
        m_FindUser = true;
    }

    /**
     * ClearItem runs first, while m_FindUser is still false, so item codes and lists are removed
     * before clearUserDetails switches back to lookup mode.
     */
    private void OnCheckOutToNewUser()
    {
        ClearItem();
        clearUserDetails(false);
        refreshScreen();
        updateHelpers();
        updateButtons();
        SetFocus();
    }

    /**
     * Charges only when UO is set, the user verifies, NQ holds a real item ID and wi is filled;
     * ClearItem then resets the item for the next scan.
     */
    private void HaveUser()
    {
        if ( !missingRequiredSimpleData("UO") )
        {
            // VerifyUser may open a status helper and leave m_UserVerified false, which blocks the
            // charge below until remapWindow handles the helper's return.
            if ( !m_UserVerified )
                VerifyUser();

            if ( m_UserVerified && !missingItemID() && VerifyItemId() && !missingRequiredSimpleData("wi") )
            {
                ChargeDischarge();
                ClearItem();
            }
        }
    }

    // Validates the entered user. When configured, a delinquent user gets the
    // status helper once (the user then counts as not verified); otherwise the
    // user record is fetched.
    private boolean VerifyUser()
    {
        // rc is only a local gate: -1 skips the command when the entry is empty.
        int statusMsg = 0, rc = 0;

        // An empty entry shows 11726 when the system uses alternate IDs without user IDs,
        // otherwise 16229, and returns false without sending ca.
        if ( iGetUser.isUserEntryEmpty())
        {
            if ( (Clib.strEqual(ConfigLib.getSystem("useuserid_global"),"N")) &&
                            (Clib.strEqual(ConfigLib.getSystem("usealtidkey_global"),"Y")) )
                displayExceptionMessage(11726);
            else
                displayExceptionMessage(16229);
            focusSimpleDataField(iGetUser.getUserIDField());
            rc = -1;
        }
        if ( rc == 0 )
        {
            // Cleared before the command, so a failed ca leaves the user unverified while
            // m_FindUser keeps its value.
            m_UserVerified = false;
            statusMsg = sendCommandHandleError("ca");

            if ( statusMsg == 0 )
            {
                m_FindUser = false;
                m_UserVerified = true;
                // The dialog case needs PROP_EPHCHECKOUT_SHOWDELINQ_NS to be Y and either aD
                // DELINQUENT with 4s missing, or 4t DELINQUENT with aD OK, DELINQUENT or missing.
                // Example: aD OK, 4t DELINQUENT and the property Y start the group status helper.
                if ( (((Clib.strEqual(getSimpleData("aD"), "DELINQUENT")) &&
                                                                                (missingRequiredSimpleData("4s"))) ||
                                (((Clib.strEqual(getSimpleData("aD"), "OK")) ||
                                                (Clib.strEqual(getSimpleData("aD"), "DELINQUENT"))||
                                                                                                (missingRequiredSimpleData("aD"))) &&
                                                                                                                (Clib.strEqual(getSimpleData("4t"), "DELINQUENT"))))&&
                                                                                                                                (Clib.strEqual(getProperty(
                                                                                                                                                "PROP_EPHCHECKOUT_SHOWDELINQ_NS"),"Y" )))
                {
                    // On the pass after the dialog was shown, the user record is fetched and
                    // verification stands.
                    if (userDialogShown) {
                        getUser();
                } 
                    else {
                        // Verification is withdrawn until the dialog returns, and the flag stops
                        // this branch from opening it twice.
                        m_UserVerified = false;
                        userDialogShown = true;

                        // A DELINQUENT 4t selects the group status helper; otherwise the plain
                        // user status helper starts.
                        if (Clib.strEqual(getSimpleData("4t"), "DELINQUENT"))
                            startActionHelper(new UGRPStatusState(12,true));
                        else
                            startActionHelper(new UserStatusState(12));
                    }
                }
                else
                {
                    getUser();
                }
            }
        }
        return m_UserVerified;
    }

    /**
     * Shows 16220 and refocuses when NQ is empty or only holds the item prefix; otherwise returns
     * true.
     */
    private boolean VerifyItemId()
    {
        boolean rc = false;

        if ( missingItemID() )
        {
            displayExceptionMessage(16220);
            SetFocus();
        }
        else
            rc = true;

        return rc;
    }

    /**
     * Only checks that wi is non-empty; ChargeDischarge handles non-numeric and non-positive
     * values.
     */
    private boolean VerifyNumOfCopies()
    {
        boolean rc = false;

        if ( missingRequiredSimpleData("wi") )
        {
            displayExceptionMessage(16232);
            SetFocus();
        }
        else
            rc = true;

        return rc;
    }

    /**
     * Sends zC without the retry loop; a non-zero status is shown and not passed back to the
     * caller.
     */
    private void getUser()
    {
        int statusMsg = 0;

        statusMsg = sendCommand("zC");
        if (statusMsg!=0)
        {
            displayExceptionMessage(statusMsg);
        }
    }

    /**
     * Runs one cn and Ez cycle per requested copy; totalAmount collects automatic payments across
     * all copies so one warning covers them.
     */
    private void ChargeDischarge()
    {
        int m_CurrentItem = 0;
        EphemeralAmount totalAmount = new EphemeralAmount();

        if ( VerifyNumOfCopies() )
        {
            // A non-numeric count parses to 0 after an error message, and 0 or a negative count
            // skips the loop.
            m_NumofCopies = ConvertInputToNumber("wi");

            if (m_NumofCopies>0)
            {
                while (m_NumofCopies>m_CurrentItem)
                {
                    // From the second copy on, these fields are marked edited again before the
                    // next cycle, in the same way checkoutItem does for its own fields on every
                    // pass.
                    if ( m_CurrentItem > 0 )
                    {
                        setSimpleDataEdited("Oc");
                        setSimpleDataEdited("Od");
                        setSimpleDataEdited("Oe");
                        setSimpleDataEdited("Oq");
                        setSimpleDataEdited("OR");
                        setSimpleDataEdited("OD");
                        setSimpleDataEdited("OL");
                        setSimpleDataEdited("OK");
                        setSimpleDataEdited("Ob");
                        setSimpleDataEdited("OP");
                        setSimpleDataEdited("OG");
                        setSimpleDataEdited("Og");
                    }

                    // A non-zero result from checkoutItem ends the loop and sets the count to 0,
                    // so DisplayList adds no entry and no receipt body is built.
                    if ( checkoutItem(totalAmount) != 0)
                    {
                        m_CurrentItem = 0;
                        break;
                    };
                    // The counter advances after Ez whatever status Ez returns.
                    DischargeItem(totalAmount);
                    m_CurrentItem+=1;
                }
                // Example: wi 3 with every cycle succeeding leaves m_CurrentItem at 3, so a single
                // LQ entry with wh 3 is added and the receipt body is filled once.
                DisplayList(m_CurrentItem);
                if ( m_CurrentItem>0)
                {
                    processReceiptInfo();
                    ClearItem();
                }
            }
        }
        // Shown once for the whole request when any automatic payment was posted.
        if (totalAmount.get() > 0)
            displayWarningMessage("$<bill_amount_autopaid_from_credit_account>");
    }

    /**
     * Adds one entry at the front of LQ with the count and a snapshot of the item and charge
     * fields, then deletes part of the charge fields so the next request starts without them. A
     * count of 0 adds nothing.
     */
    private void DisplayList(int myCount)
    {
        if (myCount!=0)
        {
            // wh is set before the copies below, so the entry records this request's count.
            setSimpleData("wh", Ulib.itoa(myCount));

            if (!isListPresent("LQ"))
                createList("LQ");

            // FIRST puts the newest result at the head of LQ.
            DataList myEntry = createListEntry("LQ", FIRST);
            copyToEntry(myEntry, "wh");
            copyToEntry(myEntry, "BI");
            copyToEntry(myEntry, "CI");
            copyToEntry(myEntry, "CX");
            copyToEntry(myEntry, "IA");
            copyToEntry(myEntry, "IB");
            copyToEntry(myEntry, "IQ");
            copyToEntry(myEntry, "IS");
            copyToEntry(myEntry, "MA");
            copyToEntry(myEntry, "NQ");
            copyToEntry(myEntry, "OC");
            copyToEntry(myEntry, "Og");
            copyToEntry(myEntry, "OD");
            copyToEntry(myEntry, "OG");
            copyToEntry(myEntry, "OI");
            copyToEntry(myEntry, "OK");
            copyToEntry(myEntry, "OP");
            copyToEntry(myEntry, "OR");
            copyToEntry(myEntry, "OS");
            copyToEntry(myEntry, "Ob");
            copyToEntry(myEntry, "Oc");
            copyToEntry(myEntry, "Od");
            copyToEntry(myEntry, "Oe");
            copyToEntry(myEntry, "Oq");
            copyToEntry(myEntry, "WW");
            copyToEntry(myEntry, "ga");
            copyToEntry(myEntry, "gj");
            copyToEntry(myEntry, "gO");
            copyToEntry(myEntry, "hM");
            copyToEntry(myEntry, "hN");
            copyToEntry(myEntry, "hO");
            copyToEntry(myEntry, "hP");

            copyToEntry(myEntry, "IP");

            deleteSimpleData("OP");
            deleteSimpleData("OG");
            deleteSimpleData("Oe");
            deleteSimpleData("Oq");
            deleteSimpleData("Ob");
            deleteSimpleData("OK");
            deleteSimpleData("OL");
            deleteSimpleData("Od");
            deleteSimpleData("OD");
            deleteSimpleData("Oc");
        }
    }

    /**
     * Marks fields edited, sends cn through the retry loop, and on success posts automatic
     * payments and then sends hD; the hD status becomes the return value. A payment error is shown
     * but does not change what is returned.
     */
    private int checkoutItem(EphemeralAmount totalAmount)
    {
        int returnStatus = 0;
        int cmdResult = 0;

        deleteSimpleData("IL");
        deleteSimpleData("nu");
        setSimpleDataEdited("OC");
        setSimpleDataEdited("Og");
        setSimpleDataEdited("OO");
        setSimpleDataEdited("OR");
        setSimpleDataEdited("Of");
        // A missing OC is refilled from wj, which fromUserStatusState saves before the user is
        // reloaded.
        if (missingRequiredSimpleData("OC") && !missingRequiredSimpleData("wj")){
            setSimpleData("OC", getSimpleData("wj"));
        }

        cmdResult = sendCommandHandleError("cn");
        if (cmdResult == 0) {
            cmdResult = automaticPayment(totalAmount);
            if (cmdResult != 0)
                displayError(cmdResult);
            cmdResult = GetItemStatus();
        }
        returnStatus = cmdResult;
        return returnStatus;
    }

    /**
     * Sends Ez through the retry loop and posts automatic payments on success; returns the Ez
     * status or, after a successful Ez, the payment status.
     */
    private int DischargeItem(EphemeralAmount totalAmount)
    {
        int returnStatus = 0;
        int cmdResult = 0;

        cmdResult = sendCommandHandleError("Ez");
        if (cmdResult == 0) {
            cmdResult = automaticPayment(totalAmount);
            if (cmdResult != 0)
                displayError(cmdResult);
        }
        returnStatus = cmdResult;

        return returnStatus;
    }

    /**
     * Sends hD through the retry loop and shows any error via displayError; the hD status is
     * returned.
     */
    private int GetItemStatus()
    {
        int returnStatus = 0;
        int result = sendCommandHandleError("hD");

        if ( result == 0 )
        {
            if (Clib.strEqual(getSimpleData("nr"), "Y") &&
                            (Clib.strEqual(getSimpleData("nx"), "OPERATOR")) )
            {
                if (Clib.strEqual(ConfigLib.getSystem("transit_global"), "AUTO"))
                {
                }
            }
        }
        else
        {
            displayError(result);
        }
        returnStatus = result;

        return returnStatus;
    }

    /**
     * Parses the trimmed field as a decimal int. Missing input returns 0 silently and malformed
     * input shows an invalid-input error and returns 0; for example " 4 " gives 4 and "4a" gives
     * 0.
     */
    private int ConvertInputToNumber(String myField)
    {
        int returnNumber = 0;

        if (!missingRequiredSimpleData(myField))
        {
            String inputString = getSimpleData(myField).trim();
            try
            {
                returnNumber = new Integer(inputString).intValue();
            }
            catch(NumberFormatException e)
            {
                displayErrorMessage("$<invalid_input:3> " + getSimpleData(myField));
            }
        }

        return returnNumber;
    }

    /**
     * Sends a host command and repeats it until an outcome is settled. A zero send status with an
     * MN code listed below counts as success. Any other MN code goes to ProcessExceptions: a
     * non-zero answer returns 0, and 0 resends. A non-zero send status also goes to
     * ProcessExceptions: a positive answer is returned, and anything else resends.
     */
    public int sendCommandHandleError(String command)
    {
        int statusMsg = 0;
        boolean result = false;

        do
        {
            statusMsg = sendCommand(command);

            if (statusMsg == 0)
            {
                result = true;
                // MN can carry a code even when the send itself returned 0.
                if (!missingRequiredSimpleData("MN"))
                {
                    int errorCode = Ulib.atoi(getSimpleData("MN"));

                    switch (errorCode)
                    {
                        // below are codes which don't requiring notifying client
                        case 250:
                        case 205:
                        case 3600:
                        case 3699:
                        case 3700:
                        case 934:
                        case 1143:
                        {
                            break;
                        }
                        default:
                        {
                            // For an MN code, a non-zero result means it was handled without
                            // clearing, and the caller still gets 0; a 0 result means cleared, so
                            // the command is sent again.
                            statusMsg = ProcessExceptions(errorCode);
                            if (statusMsg != 0)
                            {
                                statusMsg = 0;
                            }
                            else
                                result = false;
                        }
                    }
                }
            }
            else
            {
                // Example: status 45 with reserves off shows the error and returns 45, ending the
                // loop. An override accepted in ProcessExceptions returns 0, and the command is
                // sent again.
                statusMsg = ProcessExceptions(statusMsg);
                if (statusMsg > 0)
                {
                    result = true;
                }
            }
        } while (!result); // repeat the command while exceptions get resolved

        return statusMsg;
    }

    /**
     * Handles one status code by showing a message, starting a helper, opening an override dialog
     * or changing fields. A return of 0 makes the caller resend the command, and a positive return
     * ends the retry. Codes of 0 or below are returned unchanged.
     */
    private int ProcessExceptions(int statusMsg)
    {
        String sys_transit;

        // no processing if zero
        if (statusMsg > 0)
        {
            switch (statusMsg)
            {
                case 2: // user ID not unique
                {
                    // Retries the lookup by previous ID. A result of 0 shows warning 18333 unless
                    // EB is IDAC, 18334 starts the multiple-user picker, and anything else is
                    // shown; this result is what the retry loop sees.
                    statusMsg = iGetUser.findUserByPreviousId(2);
                    if (statusMsg == 0)
                    {
                        if (!"IDAC".equals(getSimpleData("EB")))
                            displayWarningMessage("$(18333)");
                    }
                    else  if (statusMsg == 18334)
                        startActionHelper(new MultipleUserSelectionState());
                    else
                    {
                        displayExceptionMessage(statusMsg);
                    }
                    break;
                }
                case 17:        // user barred
                    // The helper starts and 17 is returned, which ends the retry.
                    startActionHelper(new UserBarredMessageState());
                    break;

                case 23:
                {
                    // MA text naming OC or OR clears that field and shows MA, and other MA text
                    // goes through displayError. With no MA nothing is shown; 23 is returned
                    // either way.
                    if (isSimpleDataPresent("MA"))
                    {
                        if (Clib.strEqual("$<datacode_OC> $(23)",getSimpleData("MA"))) {
                            clearSimpleData("OC");
                        }
                        else if (Clib.strEqual("$<datacode_OR> $(23)",getSimpleData("MA"))) {
                            clearSimpleData("OR");
                        }
                        else {
                            displayError(statusMsg);
                            break;
                        }
                        displayErrorMessage(getSimpleData("MA"));
                    }
                    break;
                }

                case 18558: // barred group and must go to BARRED status wizard
                    startActionHelper( new UGRPBarredStatusState(12));
                    break;

                case 45: // item on hold
                {
                    // With reserve checkout enabled, the reserve validation runs; either way 45 is
                    // returned and the retry ends.
                    if (Clib.strEqual(getProperty("PROP_EPHCHECKOUT_RESV_NS"), "Y"))
                    {
                        ValidateUserForReserve();
                    }
                    else
                        displayError(statusMsg);
                    break;
                }
                case 92:  // user priv expired
                {
                    // userDialogShown is set so VerifyUser does not open its status dialog again
                    // after the renewal.
                    if (Clib.strEqual(getProperty("PROP_EPHCHECKOUT_PRIVILEGE_NS"), "Y"))
                    {
                        userDialogShown = true;
                        startActionHelper(new RenewUserPrivilegeState());
                    }
                    else
                        displayError(statusMsg);
                    break;
                }
                case 218:        // 218 : User has bkptr. Display Status Help
                {
                    // Acts only when MA is present. Family-card setups with a non-OK 4t get the
                    // group status helper; others get the user status helper.
                    if (isSimpleDataPresent("MA"))
                    {
                        userDialogShown = true;
                        if (ConfigLib.isConfiguredToOne("_CFG_FAMILY_CARD") &&
                                        !missingRequiredSimpleData("4t") && !Clib.strEqual(getSimpleData("4t"), "OK") )
                            startActionHelper(new UGRPStatusState(12, false));
                        else
                            startActionHelper(new UserStatusState(12));
                    }
                    break;
                }
                case 485: // no transit shelf
                {
                    // AUTO and PROMPT make sure Ob exists, empty if missing. PROMPT then asks for
                    // an override and returns 0 if accepted, AUTO continues into the 238 case, and
                    // any other setting shows the exception.
                    sys_transit = ConfigLib.getSystem("transit_global");
                    if (Clib.strEqual(sys_transit, "AUTO") || Clib.strEqual(sys_transit, "PROMPT"))
                    {
                        if (missingRequiredSimpleData("Ob"))
                            setSimpleData("Ob", "");
                        if (Clib.strEqual(sys_transit, "PROMPT"))
                        {
                            if (callOverrideState(statusMsg))
                            {
                                statusMsg = 0;
                            }
                            break;
                        }
                    }
                    else
                    {
                        displayExceptionMessage(statusMsg);
                        break;
                    }
                }
                // AUTO transit falls through to the password check
                case 238: // user requires password verification
                {

                    // Reached for 238 and for AUTO transit. A null or non-empty OL shows the error
                    // and ends here; only an empty OL continues into the override group.
                    String userOveridePasswordCheckOut = getSimpleData("OL");

                    if (userOveridePasswordCheckOut != null)
                    {
                        if (!Clib.strEqual(userOveridePasswordCheckOut, ""))
                        {
                            displayError(statusMsg);
                            break;
                        }
                    }
                    else
                    {
                        displayError(statusMsg);
                        break;
                    }
                }
                // an empty override password falls through to the override handling
                case 18:
                case 19:
                case 141:
                case 145:
                case 230:
                case 252:
                case 442:
                case 490:
                case 491:
                case 492:
                case 493:
                case 494:
                case 495:
                case 496:
                case 497:
                case 560:
                case 807:
                case 830:
                case 831:
                case 1090:
                case 18198:
                {
                    // 18 and 560 follow clear_charge_global. PROMPT asks about 560 after blanking
                    // Oc, NO swaps Oc and Od around a 560 prompt or asks plainly for 18, and any
                    // other value drops both fields and proceeds. The rest of this group asks for
                    // an override only when MA is present.
                    if (statusMsg == 18 || statusMsg == 560 )
                    {
                        String clrChg = ConfigLib.getSystem("clear_charge_global");
                        if(Clib.strEqual(clrChg,"PROMPT"))
                        {
                            setSimpleData("MA", "$(560)");
                            deleteSimpleData("Od");
                            setSimpleData("Oc", "");
                            // A declined override removes Oc again and returns the code, which
                            // ends the retry.
                            if (!callOverrideState(560))
                            {
                                deleteSimpleData("Oc");
                                // allow user to do corrective action, but warn again to leave field blank.
                                break;
                            }
                            else
                            {
                                statusMsg = 0;
                            }
                        }
                        else if (Clib.strEqual(clrChg,"NO"))
                        {
                            if (statusMsg == 560)
                            {
                                setSimpleData("MA", "$(18)");
                                deleteSimpleData("Oc");
                                setSimpleData("Od", "");
                                if (!callOverrideState(560))
                                {
                                    // allow user to do corrective action, but warn again to leave field blank.
                                    break;
                                }
                                else
                                {
                                    // On acceptance the value entered in Od becomes Oc, and Od is
                                    // blanked before Ez is resent.
                                    statusMsg = 0;
                                    setSimpleData("Oc", getSimpleData("Od"));
                                    setSimpleData("Od", "");
                                }
                            }
                            else if (callOverrideState(statusMsg))
                            {
                                // For 18 under NO, an accepted override returns 0 at once,
                                // skipping the Ez resend below, and the caller resends its own
                                // command.
                                statusMsg = 0;
                                break;
                            }
                        }
                        else
                        {
                            // Any other clear_charge_global value clears the code without a prompt
                            // and removes both charge fields.
                            statusMsg = 0;
                            deleteSimpleData("Od");
                            deleteSimpleData("Oc");
                        }

                        // Send the Ez command again once the exception is cleared
                        if (statusMsg == 0)
                        {
                            // Runs once 18 or 560 is cleared. The user key, alternate ID and first
                            // name are saved before each Ez and put back if Ez changed them, so
                            // the fields keep the same user.
                            String tempUserKey = " ";
                            String user_firstname = " ";
                            String tempAltId=" ";
                            boolean scsFinished = false;

                            do
                            {
                                tempUserKey = getSimpleData("UO");
                                tempAltId = getSimpleData("Uk");
                                user_firstname = getSimpleData("Uf");
                                // Keeps sending while Ez returns 1090. On 807 an accepted override
                                // sends again and a declined one stops with 807. Any other
                                // non-zero status is shown and returned.
                                statusMsg = sendCommand("Ez");

                                if ((Clib.strEqual(tempUserKey, getSimpleData("UO")) == false) ||
                                                (Clib.strEqual(tempAltId, getSimpleData("Uk")) == false) ||
                                                (Clib.strEqual(user_firstname, getSimpleData("Uf")) == false))
                                {
                                    setSimpleData("UO", tempUserKey);
                                    setSimpleData("Uk", tempAltId);
                                    setSimpleData("Uf", user_firstname);
                                }

                                switch (statusMsg)
                                {
                                    case 0:
                                    {
                                        scsFinished = true;
                                        break;
                                    }
                                    case 807:
                                    {
                                        if (callOverrideState(statusMsg))
                                        {
                                            statusMsg = 0;
                                        }
                                        else
                                            scsFinished = true;
                                        break;
                                    }
                                    case 1090:
                                    {
                                        break;
                                    }
                                    default:
                                    {
                                        displayError(statusMsg);
                                        scsFinished = true;
                                        break;
                                    }
                                }
                            } while (!scsFinished);
                        }
                    }
                    else if (isSimpleDataPresent("MA") && callOverrideState(statusMsg))
                    {
                        statusMsg = 0;
                    }
                    break;
                }
                default:
                {
                    // Unlisted codes are shown and returned unchanged, which ends the retry.
                    displayError(statusMsg);
                }
            }
        }
        return statusMsg;
    }

    /**
     * Runs ItemOverrideState as a child dialog and reads isOverrideCancelled once startChildDialog
     * returns; returns true unless the dialog was cancelled.
     */
    private boolean callOverrideState(int statusMsg)
    {
        boolean result = false;

        ItemOverrideState dialog = new ItemOverrideState(statusMsg, 4);
        startChildDialog(dialog, false);
        if (!dialog.isOverrideCancelled()) result = true;

        return result;
    }

    /**
     * Runs for a held item when reserve checkout is on. It sends hD, then ca, and takes the status
     * from MN rather than from the command result. With MN zero, RI present and
     * PROP_EPHCHECKOUT_CIRCRULE_H Y, it builds a VelsanixDialog around an AltCircRuleWizard titled
     * like this wizard. Focus is reset afterwards in every case.
     */
    private void ValidateUserForReserve()
    {
        int statusMsg = 0;
        statusMsg = GetItemStatus();
        if (statusMsg == 0)
        {
            statusMsg = sendCommandHandleError("ca");
            statusMsg = Ulib.atoi(getSimpleData("MN"));
            if (statusMsg == 0)
            {
                if (isSimpleDataPresent("RI"))
                {
                    if (Clib.strEqual(getProperty("PROP_EPHCHECKOUT_CIRCRULE_H"),"Y"))
                    {
                        String title = wizard.getWizardTitle();

                        AltCircRuleWizard dlg = new AltCircRuleWizard(title);
                        VelsanixDialog tempDLG = new VelsanixDialog(Subroutine.getApplicationFrame().getApplicationFrame(),
                                        true,
                                        stack,
                                        dlg);
                    }
                }
            }
            else
            {
                displayExceptionMessage(statusMsg);
            }
        }
        else
        {
            displayExceptionMessage(statusMsg);
        }
        SetFocus();
    }

    /**
     * Adds an entry with IB, CI and NQ at the front of Lz, creating the list when it is absent.
     */
    public void ProcessPrinting()
    {
        if (!isListPresent("Lz"))
            createList("Lz");
        DataList myEntry = createListEntry("Lz", FIRST);
        copyToEntry(myEntry, "IB");
        copyToEntry(myEntry, "CI");
        copyToEntry(myEntry, "NQ");
        if (Clib.strEqual(getProperty("PROP_EPHCHECKOUT_SLIP_PRT"), "SLIP"))
        {
        }
        if (Clib.strEqual(getProperty("PROP_EPHCHECKOUT_SLIP_PRT"), "RECT"))
        {
        }
        if (Clib.strEqual(getProperty("PROP_EPHCHECKOUT_SLIP_PRT"), "ACNT"))
        {
        }
    }

    /**
     * Runs when a child state returns. User status and lost-card returns continue on wh Y. A
     * privilege renewal with wh N resets both verification flags, and any other answer reruns
     * OnOK. Multiple-user selection reloads the user on wa Y and otherwise clears UO.
     */
    @Override
    public void remapWindow()
    {
        StateObject returnedState = getReturnedFromState();
        if (returnedState instanceof UserStatusState)
        {
            fromUserStatusState();
        }
        else if (returnedState instanceof LookupUserHelperState)
        {
            fromLookupUserHelperState();
        }
        else if (returnedState instanceof UserLostCardState)
        {
            if ( Clib.strEqual(getSimpleData("wh"), "Y") )
            {
                fromLookupUserHelperState();
            }
        }
        else if (returnedState instanceof RenewUserPrivilegeState)
        {
            if ( Clib.strEqual(getSimpleData("wh"), "N") )
            {
                userDialogShown = false;
                m_UserVerified = false;
            }
            else
            {
                fetchScreenData();
                OnOK();
            }
        }
        else if (returnedState instanceof MultipleUserSelectionState)
        {
            if ( Clib.strEqual(getSimpleData("wa"), "Y") )
                iGetUser.getUserDetails();
            else
                clearSimpleData("UO");
        }

        // The base remap runs after the state-specific handling, and helpers, buttons and focus
        // are re-derived last from the resulting data.
        super.remapWindow();
        updateHelpers();
        updateButtons();
        SetFocus();
    }

    /**
     * When the dialog answered Y and the user is not BARRED, OC is saved into wj for checkoutItem
     * and the user is marked verified and reloaded; getUserDetails keeps OC and Og because
     * userDialogShown is already true. Otherwise 4t and the user details are cleared.
     */
    private void fromUserStatusState()
    {
        userDialogShown = true;

        if ( Clib.strEqual( getSimpleData("wh"), "Y" ) && (missingRequiredSimpleData("4t") ||
                        !Clib.strEqual(getSimpleData("4t"), "BARRED")) )
        {
            if (!missingRequiredSimpleData("OC"))
                setSimpleData("wj", getSimpleData("OC"));
            m_UserVerified = true;
            iGetUser.getUserDetails();
        }
        else
        {
            clearSimpleData("4t");
            clearUserDetails(false);
        }
    }

    /**
     * Acts only when the lookup left a UO. In alternate-ID-only systems a missing Uk clears the
     * user and shows 11726, and a present Uk changes nothing more; otherwise the user details are
     * loaded. Helpers and buttons are refreshed in every case.
     */
    private void fromLookupUserHelperState()
    {
        if (!missingRequiredSimpleData("UO"))
        {
            if ( (Clib.strEqual(ConfigLib.getSystem("useuserid_global"),"N")) &&
                            (Clib.strEqual(ConfigLib.getSystem("usealtidkey_global"),"Y")) )
            {
                if ( missingRequiredSimpleData("Uk") )
                {
                    ClearUser();
                    displayExceptionMessage(11726);
                }
            }
            else
                if (missingRequiredSimpleData("UO"))
                    m_FindUser = true;
                else
                    iGetUser.getUserDetails();
        }
        updateHelpers();
        updateButtons();
    }

    /**
     * Adds the finished request to the receipt body and prints only when printEachItem is set;
     * otherwise lines build up until close or new-user force a print.
     */
    private void processReceiptInfo()
    {
        if (receipt != null)
        {
            receipt.populateBody();
            printReceiptSlip(false);
        }
    }

    /**
     * forceFlush prints whatever has built up, whether or not printEachItem is set; nothing
     * happens without a receipt.
     */
    private void printReceiptSlip(boolean forceFlush)
    {
        if (receipt != null && (forceFlush || printEachItem))
            receipt.print();
    }

    // Payment type used for automatic payments.
    protected String getPaymentTypeProperty()
    {
        return getProperty("PROP_EPHCHECKOUT_PAYMENT_TYPE");
    }

    /**
     * Credit reason sent as z2 with each automatic payment.
     */
    protected String getCreditReasonProperty()
    {
        return getProperty("PROP_EPHCHECKOUT_CREDIT_REASON");
    }



    /**
     * Prefers the message text in MA over the generic message for the code.
     */
    private void displayError(int statusMsg)
    {
        if (isSimpleDataPresent("MA"))
        {
            displayErrorMessage(getSimpleData("MA"));
        }
        else
        {
            displayExceptionMessage(statusMsg);
        }
    }
    /**
     * When Z7 is Y, posts an fL payment for each l5 entry in order, stopping at the first error.
     * BA as read after each successful fL is added to totalAmount; for example, two entries
     * posting 1.50 and 2.00 add 3.50. Returns the last fL status, or 0 when nothing was sent.
     */
    private int automaticPayment(EphemeralAmount totalAmount)
    {
        double total = 0.0;
        int errCode = 0;

        if (Clib.strEqual(getSimpleData("Z7"), "Y") && getListSize("l5") > 0 )
        {
            for (int i = 0; (errCode == 0) && (i < getListSize("l5")); i++)
            {
                DataList entry = getListEntry("l5", i);
                setSimpleData("BE", getPaymentTypeProperty());  // payment type from Ephemeral property
                // UI is overwritten with "1" here, which updateHelpers later reads as non-zero.
                setSimpleData("UI", "1");
                setSimpleData("BD", getEntryData(entry, "BD"));
                setSimpleData("BJ", getEntryData(entry, "BJ"));
                // BA, BN and BH all take the entry's BI value.
                setSimpleData("BA", getEntryData(entry, "BI"));
                setSimpleData("BN", getEntryData(entry, "BI"));
                setSimpleData("BH", getEntryData(entry, "BI"));
                setSimpleData("z2", getCreditReasonProperty());  // credit reason
                errCode = sendCommand("fL");

                if (errCode == 0)
                {
                    total += Ulib.atod(getSimpleData("BA"));
                }
            }
            if (total > 0.0)
                totalAmount.add(total);
        }
        return errCode;
    }

    /**
     * NQ counts as missing when it is empty, or when barcode validation is configured to "2" and
     * NQ exactly equals the item prefix property, so a prefix prefilled alone is never taken as an
     * item ID.
     */
    private boolean missingItemID()
    {
        boolean result = missingRequiredSimpleData("NQ");
        if (!result
                        && "2".equals(ConfigLib.getConfig("_CFG_BARCODE_VALIDATION"))
                        && Clib.strEqual(getSimpleData("NQ"),getProperty("PROP_BARCODE_PREFIX_ITEM"))){
            result = true;
        }
        return result;
    }


    // ==========================================================================
    //
    //  Inner classes
    //
    // ==========================================================================

    private class EphemeralAmount
    {
        /**
         * A mutable holder, so ChargeDischarge and every automaticPayment call it makes can add to
         * one shared total; a double argument could not be updated in place.
         */
        double amount;

        public double get()
        {
            return amount;
        }

        public void set(double amt)
        {
            amount = amt;
        }

        public void add(double amt)
        {
            amount += amt;
        }

        /**
         * Formats through Subroutine.formatAmount with the enclosing state's stack.
         */
        public String toString()
        {
            return Subroutine.formatAmount(stack, amount);
        }

    }

    /**
     * Passes every setting straight to ReceiptDateDueImpl; setReceiptInfo chooses the arguments
     * for each slip type.
     */
    private class EphemeralReceipt extends ReceiptDateDueImpl
    {
        public EphemeralReceipt(StackSpace stack, String headerMessage, String footerMessage,
                        String dataCodes, String dateFreeText, boolean eachItem, boolean chargeList)
        {
            super(stack, headerMessage, footerMessage, dataCodes, dateFreeText, eachItem, chargeList);
        }
    }

    /**
     * Non-static, so its methods can run the enclosing state's verification, charge and clearing
     * code on the same data space.
     */
    class GetUserImpl extends NewUserImpl implements INewUser
    {
        public GetUserImpl(StackSpace myStack) { super(myStack); }

        /**
         * Drops the previous result list and user status fields, then verifies the user when a
         * usable ID is present (Uk in alternate-ID-only systems, or UO). On success it sets the
         * current user and charges at once if an item ID and a count are already filled. On
         * failure with no dialog pending it clears the user and redraws; with a dialog pending it
         * leaves the data for remapWindow.
         */
        public boolean getUserDetails()
        {
            boolean result = false;

            if (isListPresent("LQ"))
            {
                removeList("LQ");
            }
            deleteSimpleData("UJ");
            deleteSimpleData("aD");
            // OC and Og survive while a status dialog round trip is in progress, so the values
            // entered earlier are not lost.
            if ( !userDialogShown )
            {
                deleteSimpleData("OC");
                deleteSimpleData("Og");
            }

            if (((Clib.strEqual(ConfigLib.getSystem("useuserid_global"), "N")) &&
                            (Clib.strEqual(ConfigLib.getSystem("usealtidkey_global"), "Y")) &&
                            !missingRequiredSimpleData("Uk")
            )
                            || !missingRequiredSimpleData("UO"))
            {
                if ( VerifyUser() )
                {
                    result = true;
                    setCurrentUser();
                    if( !missingItemID()
                                    && VerifyItemId()
                                    && !missingRequiredSimpleData("wi") )
                    {
                        ChargeDischarge();
                    }
                }
                else
                    if ( !userDialogShown )
                    {
                        clearUserDetails(false);
                        // Qualified to call the enclosing state's refreshScreen from inside this
                        // helper.
                        EphemeralState.this.refreshScreen();
                    }
            }

            return result;
        }

        /**
         * delUser true keeps the user details and clears only the item; false clears both, user
         * first.
         */
        public void clearScreen(boolean delUser)
        {
            if ( !delUser )
                clearUserDetails(false);

            ClearItem();
        }
    }
}
