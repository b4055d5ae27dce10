/*
 * Runs the place-hold workflow. One screen collects a user and an item or call number, looks each
 * up with server commands, sends the hold, and then offers a completion dialog for the next step.
 * Button presses, helper choices and window events arrive in handleUserAction, which mostly passes
 * them to processScreen, then doHoldCommand, then createHold. Helpers and child states it starts
 * come back through remapWindow, which resumes the flow according to the state that returned.
 * Shared data lives in stack simple data codes and a few fields: currentItemId and currentCallNum
 * detect a changed item, checkHoldDetails makes the first complete submit stop for review, and
 * displayingAlert pauses the flow while a user status or alert is shown. The inner GetUserImpl
 * does user lookup and clearing, and HoldOverrideState collects an override so a rejected hold can
 * be sent again.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.PlaceHoldScreen;
import Screens.workflows.Circwfs.PlaceHoldWithOverrideScreen;
import Screens.workflows.Circwfs.UserGroupMessageScreen;

import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.WindowActionObject;

/**
 * Helper and button setup happens once in startState, so each property switch read in addHelpers
 * decides which helpers exist for the life of the state. Their editability and the buttons' state
 * are then recomputed on every refreshScreen(true).
 */
public class PlaceHoldState extends StateObject
{
   /**
    * Helper IDs are passed to addActionHelper and matched again in updateHelpers and
    * handleUserAction, so each of these nine must stay unique.
    */
   public static final int LOOKUPUSER_HELPER = 0x0001;
   public static final int ITEM_LOOKUP_HELPER = 0x0002;
   public static final int RENEWPRIV_HELPER = 0x0003;
   public static final int CONFIRM_ADDRESS_HELPER = 0x0004;
   public static final int PAYUSERBILLS_HELPER = 0x0005;
   public static final int REGNEWUSER_HELPER = 0x0006;
   public static final int REPLACE_ITEM_BARCODE_HELPER = 0x0007;
   public static final int USERLOSTCARD_HELPER = 0x008;
   public static final int DISPUSER_HELPER = 0x0009;

   /**
    * Next-step IDs for the two buttons that use small constants; the other next-step buttons use
    * literal IDs, such as 10003 for placing the hold and 10009 for closing.
    */
   public static final int NEXT_STEP_ACTION_LOOKUP_ITEM = 1;
   public static final int NEXT_STEP_ACTION_CLEAR = 2;

   /**
    * Positions of the three buttons in the dialog built by promptRenewUserPrivilege; the order of
    * that button array must match these values.
    */
   public static final int REVIEW_USER_RECORD = 0;
   public static final int RENEW_PRIVILEGE = 1;
   public static final int CANCEL_RENEW_PRIVILEGE = 2;

   /**
    * Returned by createHold after an override was accepted, and doHoldCommand loops while it sees
    * this value; any other non-zero result ends the loop without a resend.
    */
   public static final int HOLD_SEND_AGAIN = -1;
   public static final int HOLD_SUCCESS = 0;

   // Data codes kept when the user is cleared
   static final String[] saveBeforeUserLookup = {
      "NQ", "HK", "HE", "DH", "HF",
      "HI", "HB", "HO", "HG",
      "UO", "Uk", "4N", "h1",
      "HV", "h2"
   };

   // Override codes marked as edited when placing another hold for the same user
   static final String[] editedOverrideCodes = {
      "OC", "OU"
   };

   // Override codes cleared after a failed hold
   static final String[] holdOverrideCodes = {
      "OC", "OH",
      "ON", "OT",
      "OU", "OY"
   };

   // Data codes to modify
   static final String[] holdDataCodes =
   { "HO", "HB",
      "HG", "HE",
      "HK", "HF",
      "DH", "HI" };

   // Current state of the circulation view, so helpers can return to it.
   protected int circState = 23;

   // Current state of editing a user
   protected boolean dispUserAlerts = false;
   /**
    * True while a user status or alert helper is open, so processScreen does not go on to the hold
    * and remapWindow keeps firstLookup until that helper returns.
    */
   protected boolean displayingAlert = false;

   // Whether the item has changed or not
   protected String currentItemId = "";
   /**
    * currentItemId and currentCallNum hold the item ID and call number last accepted by checkItem.
    * doHoldCommand compares the screen values against them to decide whether the item must be
    * checked again, and clearItem empties both.
    */
   protected String currentCallNum = "";

   // Property - clear item after use
   protected boolean bClearItem = false;

   // implementation objects for user and item
   protected GetUserImpl iGetUser = null;
   protected NewItemImpl iNewItem = null;
   /**
    * Created on first use by startLookupItemHelper and then reused with an updated return target;
    * GetUserImpl.clearScreen replaces it with a new instance once one exists.
    */
   protected LookupItemHelper lookupItemHelper;

   // Stop once before placing the hold so the hold details can be reviewed
   protected boolean checkHoldDetails = true;

   // Property - default user pickup library from user's information if true
   protected boolean userLibraryIsDefault = false;
   /**
    * The pickup treated as the default: FE when the user pickup property is N, or UM after each
    * user lookup when userLibraryIsDefault is set. Under MULTI, doHoldCommand only stops for
    * review while HO still equals this value.
    */
   protected String defaultPickupLocation = "";

   // Used to determine which buttons to display in the completion dialog
   private boolean shortMenu = false;
   /**
    * Set when user lookup was opened automatically; remapWindow uses it to chain straight into
    * item lookup and clears it once no alert is showing.
    */
   private boolean firstLookup = false;
   /**
    * The group read from P2 by setupGroupHold, kept across holds so the prompt can restore P2
    * after a No deleted it; only a full user clear empties it.
    */
   private String currentUserGroup = "";
   /**
    * promptForGroupHold turns false after a Yes to all or No to all answer, or after the plain
    * group message. alreadyPrompted limits the prompt to one per doHoldCommand call and is reset
    * at the end of that call.
    */
   private boolean promptForGroupHold = true;
   private boolean alreadyPrompted = false;

   /**
    * The order matters. The implementation objects must exist before addHelpers and addButtons,
    * because updateHelpers and updateButtons query iGetUser. Defaults are written before
    * drawScreen so the first drawing shows them.
    */
   protected void startState()
   {
      iGetUser = new GetUserImpl(stack);
      iNewItem = new NewItemImpl(stack);

      getPropertyDefaults();
      addHelpers();
      addButtons();

      // Single hold or multiple holds
      setSimpleData("4M", "N");

      // Draw screen for entering user and item
      drawScreen(new PlaceHoldScreen(), true);

      // When both lookup-first and the user lookup helper are on, the workflow opens straight into
      // user lookup. Its return goes through remapWindow, which can then open item lookup because
      // firstLookup is set.
      if (Clib.strEqual(getProperty("PROP_HOLDPLACE_LOOKUP_FIRST"), "Y")
            && Clib.strEqual(getProperty("PROP_HOLDPLACE_USERLOOKUP_H"), "Y"))
      {
         firstLookup = true;
         startActionHelper(new LookupUserHelperState(23, iGetUser));
      }
      else
      {
         focusSimpleDataField(iGetUser.getUserIDField());
      }
   }

   /**
    * A helper is added only when its property is exactly "Y"; any other value leaves it out for
    * the life of the state. updateHelpers then sets which of them can be used for the current
    * user.
    */
   protected void addHelpers()
   {
      if (Clib.strEqual(getProperty("PROP_HOLDPLACE_USERLOOKUP_H"), "Y"))
      {
         addActionHelper(LOOKUPUSER_HELPER, "1lookusr", "$<circ_all_wfs3_balloon>");
      }

      if (Clib.strEqual(getProperty("PROP_HOLDPLACE_USERDISP_H"), "Y"))
      {
         addActionHelper(DISPUSER_HELPER, "1usrdsp", "$<circ_all_wfs1_balloon>");
      }

      if (Clib.strEqual(getProperty("PROP_HOLDPLACE_USERLOSTCARD_H"), "Y"))
      {
         addActionHelper(USERLOSTCARD_HELPER, "1userlst", "$<circ_ckout_wfsl3_balloon>");
      }

      if (Clib.strEqual(getProperty("PROP_HOLDPLACE_USERREG_H"), "Y"))
      {
         addActionHelper(REGNEWUSER_HELPER, "1regiusr", "$<circ_ckout_wfsl2_balloon>");
      }

      if (Clib.strEqual(getProperty("PROP_HOLDPLACE_RENEWUSER_H"), "Y"))
      {
         addActionHelper(RENEWPRIV_HELPER, "1renewp", "$<renew_privilege:c>");
      }

      if (Clib.strEqual(getProperty("PROP_HOLDPLACE_PAYBILL_H"), "Y"))
      {
         addActionHelper(PAYUSERBILLS_HELPER, "1paybill", "$<circ_all_wfs4_balloon>");
      }

      if (Clib.strEqual(getProperty("PROP_HOLDPLACE_CONFADDR_H"), "Y"))
      {
         addActionHelper(CONFIRM_ADDRESS_HELPER, "1confadd", "$<circ_hplac_wfsl1_balloon>");
      }

      if (Clib.strEqual(getProperty("PROP_HOLDPLACE_ITEMLOOKUP_H"), "Y"))
      {
         addActionHelper(ITEM_LOOKUP_HELPER, "1itmd1", "$<circ_all_wfs2_balloon>");
      }

      if (Clib.strEqual(getProperty("PROP_HOLDPLACE_BARCODE_H"), "Y"))
      {
         addActionHelper(REPLACE_ITEM_BARCODE_HELPER, "ChangeItemId", "$<change_item_barcode>");
      }

      updateHelpers();
   }

   /**
    * User display and address confirmation need a loaded user, and registration needs none. Paying
    * bills and renewing privilege stay off unless a user is loaded and UI or dB is present.
    * getUserDetails clears UI and dB before each lookup, so both reflect only the latest user.
    */
   protected void updateHelpers()
   {
      boolean userDefined = iGetUser.isUserDefined();

      setHelperEditable(DISPUSER_HELPER, userDefined);
      setHelperEditable(CONFIRM_ADDRESS_HELPER, userDefined);
      setHelperEditable(REGNEWUSER_HELPER, !userDefined);
      setHelperEditable(PAYUSERBILLS_HELPER, false);
      setHelperEditable(RENEWPRIV_HELPER, false);

      if (userDefined)
      {
         if (isSimpleDataPresent("UI"))
            setHelperEditable(PAYUSERBILLS_HELPER, true);

         if (isSimpleDataPresent("dB"))
            setHelperEditable(RENEWPRIV_HELPER, true);
      }
   }

   /**
    * The clear button is added only if bClearItem is false at this point. Close is the dismiss
    * button, and placing the hold is the default until updateButtons picks another.
    */
   protected void addButtons()
   {
      addNextStep(10014, "$<get_user_information_button>");
      addNextStep(1, "$<get_item_information_button>");
      addNextStep(10003, "$<place_hold_button>");
      addNextStep(10015, "$<place_hold_for_another_user_button>");

      if (!bClearItem)
         addNextStep(NEXT_STEP_ACTION_CLEAR, "$<nsbutton_clear:u>");

      addNextStep(10009, "$<nsbutton_close:u>");

      setDefaultButton(10003);
      setDismissButton(10009);
      updateButtons();
   }

   /**
    * Example: with UO present and NQ and IQ empty, haveUser is true and haveItem and
    * haveCallnumber are false, so canPlace is false and lookupItem is true. Get-user is then
    * disabled, item lookup and place-for-another-user are enabled, the default button is 1, and
    * focus goes to NQ.
    */
   protected void updateButtons()
   {
      final boolean const_haveUser = !missingRequiredSimpleData("UO");
      final boolean const_haveItem = !missingItemID();
      final boolean const_haveCallnumber = !missingRequiredSimpleData("IQ");
      final boolean const_canPlace = (const_haveUser && (const_haveItem || const_haveCallnumber));
      final boolean const_lookupItem = (!(const_haveItem || const_haveCallnumber) && const_haveUser);

      setNextStepEditable(10014, !const_haveUser);
      setNextStepEditable(1, const_lookupItem); // item lookup only with a user and no item entered
      setNextStepEditable(10003, const_canPlace);
      setNextStepEditable(10015, const_haveUser);

      if (const_canPlace)
      {
         setDefaultButton(10003);

         // With a hold ready to place, focus lands on 4N for multiple holds, on HO under MULTI,
         // and on HB otherwise.
         if (Clib.strEqual(getSimpleData("4M"), "Y"))
         {
            focusSimpleDataField("4N");
         }
         else if (ConfigLib.isConfiguredToOne("_CFG_MULTI"))
         {// check multi first
            focusSimpleDataField("HO");
         }
         else
         {
            focusSimpleDataField("HB");
         }
      }
      else if (!const_haveUser)
      {
         setDefaultButton(10014);
         focusSimpleDataField(iGetUser.getUserIDField());
      }
      else
      {
         setDefaultButton(1);
         focusSimpleDataField("NQ");
      }
   }

   /**
    * Loads hold defaults from properties. clearScreen calls it again after clearing holdDataCodes,
    * so each new user starts from the same defaults.
    */
   protected void getPropertyDefaults()
   {
      String temp = getProperty("PROP_HOLDPLACE_LEVEL_D");

      // call and system level holds fall back to title level
      if (!ConfigLib.isConfigured("_CFG_DEMAND_MANAGEMENT", "0"))
      {
         // Example: a level default of CALL gives HK TITLE on this branch and HK CALL on the else
         // branch.
         if ((Clib.strEqual(temp, "CALL")) || (Clib.strEqual(temp, "SYSTEM")))
            setSimpleData("HK", "TITLE");
         else
            setSimpleData("HK", getProperty("PROP_HOLDPLACE_LEVEL_D"));
      }
      else
      {
         setSimpleData("HK", getProperty("PROP_HOLDPLACE_LEVEL_D"));
      }

      setSimpleData("DH", getProperty("PROP_HOLDPLACE_RECALL_D"));

      // The range default HE is set only under the same condition that turns call and system
      // levels into TITLE.
      if (!ConfigLib.isConfigured("_CFG_DEMAND_MANAGEMENT", "0"))
         setSimpleData("HE", getProperty("PROP_HOLDPLACE_RANGE_D"));

      if (ConfigLib.isConfiguredToOne("_CFG_RESERVES"))
         setSimpleData("HI", getProperty("PROP_HOLDPLACE_RESERVE_D"));

      temp = ConfigLib.getConfig("_CFG_MULTI");

      // A pickup default is chosen only when MULTI is 1. Property N takes FE now; any other value
      // defers to the user's library, which getUserDetails sets after each lookup.
      if (Clib.strEqual(temp, "1"))
      {
         temp = getProperty("PROP_HOLDPLACE_USER_PICKUP_S");

         if (Clib.strEqual(temp, "N"))
         {
            defaultPickupLocation = getSimpleData("FE");
            setSimpleData("HO", defaultPickupLocation);
         }
         else
         {
            // default user pickup to user's pickup
            userLibraryIsDefault = true;
         }
      }

      if (Clib.strEqual(getProperty("PROP_HOLDPLACE_CLEAR_ITEM_S"), "Y"))
         bClearItem = true;

      if (Clib.strEqual(getProperty("PROP_HOLDPLACE_USERALERTS_H"), "Y"))
         dispUserAlerts = true;
   }

   /**
    * Loads the bib display options that checkItem sends along with its zA command.
    */
   protected void readBibProperties()
   {
      setSimpleData("NC", getProperty("PROP_SR_BIBDISP_VOLS_D"));
      setSimpleData("NF", getProperty("PROP_SR_BIBDISP_ENTRIES_D"));
      setSimpleData("NN", "Y");// display holds
      setSimpleData("JK", getProperty("PROP_SR_BIBDISP_BOUND_D"));
      setSimpleData("JD", getProperty("PROP_SR_BIBDISP_FIXED_D"));
      setSimpleData("DX", getProperty("PROP_SR_BIBDISP_LIBR_D"));
      setSimpleData("JO", getProperty("PROP_SR_BIBDISP_MARCHOLD_D"));
      setSimpleData("DP", getProperty("PROP_SR_BIBDISP_ORDERSUM_D"));
      setSimpleData("Nd", getProperty("PROP_SR_BIBDISP_SHADOW_D"));
   }

   /**
    * Full reset for a new user: GetUserImpl.clearScreen(false) drops the user, the hold details
    * are cleared and defaults reloaded, and the next complete submit will stop for review again.
    */
   @Override
   protected void clearScreen()
   {
      iGetUser.clearScreen(false);

      checkHoldDetails = true;
      clearSimpleData(holdDataCodes);
      getPropertyDefaults();
   }

   /**
    * Clears the item, call number, title, author, the multiple-hold fields and ys. Emptying
    * currentItemId and currentCallNum makes doHoldCommand treat the next entered item as changed.
    */
   protected void clearItem()
   {
      clearSimpleData("NQ");
      clearSimpleData("IQ");
      clearSimpleData("IS");
      clearSimpleData("IB");
      clearSimpleData("IA");
      clearSimpleData("4M");
      clearSimpleData("4N");
      clearSimpleData("ys");

      // reset for checkItem()
      currentItemId = "";
      currentCallNum = "";
   }

   /**
    * Returns true when the item can be used for a hold. With an item ID it sends zA and records
    * the ID and call number; with only a call number it accepts that unless HK is COPY; with
    * neither it reports 17119. A non-zero error code shows its message and clears the item. A 434
    * in MN is only displayed: the item is kept but false is returned.
    */
   protected boolean checkItem()
   {
      // assume item is not good until checked
      boolean returnValue = false;
      int errorCode = 0;

      // hold check for the item
      readBibProperties();

      if (!missingItemID())
      {
         // keep the user ID across the hold check
         String userID = getSimpleData("UO");

         // DD, DF, DG, DP and Dn are also set by getUserDetails, which writes its own values
         // before each user lookup, so turning them off here does not carry into the next lookup.
         setSimpleData("DG", "N");
         setSimpleData("Dn", "N");

         setSimpleData("DF", "N");
         setSimpleData("DE", "N");
         setSimpleData("DD", "N");
         setSimpleData("DP", "N");
         setSimpleData("dq", "N");

         errorCode = sendCommand("zA");

         if (errorCode == 0)
         {
            if (Clib.strEqual(getSimpleData("MN"), "434"))
            {
               displayErrorMessage(getSimpleData("MN"));
            }
            else
            {
               currentItemId = getSimpleData("NQ");
               currentCallNum = getSimpleData("IQ");
               returnValue = true;
            }
         }

         // UO is put back from the copy taken before zA, so the entered user ID survives whatever
         // the command writes.
         setSimpleData("UO", userID);
      }
      else if (!missingRequiredSimpleData("IQ"))
      {
         // copy level holds need an item ID
         if (Clib.strEqual(getSimpleData("HK"), "COPY"))
         {
            // Example: HK COPY with NQ empty and IQ present gives 18246, its message, and a
            // cleared item.
            errorCode = 18246;
         }
         else
         {
            currentItemId = ""; // reset for checkItem()
            currentCallNum = getSimpleData("IQ");
            returnValue = true;
         }
      }
      else
      {
         // no item and no call number so error
         errorCode = 17119;
      }

      // handle item errors
      if (errorCode != 0)
      {
         displayExceptionMessage(errorCode);
         clearItem();
      }

      return returnValue;
   }

   /**
    * Checks only what is on screen, with no server call: COPY holds need an item ID, and other
    * levels need an item ID or a call number. missingItemID counts a barcode that is only the
    * prefix as missing.
    */
   protected boolean isItemPresent()
   {
      boolean returnCode = true;

      if (Clib.strEqual(getSimpleData("HK"), "COPY") && missingItemID())
      {
         returnCode = false;
      }
      else if (missingItemID() && missingRequiredSimpleData("IQ"))
      {
         returnCode = false;
      }

      return returnCode;
   }

   /**
    * First re-checks a changed item. It then requires a user, an item and, under MULTI, a pickup,
    * stops once for review, and sends the hold, repeating while createHold asks for a resend.
    * Example: the first submit with user, item and default pickup runs checkItem and stops,
    * leaving checkHoldDetails false. The second submit skips the re-check because NQ equals
    * currentItemId, and sends the hold.
    */
   protected void doHoldCommand()
   {
      int errorCode = HOLD_SEND_AGAIN;
      boolean itemIsPresent = false;
      boolean doHold = true;

      // look the item up again if the call number or the item ID changed
      if (((missingItemID()) && (!missingRequiredSimpleData("IQ")) && (!Clib.strEqual(getSimpleData("IQ"), currentCallNum))) || (!Clib.strEqual(getSimpleData("NQ"), currentItemId)))
      {// item changed need to be looked up
         // The re-check runs when there is no item ID and the call number differs from
         // currentCallNum, or when NQ differs from currentItemId. A failed check blocks the hold;
         // a passed one counts the item as present without calling isItemPresent.
         if (!checkItem())
            doHold = false;
         else
         {
            iNewItem.setCurrentAPIItem();
            itemIsPresent = true;
         }
      }

      if (!itemIsPresent)
         itemIsPresent = isItemPresent();

      // The hold goes ahead only with a user, an item, and, when MULTI is 1, a pickup in HO.
      if ((doHold) && (!missingRequiredSimpleData("UO")) && (itemIsPresent) && (!(
      // MULTI and not pickup selected
      (ConfigLib.isConfiguredToOne("_CFG_MULTI")) && (missingRequiredSimpleData("HO")))))
      {
         // The review stop applies when MULTI is off, or when HO still equals
         // defaultPickupLocation. A pickup the operator changed skips it. Either way
         // checkHoldDetails stays false until clearScreen or the same-user choice re-arms it.
         if ((checkHoldDetails)
         // MULTI = 0
               && ((!ConfigLib.isConfiguredToOne("_CFG_MULTI"))
               // MULTI = 1 and pickup is a default pickup
                     || (Clib.strEqual(getSimpleData("HO"), defaultPickupLocation))))
         {
            doHold = false;
            checkHoldDetails = false;
         }
      }
      else
      {
         doHold = false;
      }

      // When the hold is not sent, helpers and buttons are refreshed and focus moves to the first
      // field to fix: the item, then 4N for multiple holds, then the pickup.
      if (!doHold)
      {
         refreshScreen();
         updateButtons(); // didn't get through holdcheck, so check for item and focus
         if (!itemIsPresent)
         {
            focusSimpleDataField("NQ");
         }
         else if (Clib.strEqual(getSimpleData("4M"), "Y"))
         {
            focusSimpleDataField("4N");
         }
         else
         {
            focusSimpleDataField("HO");
         }
      }

      // createHold returns HOLD_SEND_AGAIN only after an accepted override, so the loop repeats
      // once per accepted override. Success shows the completion dialog, and any other code ends
      // the loop.
      while (doHold)
      {
         doHold = false; // run again only if the hold must be resent

         // The group prompt sits inside the loop, but alreadyPrompted, set by setupGroupHold and
         // reset after the loop, allows only one prompt per call.
         if ((promptForGroupHold) && (ConfigLib.isConfiguredToOne("_CFG_FAMILY_CARD")) && (!alreadyPrompted))
         {
            iGetUser.setupGroupHold();
         }

         // NEVER is the value getUserDetails writes into an empty HB; it is cleared here before
         // each send, so jz gets no HB value for it.
         if (Clib.strEqual(getSimpleData("HB"), "NEVER"))
            clearSimpleData("HB");

         errorCode = createHold();

         if (errorCode == HOLD_SEND_AGAIN)
         {
            doHold = true;
         }
         else if (errorCode == HOLD_SUCCESS) // 0 no error in hold
         {
            iNewItem.setCurrentAPIItem();
            shortMenu = false;
            doCompleteModalDialog();
         }
      }
      // Reset on every exit, including when no hold was sent, so the next submit may prompt for
      // the group again.
      alreadyPrompted = false;
   }

   /**
    * @return final errorCode of holding or overriding hold
    */
   protected int createHold()
   {
      int errorCode = 0;
      setSimpleData("dC", "3");
      errorCode = sendCommand("jz");

      // Only positive codes are handled; 0 means placed. Code 92 goes to the renew-privilege
      // prompt, the codes listed next go to HoldOverrideState, and 447 does so only when ON
      // already has a value. Every other code ends the attempt.
      if (errorCode > 0)
      {
         switch (errorCode)
         {
            case 92:
            {
               // Returning 92 ends doHoldCommand's loop. If the operator chose review or update,
               // RenewUserPrivilegePromptState returns through remapWindow, which calls
               // doHoldCommand again when wh is Y. Cancelling, or having the renew helper property
               // off, shows MA and clears the screen.
               boolean RenewPrivUpdated = promptRenewUserPrivilege();

               if (!RenewPrivUpdated)
               {
                  displayErrorMessage(getSimpleData("MA"));
                  clearScreen();
               }
               return errorCode;
            }
            case 230:
            case 231:
            case 444:
            case 722:
            case 753:
            case 774:
            case 17286:
            {
               break;
            }
            // With 447, the exception message is shown and the hold abandoned unless ON already
            // holds a value, in which case the override screen opens.
            case 447:
            {
               if (!isSimpleDataPresent("ON"))
               {
                  displayExceptionMessage(errorCode);
                  return errorCode;
               }
               break;
            }
            // The server's MA text is preferred over the configured message. Error 23 also clears
            // every hold override code, and the item is cleared when bClearItem is set. Nothing is
            // resent.
            default:
            {
               if (!missingRequiredSimpleData("MA"))
               {
                  displayErrorMessage(getSimpleData("MA"));
               }
               else
               {
                  displayExceptionMessage(errorCode);
               }

               if (errorCode == 23)
               {
                  // prohibited activity, clear information and cancel
                  clearSimpleData(holdOverrideCodes);
               }

               if (bClearItem)
                  clearItem();

               // Don't redo the hold, just clean up for next time
               return errorCode;
            }
         }

         // handle override prompts here
         startChildDialog(new HoldOverrideState(errorCode), false);

         // if overridden need to send the hold again
         if (missingRequiredSimpleData("wa")
               || !Clib.strEqual(getSimpleData("wa"), "Y"))
         {
            // Without wa set to Y the override was declined or failed, so the error code goes back
            // to doHoldCommand, ending its loop, and focus moves to HG.
            focusSimpleDataField("HG");
         }
         else
         {
            // An accepted override turns the result into HOLD_SEND_AGAIN, so doHoldCommand runs
            // createHold again.
            errorCode = HOLD_SEND_AGAIN;
         }
      }

      return errorCode;
   }

   /**
    * @return true if prompted to update or nothing displayed
    */
   protected boolean promptRenewUserPrivilege()
   {
      // With the renew helper property off, no dialog is shown and responseIndex stays
      // CANCEL_RENEW_PRIVILEGE, so false is returned and createHold clears the screen. Example:
      // choosing the review button gives 0, which starts the prompt state with its second argument
      // true.
      boolean promptRenewUserPrivilege = false;
      int responseIndex = CANCEL_RENEW_PRIVILEGE;

      if (Clib.strEqual(getProperty("PROP_HOLDPLACE_RENEWUSER_H"), "Y"))
      {
         responseIndex = displayCompletionDialog(
               "$<error:u>",
               getSimpleData("MA"),
               new String[]
               { "$<review_user_record>", "$<update_privilege>", "$<nsbutton_cancel>" });
      }

      if (responseIndex != CANCEL_RENEW_PRIVILEGE)
      {
         startActionHelper(new RenewUserPrivilegePromptState(true,
               (responseIndex == REVIEW_USER_RECORD)));
         promptRenewUserPrivilege = true;
      }

      return promptRenewUserPrivilege;
   }

   /**
    * Builds the completion message from the title, author, call number and item ID when
    * configured, and the billed amount, then acts on the chosen button. shortMenu, set by
    * remapWindow after a hold removal, leaves out the remove and modify buttons. If no buttons
    * come back, responseIndex stays 4 and the state closes.
    */
   protected void doCompleteModalDialog()
   {
      int responseIndex = 4; // close button("$<nsbutton_close:u>") or esc

      CompletionDialogHelper CDHelper = new CompletionDialogHelper();
      CDHelper.addButton(null, 0, "$<place_hold_for_another_user>");
      CDHelper.addButton(null, 1, "$<place_another_hold_for_this_user>");

      if (!shortMenu)
      {
         CDHelper.addButton(null, 2, "$<remove_this_hold>");
         CDHelper.addButton(null, 3, "$<modify_this_hold_button>");
      }

      CDHelper.addButton(null, 4, "$<nsbutton_close:u>");
      String[] buttons = CDHelper.getButtons();

      if (buttons != null)
      {
         StringBuffer sb = new StringBuffer();
         sb.append("$<hold_placed_on>\n\n");

         if (!missingRequiredSimpleData("IB"))
         {
            String title = getSimpleData("IB");
            if (title.length() > 60)
               title = title.substring(0, 59);
            sb.append(title);
            sb.append('\n');
         }

         if (!missingRequiredSimpleData("IA"))
         {
            String author = getSimpleData("IA");
            if (author.length() > 60)
               author = author.substring(0, 59);
            sb.append(author);
            sb.append('\n');
         }

         // The call number and item ID are listed only when _CFG_ACCESSION_NUMS is 1.
         if (Clib.strEqual(ConfigLib.getConfig("_CFG_ACCESSION_NUMS"), "1"))
         {
            if (!missingRequiredSimpleData("IQ"))
            {
               sb.append(getSimpleData("IQ"));
               sb.append('\n');
            }

            if (!missingItemID())
            {
               sb.append(getSimpleData("NQ"));
               sb.append('\n');
            }
         }

         // BI, when present, appears as the billed amount after a blank line.
         if (!missingRequiredSimpleData("BI"))
         {
            sb.append('\n');
            sb.append("$<amt_billed:3u> ");
            sb.append(getSimpleData("BI"));
            sb.append('\n');
         }
         sb.append('\n');

         // The switch below matches the values passed to addButton, so the dialog's answer goes
         // through getButtonValue first.
         responseIndex =
               CDHelper.getButtonValue(displayCompletionDialog("$<complete:u>",
                     sb.toString(), buttons));

         sb = null;
      }

      switch (responseIndex)
      {
         // Another user: full clear, then the same automatic user lookup as at startup, returning
         // to circState.
         case 0: // place hold for another user
         {
            clearScreen();
            refreshScreen();

            if (Clib.strEqual(getProperty("PROP_HOLDPLACE_LOOKUP_FIRST"), "Y")
                  && Clib.strEqual(getProperty("PROP_HOLDPLACE_USERLOOKUP_H"), "Y"))
            {
               firstLookup = true;
               startActionHelper(new LookupUserHelperState(circState, iGetUser));
            }
            break;
         }
         // Same user: only the item is cleared, and the review stop is re-armed.
         // refreshScreen(false) skips the helper and button update; updateButtons then runs
         // directly, leaving helpers as they were.
         case 1: // place another hold for this user
         {
            clearItem();
            checkHoldDetails = true;
            setSimpleDataEdited(editedOverrideCodes);
            refreshScreen(false);
            updateButtons();

            // With lookup-first and the item lookup helper on, item lookup opens straight away;
            // otherwise focus goes to the item field.
            if (Clib.strEqual(getProperty("PROP_HOLDPLACE_LOOKUP_FIRST"), "Y")
                  && Clib.strEqual(getProperty("PROP_HOLDPLACE_ITEMLOOKUP_H"), "Y"))
            {
               startLookupItemHelper();
            }
            else
            {
               focusSimpleDataField("NQ");
            }
            break;
         }
         // Remove and modify both come back through remapWindow, which shows this dialog again, in
         // its short form after a removal.
         case 2: // remove this hold
         {
            startActionHelper(new RemoveUserHoldState());
            break;
         }
         case 3: // modify this hold
         {
            startActionHelper(new ModifyHoldDataState(23));
            break;
         }
         default: // close
         {
            close();
         }
      }
   }

   /**
    * TITLE holds return to state 24 and others to circState. Only the return target changes when
    * the existing helper is reused.
    */
   protected void startLookupItemHelper()
   {
      int returnedTo = circState;

      if (Clib.strEqual(getSimpleData("HK"), "TITLE"))
      {
         returnedTo = 24;
      }

      if (lookupItemHelper == null)
      {
         lookupItemHelper = new LookupItemHelper(returnedTo, true);
      }
      else
      {
         lookupItemHelper.setCalledFrom(returnedTo);
      }

      startActionHelper(lookupItemHelper);
   }

   /**
    * Dispatches by action type. Next-step buttons 1, 10014 and 10003 all read the screen and run
    * processScreen, which decides from what is filled whether to look up the user, wait for the
    * item, or send the hold.
    */
   public void handleUserAction(ActionObject action)
   {
      switch (getActionType(action))
      {
         case ActionObject.ACTION_NEXT_STEP_BUTTON: // next step
         {
            switch (getNextStepActionId(action))
            {
               // Placing for another user does what case 0 of the completion dialog does.
               case 10015:
               {
                  clearScreen();
                  refreshScreen();

                  if (Clib.strEqual(getProperty("PROP_HOLDPLACE_LOOKUP_FIRST"), "Y")
                        && Clib.strEqual(getProperty("PROP_HOLDPLACE_USERLOOKUP_H"), "Y"))
                  {
                     firstLookup = true;
                     startActionHelper(new LookupUserHelperState(circState, iGetUser));
                  }
                  break;
               }

               case 10014:
               case 10003:
               case NEXT_STEP_ACTION_LOOKUP_ITEM:
               {
                  // 1 - Lookup item
                  // 10014 - continue
                  // 10003 - place hold
                  fetchScreenData();
                  processScreen();
                  break;
               }

               case 10009:
               {
                  close();
                  break;
               }

               // Clear resets the user, the hold details and the item together.
               case NEXT_STEP_ACTION_CLEAR:
               {
                  clearScreen();
                  clearItem();
                  refreshScreen();
               }
            }
            break;
         }

         case ActionObject.ACTION_SCREEN_BUTTON: // screen button
         {
            switch (getScreenButtonActionId(action))
            {
               // Screen button 507 takes the user from the current API selection. bClearItem is
               // turned off around getCurrentAPIUser when an item is on screen, and
               // GetUserImpl.clearScreen clears the item only while that flag is on; the flag is
               // then restored from the property.
               case 507:
               {
                  fetchScreenData();

                  if (isItemPresent() && bClearItem)
                     bClearItem = false;

                  iGetUser.getCurrentAPIUser();

                  if (Clib.strEqual(getProperty("PROP_HOLDPLACE_CLEAR_ITEM_S"), "Y"))
                     bClearItem = true;

                  processScreen();
                  break;
               }
               // Screen button 508 takes the call number from the current API selection, then
               // processes and refreshes.
               case 508:
               {
                  fetchScreenData();
                  iNewItem.getCurrentAPICallNum();
                  processScreen();
                  refreshScreen();
               }
            }
            break;
         }

         case ActionObject.ACTION_ACTION_HELPER: // helper
         {
            // Screen data is fetched before any helper starts, so the helper works with the
            // operator's current entries.
            fetchScreenData();

            switch (getHelperActionId(action))
            {
               case LOOKUPUSER_HELPER:
               {
                  startActionHelper(new LookupUserHelperState(23, iGetUser));
                  break;
               }
               case ITEM_LOOKUP_HELPER:
               {
                  startLookupItemHelper();
                  break;
               }
               case RENEWPRIV_HELPER:
               {
                  startActionHelper(new RenewUserPrivilegeState());
                  break;
               }
               case CONFIRM_ADDRESS_HELPER:
               {
                  startChildState(new UserAddressState(true));
                  break;
               }
               case PAYUSERBILLS_HELPER:
               {
                  startActionHelper(new PayBillsState(23, false));
                  break;
               }
               case REGNEWUSER_HELPER:
               {
                  startActionHelper(new RegisterNewUserState());
                  break;
               }
               case REPLACE_ITEM_BARCODE_HELPER:
               {
                  startActionHelper(new ChangeItemBarcodeState());
                  break;
               }
               case USERLOSTCARD_HELPER:
               {
                  fetchScreenData();
                  startActionHelper(new UserLostCardState());
                  break;
               }
               case DISPUSER_HELPER:
               {
                  startChildState(new DisplayUserState());
                  break;
               }
            }
            break;
         }

         // single/multiple hold toggle
         case ActionObject.ACTION_TRANSPARENT:
         {
            // Turning multiple holds on fills an empty 4N from the property and sends cs. Success
            // copies 4O into ys, and failure shows MA or the configured message and drops ys.
            // Turning it off drops ys and 4N and moves focus to the pickup.
            fetchScreenData();
            if (Clib.strEqual(getSimpleData("4M"), "Y"))
            {
               if (missingRequiredSimpleData("4N"))
               {
                  setSimpleData("4N", getProperty("PROP_HOLDPLACE_MAILSRV_D"));
               }

               if (!missingRequiredSimpleData("4N"))
               {
                  int errorCode;

                  errorCode = sendCommand("cs");
                  if (errorCode > 0)
                  {
                     if (isSimpleDataPresent("MA"))
                     {
                        // error from server
                        displayErrorMessage(getSimpleData("MA"));
                     }
                     else
                     {
                        // get error from properties
                        displayExceptionMessage(errorCode);
                     }
                     deleteSimpleData("ys");
                  }
                  else
                  {
                     setSimpleData("ys", getSimpleData("4O"));
                  }
                  refreshScreen();
               }
               focusSimpleDataField("4N");
            }
            else
            {
               deleteSimpleData("ys");
               clearSimpleData("4N");
               refreshScreen();
               focusSimpleDataField("HO");
            }
            break;
         }

         case ActionObject.ACTION_WINDOW: // window closed
         {
            switch (getWindowActionId(action))
            {
               case WindowActionObject.WINDOW_ACTION_ACTIVATED:
               {
                  iGetUser.setCurrentAPIUser();
                  iNewItem.setCurrentAPIItem();

                  refreshCurrent();
               }
            }
            break;
         }
      }

   } // end handleUserAction()

   /**
    * Returns false only when a new user's lookup fails or the user is barred. A user already
    * loaded goes straight to the hold when an item is present. A newly entered user is looked up
    * first, and when getUser opened an alert, the hold waits for remapWindow.
    */
   public boolean processScreen()
   {
      boolean bContinue = true;
      boolean itemPresent = isItemPresent();

      if (itemPresent && bClearItem)
         bClearItem = false;

      boolean newuser = iGetUser.isNewUser();

      if (Clib.strEqual(getProperty("PROP_HOLDPLACE_CLEAR_ITEM_S"), "Y"))
         bClearItem = true;

      if (!newuser)
      {
         if (itemPresent)
            doHoldCommand();
         else
         {
            refreshScreen();
            updateButtons();
            focusSimpleDataField("NQ");
         }
      }
      else
      {
         bContinue = iGetUser.getUser();
         if (bContinue && !displayingAlert)
         {
            if (itemPresent)
               doHoldCommand();
            else
               refreshScreen();
         }
      }

      return bContinue;
   }

   @Override
   public void refreshScreen()
   {
      refreshScreen(true);
   }

   /**
    * updateButtons also moves focus, so passing false leaves both the controls and the focus to
    * the caller.
    */
   public void refreshScreen(boolean bUpdateControls)
   {
      super.refreshScreen();

      if (bUpdateControls)
      {
         updateHelpers();
         updateButtons();
      }
   }

   /**
    * Runs when a helper or child state returns, and getReturnedFromState picks the branch.
    * processed marks branches that already redrew or started the next step, so super.remapWindow
    * runs only for the rest, and only once no alert is showing. A false bContinue either ends a
    * pending alert or clears the user.
    */
   @Override
   public void remapWindow()
   {
      StateObject returnedFrom = getReturnedFromState();
      boolean processed = false;
      boolean bContinue = true;

      // After user lookup or lost card with wh Y, the screen is processed. After an automatic
      // first lookup with no alert and no item, item lookup follows.
      if ((returnedFrom instanceof LookupUserHelperState) || (returnedFrom instanceof UserLostCardState))
      {
         if (Clib.strEqual(getSimpleData("wh"), "Y"))
         {
            processed = true;
            bContinue = processScreen();

            if ((bContinue) && (returnedFrom instanceof LookupUserHelperState) && (firstLookup) && (!displayingAlert) && (missingItemID()))
            {
               startLookupItemHelper();
            }
         }
      }
      else if ((returnedFrom instanceof UserStatusState) || (returnedFrom instanceof UserBarredMessageState) || (returnedFrom instanceof UserAlertDisplayState) || (returnedFrom instanceof RenewUserPrivilegePromptState))
      {
         // Returning from a status, barred, alert or renew prompt ends the alert pause.
         // UserAlertDisplayState always continues; the others continue only with wh Y, and
         // otherwise the whole screen is cleared.
         displayingAlert = false;
         if ((returnedFrom instanceof UserAlertDisplayState) || (Clib.strEqual(getSimpleData("wh"), "Y")))
         {
            if (returnedFrom instanceof RenewUserPrivilegePromptState)
            {
               doHoldCommand();
            }
            else if ((returnedFrom instanceof UserStatusState) || (returnedFrom instanceof UserAlertDisplayState))
            {
               // UserStatusState needs the user reloaded before continuing. A failed reload sets
               // bContinue false, and since displayingAlert is now false, the user is cleared
               // below.
               if (returnedFrom instanceof UserStatusState)
                  bContinue = iGetUser.getUserDetails();

               if ((bContinue) && (firstLookup) && (missingItemID()))
               {
                  refreshScreen(false);
                  processed = true;
                  startLookupItemHelper();
               }
               else
               {
                  processed = true;
                  processScreen();
               }
            }
         }
         else
         {
            clearScreen();
         }
      }
      else if (returnedFrom instanceof RenewUserPrivilegeState)
      {
         // After a privilege renewal with wh Y, user data other than UO and Uk is dropped and the
         // user is looked up again so the new status is loaded.
         if (Clib.strEqual(getSimpleData("wh"), "Y"))
         {
            iGetUser.clearScreen(true);
            bContinue = iGetUser.getUser();
         }
      }
      else if (returnedFrom instanceof RegisterNewUserState)
      {
         if (Clib.strEqual(getSimpleData("wh"), "Y"))
         {
            iGetUser.clearScreen(true);
            bContinue = iGetUser.getUser();
         }
         else
         {
            // A registration that did not end with wh Y clears the user completely.
            iGetUser.clearScreen(false);
         }
      }
      else if (returnedFrom instanceof PayBillsState)
      {
         // After bills are paid the user is reloaded, so UI and dB, and with them the helpers,
         // match the new state.
         bContinue = iGetUser.getUserDetails();
      }
      else if (returnedFrom instanceof LookupItemHelper)
      {
         // An item chosen in item lookup goes straight to doHoldCommand; with wh Y but no usable
         // item, the item fields are cleared.
         if (Clib.strEqual(getSimpleData("wh"), "Y"))
         {
            if (isItemPresent())
            {
               processed = true;
               doHoldCommand();
            }
            else
            {
               clearItem();
            }
         }
      }
      else if (returnedFrom instanceof ModifyHoldDataState)
      {
         shortMenu = false;
         doCompleteModalDialog();
      }
      else if (returnedFrom instanceof RemoveUserHoldState)
      {
         // A removal returns to the short completion dialog; a modification returns to the full
         // one.
         shortMenu = true;
         doCompleteModalDialog();
      }
      else if (returnedFrom instanceof MultipleUserSelectionState)
      {
         // getUserDetails starts MultipleUserSelectionState on error 18334. With wa Y the chosen
         // user is loaded; otherwise UO is cleared.
         if (Clib.strEqual(getSimpleData("wa"), "Y"))
            iGetUser.getUserDetails();
         else
            clearSimpleData("UO");

         updateHelpers();
         updateButtons();
      }

      if (!bContinue)
      {
         if (displayingAlert)
            displayingAlert = false;
         else
            iGetUser.clearScreen(false);
      }

      if (!displayingAlert)
      {
         firstLookup = false;

         if (!processed)
            super.remapWindow();
      }
   }

   /**
    * Example: with _CFG_BARCODE_VALIDATION 2 and NQ equal to the item prefix property, NQ counts
    * as missing, so updateButtons, isItemPresent and doHoldCommand all treat the item as not
    * entered.
    */
   private boolean missingItemID()
   {
      boolean returnValue = missingRequiredSimpleData("NQ");
      if (!returnValue)
      {
         final String barcodeValidation = ConfigLib
               .getConfig("_CFG_BARCODE_VALIDATION");
         if ("2".equals(barcodeValidation)
               && Clib.strEqual(getSimpleData("NQ"),
                     getProperty("PROP_BARCODE_PREFIX_ITEM")))
         {
            // There is effectively no item ID since the barcode is only the prefix
            returnValue = true;
         }
      }
      return returnValue;
   }

   /**
    * As an inner class it reads and writes the enclosing state's fields, such as
    * userLibraryIsDefault, bClearItem and the group prompt flags, while doing user lookup and
    * clearing.
    */
   class GetUserImpl extends NewUserImpl implements INewUser
   {
      public GetUserImpl(StackSpace _stack)
      {
         super(_stack);
      }

      /**
       * Sets lookup options, then sends eR. Error 2 tries findUserByPreviousId; a match repeats
       * eR, with a warning unless EB is IDAC. A result of 18334 opens MultipleUserSelectionState
       * and returns false with no error message. Other errors show a message and clear the user.
       * On success zh follows, the pickup default and HB NEVER are filled, and the user becomes
       * current.
       */
      @Override
      public boolean getUserDetails()
      {
         boolean userFound = false;

         // UM defaults from the property when empty, and ALL becomes an empty UM.
         if (missingRequiredSimpleData("UM"))
            setSimpleData("UM",
                  getProperty("PROP_SR_USERLOOKUP_LIBR_D"));

         if (Clib.strEqual(getSimpleData("UM"), "ALL"))
            clearSimpleData("UM");

         setSimpleData("gx", getProperty("PROP_SR_USERLOOKUP_ACNT_D"));

         if (Clib.strEqual(ConfigLib.getSystem("dspuseraddress_global"), "Y"))
            setSimpleData("DK", "Y");
         else
            setSimpleData("DK",
                  getProperty("PROP_SR_USERLOOKUP_ADDR_D"));

         setSimpleData("DD", "Y");
         setSimpleData("DF", "Y");
         setSimpleData("DG", "Y");
         setSimpleData("d6", "N");
         setSimpleData("d7", "N");
         setSimpleData("DP", "N");
         setSimpleData("dd", "N");

         setSimpleData("Dn", getProperty("PROP_SR_USERLOOKUP_BOOKING_D"));
         setSimpleData("Dz", getProperty("PROP_SR_USERLOOKUP_ROUTING_D"));
         setSimpleData("de", getProperty("PROP_SR_USERLOOKUP_EXTNINFO_D"));
         setSimpleData("d8", "Y");

         // UI and dB are cleared so updateHelpers enables bills and renewal only if this lookup
         // returns them.
         clearSimpleData("UI");
         clearSimpleData("dB");

         boolean bStop = false;
         do
         {
            bStop = true;
            int errorCode = sendCommand("eR");

            if (errorCode == 0)
            {
               userFound = true;
               sendCommand("zh");
            }
            else
            {
               if (errorCode == 2)
               {
                  errorCode = findUserByPreviousId(errorCode);

                  if (errorCode == 0)
                  {
                     if (!"IDAC".equals(getSimpleData("EB")))
                        displayWarningMessage("$(18333)");
                     bStop = false;
                     continue;
                  }
                  else if (errorCode == 18334)
                  {
                     startActionHelper(new MultipleUserSelectionState());
                     errorCode = 0;
                  }
               }

               if (errorCode != 0)
               {
                  if (isSimpleDataPresent("MA")) // error from server
                     displayErrorMessage(getSimpleData("MA"));
                  else
                     // get error from properties
                     displayExceptionMessage(errorCode);

                  clearScreen(false);
               }
            }// else API error
         } while (!bStop);

         if (userFound)
         {
            if (userLibraryIsDefault)
            {
               defaultPickupLocation = getSimpleData("UM");
               setSimpleData("HO", defaultPickupLocation);
            }

            if (missingRequiredSimpleData("HB"))
               setSimpleData("HB", "NEVER");

            setCurrentUser();
         }
         return userFound;
      }

      /**
       * Deletes all simple data except the saveBeforeUserLookup codes, so item and hold fields
       * survive a user change. UO and Uk are in that list, so a full clear removes them explicitly
       * and also resets the group prompt. With bClearUserOnly true, the ID stays for a fresh
       * lookup. The item goes only when bClearItem is set.
       */
      @Override
      public void clearScreen(boolean bClearUserOnly)
      {
         deleteSimpleDataExcept(saveBeforeUserLookup);

         if (!bClearUserOnly)
         {
            clearSimpleData("UO");
            clearSimpleData("Uk");
            promptForGroupHold = true;
            currentUserGroup = "";
         }

         clearCurrentUser();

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

         if (bClearItem)
            clearItem();

         // An existing item lookup helper is replaced with a new one returning to circState, so
         // the next lookup starts from a new helper.
         if (lookupItemHelper != null)
            lookupItemHelper = new LookupItemHelper(circState, true);
      }

      /**
       * Runs at most once per doHoldCommand call. With P6 Y it asks about the user group: Yes
       * keeps or restores P2 from currentUserGroup, No deletes P2, and the to-all answers stop
       * further prompts until a full user clear. Without P6 Y it only shows the group and stops
       * prompting. Example: after a No, P2 is missing but currentUserGroup still holds the group,
       * so the next hold prompts again and Yes puts P2 back.
       */
      public void setupGroupHold()
      {
         final String[] buttons =
         { "$<yes:u>", "$<no:u>", "$<yes_to_all>", "$<no_to_all>" };
         final String[] messages =
         { "", "", "" };

         // the user group is remembered so the prompt can be repeated
         if ((!promptForGroupHold) || (alreadyPrompted)
               || ((missingRequiredSimpleData("P2")) && (Clib.strEqual(currentUserGroup, ""))))
         {
            return;
         }

         if (!missingRequiredSimpleData("P2"))
         {
            currentUserGroup = getSimpleData("P2");
         }

         if (currentUserGroup == null || Clib.strEqual(currentUserGroup, ""))
         {
            return;
         }

         alreadyPrompted = true;

         if (Clib.strEqual(getSimpleData("P6"), "Y"))
         {
            int responseIndex = 4;
            messages[0] = "$<hold:u>";
            messages[1] = "$<usergroup:3u>: " + currentUserGroup;

            responseIndex = displayComplexMessageDialog("$(18555)", (new UserGroupMessageScreen(messages)), buttons);

            // Answers 0 to 3 follow the buttons array; any other answer leaves P2 and both flags
            // unchanged.
            switch (responseIndex)
            {
               case 0: // yes
               case 2: // yes to all
               {
                  if (missingRequiredSimpleData("P2"))
                     setSimpleData("P2", currentUserGroup);

                  if (responseIndex == 2)
                     promptForGroupHold = false;
                  break;
               }
               case 1: // no
               case 3: // no to all
               {
                  deleteSimpleData("P2");
                  if (responseIndex == 3)
                     promptForGroupHold = false;
                  break;
               }
               // all others are cancel do nothing
            }
         }
         else
         {
            displayMessage("$<user_group_cs>", "$(18556) " + getSimpleData("P2"));
            promptForGroupHold = false;
         }
      }

      /**
       * Looks up the user, then checks status in a fixed order: family-card group barred, user
       * barred, group blocked, user blocked, then optional alerts. Barred results return false.
       * Blocked ones return true but set displayingAlert, so processScreen waits and remapWindow
       * resumes after the status state returns.
       */
      public boolean getUser()
      {
         boolean returnValue = getUserDetails();

         if (ConfigLib.isConfiguredToOne("_CFG_FAMILY_CARD")
               && (!missingRequiredSimpleData("4t")) && (Clib.strEqual(getSimpleData("4t"), "BARRED")))
         {
            startActionHelper(new UGRPBarredStatusState(circState));
            returnValue = false;
            displayingAlert = true;
         }
         else if ((Clib.strEqual(getSimpleData("aD"), "BARRED")))
         {
            startActionHelper(new UserBarredMessageState());
            returnValue = false;
         }
         else if (ConfigLib.isConfiguredToOne("_CFG_FAMILY_CARD")
               && (!missingRequiredSimpleData("4t"))
               && (Clib.strEqual(getSimpleData("4t"), "BLOCKED")))
         {
            startActionHelper(new UGRPStatusState(circState, false));
            returnValue = true;
            displayingAlert = true;
         }
         else if (Clib.strEqual(getSimpleData("aD"), "BLOCKED"))
         {
            startActionHelper(new UserStatusState(circState));
            returnValue = true;
            displayingAlert = true;
         }
         else if (dispUserAlerts)
         {
            // With user alerts on, a family group status other than OK takes precedence over the
            // user's own dA or LC alerts, and returnValue stays the lookup result.
            if (ConfigLib.isConfiguredToOne("_CFG_FAMILY_CARD")
                  && (!missingRequiredSimpleData("4t"))
                  && (!Clib.strEqual(getSimpleData("4t"), "OK")))
            {
               startActionHelper(new UGRPStatusState(circState, true));
               displayingAlert = true;
            }
            else if ((isSimpleDataPresent("dA")) || (!isListEmpty("LC")))
            {
               startActionHelper(new UserAlertDisplayState());
               displayingAlert = true;
            }
         }

         return returnValue;
      } // end
   }

   // Asks for a specific hold override code. The error code decides the
   // screen title and the data code where the operator enters the override.
   public class HoldOverrideState extends StateObject
   {
      /**
       * Holds the error code from createHold. Every code createHold sends here has a case in
       * startState, so overrideDataCode is filled for each of them.
       */
      private int m_override_reason = 0;
      private String overrideDataCode = "";

      public HoldOverrideState(int errorCode)
      {
         m_override_reason = errorCode;
      }

      protected void startState()
      {
         // set title and autofocus on correct override for the error code
         switch (m_override_reason)
         {
            case 230:
            {
               setScreenTitle("$<datacode_Og:c>");
               overrideDataCode = "Og";
               break;
            }
            case 231:
            {
               setScreenTitle("$<hold_library_override>");
               overrideDataCode = "OZ";
               break;
            }
            case 444:
            {
               setScreenTitle("$<D263:c>");
               overrideDataCode = "OU";
               break;
            }
            case 447:
            {
               setScreenTitle("$<no_qualified_item_override>");
               overrideDataCode = "ON";
               break;
            }
            case 722:
            {
               setScreenTitle("$<D209:c>");
               overrideDataCode = "OH";
               break;
            }
            case 753:
            {
               setScreenTitle("$<hold_charged_item_override:c>");
               overrideDataCode = "OY";
               break;
            }
            // Both codes share the OT override field and title.
            case 774:
            case 17286:
            {
               setScreenTitle("$<D364:c>");
               overrideDataCode = "OT";
               break;
            }
         }
         addButtons();
         drawScreen(new PlaceHoldWithOverrideScreen(m_override_reason), true);
         focusSimpleDataField(overrideDataCode);
      }

      /**
       * 10003 tries the override and 10008 gives up. Both close the state unless the override is
       * rejected with error 23.
       */
      protected void addButtons()
      {
         addNextStep(10003, "$<override_and> $<place_hold:u>");
         addNextStep(10008, "$<do_not> $<place_hold:u>");
      }

      public void handleUserAction(ActionObject action)
      {
         switch (getActionType(action))
         {
            case ActionObject.ACTION_NEXT_STEP_BUTTON: // next step
            {
               switch (getNextStepActionId(action))
               {
                  // On success, wa Y tells createHold to resend the hold. On error 23 the operator
                  // stays here with the field emptied to try another value. Other errors show a
                  // message and close with wa not Y, so createHold stops.
                  case 10003:
                  {
                     fetchScreenData();

                     // all overrides for placing holds are sent as the operator
                     setSimpleData("WQ", "OPER");
                     setSimpleData("WP", getSimpleData(overrideDataCode));

                     int errorCode = sendCommand("ZP");

                     if (errorCode == 0)
                     {
                        setSimpleData("wa", "Y");
                        close();
                     }
                     else
                     {
                        // wa is overwritten only when it already has a value; when it is missing,
                        // createHold already treats it as not overridden.
                        if (!missingRequiredSimpleData("wa"))
                        {
                           setSimpleData("wa", "N");
                        }

                        // Present warning message to user and return to
                        // override screen
                        if (errorCode == 23)
                        {
                           displayExceptionMessage(16002);
                           setSimpleData(overrideDataCode, "");
                           refreshScreen();
                        }
                        else
                        {
                           if (isSimpleDataPresent("MA"))
                              displayErrorMessage(getSimpleData("MA"));
                           else
                              displayExceptionMessage(errorCode);

                           close();
                        }
                     }
                     break;
                  }
                  case 10008:
                  {
                     if (!missingRequiredSimpleData("wa"))
                     {
                        setSimpleData("wa", "N");
                     }
                     // Declining also deletes the override field, so the next attempt starts
                     // without it.
                     deleteSimpleData(overrideDataCode);
                     close();
                     break;
                  }
               }
               break;
            }
         }
      }
   }
}
