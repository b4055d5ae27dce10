/*
 * Drives the modify-booking screen in two modes: a search mode, where a user is picked and a
 * booking hitlist is opened, and an edit mode, entered once a booking's details load through the
 * "cb" command. getModifyBookingInfo switches to edit mode by calling setSearch(false) and then
 * rebuilding helpers, folders and next-step buttons, each of which reads isSearch() to choose its
 * set. handleUserAction routes folder, screen-button, helper and next-step actions, and next step
 * 1 saves through the ModifyBookingUtils created in startState, branching on the returned code.
 * remapWindow picks up results from the hitlist, the copy-replacement helper, the end-time
 * override and the privilege-renewal prompt, then may press a next step or re-dispatch one.
 */
package Wizards.workflows.Bookingwfs;

import Wizards.workflows.Circwfs.RenewUserPrivilegePromptState;

import com.velsanix.components.lookup.CatalogingTreeCallNumberElement;
import com.velsanix.components.lookup.CatalogingTreeElement;
import com.velsanix.components.lookup.CatalogingTreeItemElement;
import com.velsanix.components.lookup.CatalogingTreeNode;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.graphics.NextStepButton;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.NextStepActionObject;
import com.velsanix.platform.wizard.StateObject;

import java.util.ArrayList;

/**
 *  State for the Modify User Booking workflow.
 *
 */

public class ModifyUserBookingState extends UserBookingState {
   /**
    * Created in startState from the stack; the save in handleUserAction and getModifyBookingInfo
    * both use it, so they rely on startState having run first.
    */
   private ModifyBookingUtils utils;

   /**
    *  Constructor
    */
   public ModifyUserBookingState() {
      super(4);
   }

   /**
    *  Initialize this state
    */
   protected void startState() {
      super.startState();
      // Built here rather than in the constructor, so each start of the state gets a new helper
      // bound to the current stack.
      utils = new ModifyBookingUtils(stack);
   }

   /**
    *  Add helpers
    */
   protected void addHelpers() {
      // Helper buttons are cleared first so that repeated calls, such as after a booking reload,
      // don't stack duplicates. Search mode offers helper 7; edit mode offers helper 9 only when
      // the change-item property is "Y".
      removeHelperButtons();
      if (isSearch()) {
         addHelper(7, "PROP_BOOKINGEDITU_LOSTCARD_H");
      } else if(
         Clib.strEqual(getProperty("PROP_BOOKINGEDITU_CHANGEITEMID_H"), "Y"))
      {
         // helper 9 replaces the booked copy
         addActionHelper( 9,
                          BookingDef.helperIdToInfo.get(
                                        Integer.toString(
                                           9)).
                                        getImage(), "$<replace_item_for_booking>");
      }
      // Helper 7 is then editable only in search mode and helper 9 only in edit mode.
      updateHelpers();
   }

   /**
    * Update the state of the helper buttons
    */
   protected void updateHelpers() {
      setHelperEditable(7, isSearch());
      setHelperEditable(9, !isSearch());
   }

   /**
    *  Add the next step folders to this state
    */
   private void addFolders() {
      // Folders 4 and 5 exist only in edit mode, with 4 on top; in search mode no folders are
      // added and topTab is reset to 0.
      removeFolders();
      if (!isSearch()) {
         addFolder(4,
                   BookingDef.tabIdToName.get(Integer.toString(4)));
         addFolder(5,
                   BookingDef.tabIdToName.get(Integer.toString(5)));
         setTopTab(4);
      } else {
         topTab = 0;
      }
   }

   /**
    *  Adds the next step buttons for this state
    */
   protected void addButtons() {
      // Search mode offers only modify (1) and close (10009); edit mode adds return-to-lookup (2)
      // and new-lookup (3). Close is the dismiss button in both modes.
      removeNextStepButtons();
      if(isSearch()) {
         addNextStep(1, "$<modify_booking_btn>");
         addNextStep(10009, "$<nsbutton_close:u>");
      } else {
         addNextStep(1, "$<modify_booking_btn>");
         addNextStep(2, "$<return_to_lookup_btn>");
         addNextStep(3, "$<new_lookup_button>");
         addNextStep(10009, "$<nsbutton_close:u>");
      }
      setDismissButton(10009);
   }

   /**
    *  This method executes the workflow when the action button in the panel
    *  title bar is pressed.
    */
   protected void onWizardAction() {
      // Booking lookup defaults are applied only while the hitlist flag is off; remapWindow turns
      // it on after a booking loads, so a later redisplay keeps the earlier criteria.
      if (isUserSelected(true)) {
         if (!bDisplayBookingHitlist) {
            setBookingLookupDefaults();
         }
         startActionHelper(new BookingHitlistState());
      }
   }

   /**
    *  Retrieve the current user and show the booking hitlist
    */
   protected void onCurrentAction() {
      // The hitlist opens only when fetching the current user succeeds.
      if (current.getCurrentUser()) {
         startActionHelper(new BookingHitlistState());
      }
   }

   /**
    *  Set the user lookup defaults from the properties
    */
   protected void setUserLookupDefaults() {
      setSimpleData("wa", getProperty("PROP_BOOKINGEDITU_LKUPINDEX_D") );
      setSimpleData("k0", getProperty("PROP_BOOKINGEDITU_SEARCHTYPE_D") );
      // The library default is set only when _CFG_MULTI is configured to one.
      if (ConfigLib.isConfiguredToOne("_CFG_MULTI")) {
         setSimpleData("UM", getProperty("PROP_BOOKINGEDITU_LIBRARY_D") );
      }
   }

   /**
    *  Set the lookup defaults for viewing booking hitlist
    */
   private void setBookingLookupDefaults() {
      // The pickup library applies only with _CFG_MULTI; a null or empty property becomes "ALL",
      // so an unset property searches every library.
      if (ConfigLib.isConfiguredToOne("_CFG_MULTI")) {
         String library = getProperty("PROP_BOOKINGEDITU_PICKUP_LIBRARY_D");
         if (library == null || library.length() <= 0 ) {
            library = "ALL";
         }
         setSimpleData("ya", library);
      }
      setSimpleData("yb", getProperty("PROP_BOOKINGEDITU_START_DATE_D"));
      setSimpleData("yc", getProperty("PROP_BOOKINGEDITU_END_DATE_D"));
   }

   /**
    *  Processes next action.
    *
    *  @param  wa  An <code>ActionObject</code> containing the user action.
    */
   public void handleUserAction(ActionObject wa) {
      // screen button 12 reloads the booking
      if( !isSearch() ||
          getScreenButtonActionId(wa)==12 )
      {
         // In edit mode every action is handled here; in search mode only screen button 12 is, and
         // everything else goes to the superclass.
         switch( getActionType(wa) ) {
            case ActionObject.ACTION_FOLDER:
               changeFolder(getFolderActionId(wa));
               break;
            case ActionObject.ACTION_SCREEN_BUTTON:
               switch( getScreenButtonActionId(wa) ) {
                  case 12 :
                     // On reload, if the current booking is fetched but its details fail to load,
                     // the code acts as if next step 2 (return to lookup) had been pressed.
                     if( current.getCurrentBooking() ) {
                        if( getModifyBookingInfo() ) {
                           refreshScreen();
                        } else {
                           handleUserAction( new NextStepActionObject(
                              new NextStepButton(2, "")) );
                        }
                     }
                     break;
                  default:
                     super.handleUserAction(wa);
                     break;
               }
               break;
            case ActionObject.ACTION_ACTION_HELPER:
               switch( getHelperActionId(wa) ) {
                  case 9:
                     // Replacement copy selection opens only when both NQ and IQ are present.
                     if( !missingRequiredSimpleData("NQ") &&
                         !missingRequiredSimpleData("IQ") )
                     {
                        startChildState(new ReplaceBookedCopyHelper());
                     }
                     break;
                  default:
                     super.handleUserAction(wa);
               }
               break;
            case ActionObject.ACTION_NEXT_STEP_BUTTON:
               switch( getNextStepActionId(wa) ) {
                  case 1:
                     {
                        // Screen data is fetched before saving so the save sees the edited fields.
                        // The renewal property both goes to saveBooking and decides whether code
                        // 18194 is ignored.
                        fetchScreenData();
                        boolean bRenewAllow =
                           Clib.strEqual(getProperty("PROP_BOOKINGEDITU_PRIVILEGE_NS"),"Y");
                        int velsanixCode = utils.saveBooking(bRenewAllow, container);
                        // Code 0 clears current info and shows the completion dialog; 2 and 3
                        // prompt for privilege renewal; 8932 opens the end-time override; 1 shows
                        // the MA message and focuses the field named in wz; any other code goes to
                        // standard error handling.
                        switch( velsanixCode ) {
                           case 0:
                              current.setCurrentInfo(null);
                              showBookingCompleteDialog();
                              break;
                           case 2:
                           case 3: {
                                 boolean lostCard = Clib.strEqual(getSimpleData("PE"),"LOSTCARD");
                                 // The prompt gets whether the card isn't lost and whether the
                                 // code was 2; for example, code 3 with PE equal to "LOSTCARD"
                                 // gives (false, false).
                                 startActionHelper( new RenewUserPrivilegePromptState( !lostCard, velsanixCode==2 ));
                              } break;
                           case 8932:
                              startChildState(new BookingsEndTimeOverrideState());
                              break;
                           case 1:
                              displayErrorMessage(getSimpleData("MA"));
                              refreshScreen();
                              focusSimpleDataField(getSimpleData("wz"));
                              // wz and MA are removed once used, so a later save does not reuse a
                              // stale field or message.
                              deleteSimpleData("wz");
                              deleteSimpleData("MA");
                              break;
                           default:
                              if( bRenewAllow &&
                                  velsanixCode==18194 )
                              {
                                 // this error is not reported when privilege renewal is allowed
                                 break;
                              }
                              handleStandardError(velsanixCode);
                        }
                     } break;
                  case 3 :
                  case 2 :
                     // List LC is dropped before leaving for a lookup.
                     removeList("LC");
                     super.handleUserAction(wa);
                     break;
                  case 10009:
                     close();
                     break;
                  default:
                     break;
               }
               break;
         }
      } else {
         super.handleUserAction(wa);
      }
   }

   /**
    *  Displays a completion dialog
    *  @return Returns the option selected by the user
    */
   private int showBookingCompleteDialog() {
      // The option order maps to the switch below: index 0 reloads the booking, 1 presses next
      // step 2, 2 presses 3, and 3 presses close.
      ArrayList<String> opts = new ArrayList<>();
      opts.add("$<make_more_changes>");
      opts.add("$<cattb_tm_search>");
      opts.add("$<new_lookup>");
      opts.add("$<close>");
      String[] options = new String[opts.size()];
      for (int i=0; i < opts.size(); i++)
         options[i] = opts.get(i);
      // The title is the wizard title, then ": ", then the translated completion word.
      StringBuffer buff = new StringBuffer( wizard.getWizardTitle() );
      buff.append(": ");
      buff.append(Translation.translate("$<complete:u>"));
      int retVal = displayCompletionDialog(buff.toString(), getSimpleData("MA"), options);
      switch(retVal) {
         case (0): getModifyBookingInfo();
                   refreshScreen();
                   break;
         case (1):  setNextStepPressed(2);
                    break;
         case (2):  setNextStepPressed(3);
                    break;
         case(3): setNextStepPressed(10009);
      }
      // MA, the message shown in the dialog, is removed once the dialog closes, whatever was
      // chosen.
      deleteSimpleData("MA");
      return retVal;
   }

   /**
    * This is called when a returning window has been activated.
    */
   public void remapWindow() {
      // nextStep presses step 1 (a new save) after super.remapWindow, while startNS re-dispatches
      // remapAction as a next-step action.
      boolean nextStep = false;
      StateObject foReturn = getReturnedFromState();
      int remapAction = -1;
      boolean startNS = false;

      if (foReturn instanceof BookingHitlistState) {
          DataList bookinginfo = ((BookingHitlistState)foReturn).getSelectedBooking();
          if (bookinginfo != null) {
             // The chosen booking is copied in; if its details load, the hitlist flag is set,
             // otherwise control falls back to next step 2.
             copyFromEntry(bookinginfo, "_ALL");
             if (getModifyBookingInfo())
                setDisplayBookingHitlist(true);
              else {
                setDisplayBookingHitlist(false);
                startNS = true;
                remapAction = 2;
              }
          } else {
             setDisplayBookingHitlist(false);
             // With no booking chosen, the hitlist's button is re-dispatched for 2, 3 and 10009,
             // while -1 clears all data except the retainSearch fields.
             remapAction = ((BookingHitlistState)foReturn).getNextStepActionID();
             switch (remapAction) {
               case 2:
               case 10009:
               case 3:
                 startNS = true;
                 break;
               case -1:
                 deleteSimpleDataExcept(retainSearch);
                 break;
             }
          }
      } else if (foReturn instanceof ReplaceBookedCopyHelper) {
         CatalogingTreeNode node = ((ReplaceBookedCopyHelper)foReturn).getSelectedNode();
         if (node != null) {
            // Only an item node counts. Choosing an item other than the booked one (NQ) sets NR to
            // its ID, and sets wg, wq and ws only where its type, call number and IS differ from
            // the current IG, IQ and IS. Re-choosing the booked item clears all four; other node
            // types change nothing.
            CatalogingTreeElement element = (CatalogingTreeElement) node.getUserObject();
            // type 2 is an item node
            if (element.getType() == 2 &&
                !Clib.strEqual(((CatalogingTreeItemElement)element).getItemID(),
                               getSimpleData("NQ"))) {
               deleteSimpleData("NR");
               deleteSimpleData("wg");
               deleteSimpleData("wq");
               deleteSimpleData("ws");
               CatalogingTreeItemElement itemElement =
                  (CatalogingTreeItemElement) element;
               // The call number is read from the parent node, so an item node is expected to sit
               // under a call-number node.
               CatalogingTreeCallNumberElement callElement =
                  (CatalogingTreeCallNumberElement) ((CatalogingTreeNode)
                  node.getParent()).getUserObject();
               setSimpleData("NR", itemElement.getItemID());
               if (!Clib.strEqual(itemElement.getData("IG"),
                                  getSimpleData("IG"))) {
                  setSimpleData("wg", itemElement.getData("IG"));
               }
               if (!Clib.strEqual(callElement.getCallNumber(),
                                  getSimpleData("IQ"))) {
                  setSimpleData("wq", callElement.getCallNumber());
               }
              if (!Clib.strEqual(itemElement.getData("IS"),
                                  getSimpleData("IS"))) {
                  setSimpleData("ws", itemElement.getData("IS"));
               }
            } else if (element.getType() == 2 &&
                     Clib.strEqual(((CatalogingTreeItemElement)element).getItemID(),
                                   getSimpleData("NQ"))) {
               deleteSimpleData("NR");
               deleteSimpleData("wg");
               deleteSimpleData("wq");
               deleteSimpleData("ws");
            }
         }
      } else if (foReturn instanceof BookingsEndTimeOverrideState) {
         String data =
            ((BookingsEndTimeOverrideState)foReturn).getOverride();
         if (data != null) {
            // The override is stored uppercased in OX and the save is repeated; a null result
            // leaves OX unset and does not save again.
            setSimpleData("OX", data.toUpperCase());
            nextStep = true;
         }
      } else if (foReturn instanceof RenewUserPrivilegePromptState) {
         // After the renewal prompt, the save is repeated only when wh is "Y".
         nextStep =  Clib.strEqual( getSimpleData("wh"), "Y" );
      }
      // The superclass remap runs before any next step is pressed or re-dispatched.
      super.remapWindow();
      if (nextStep) {
         setNextStepPressed(1);

      }
      if (startNS)
         handleUserAction(new NextStepActionObject(new NextStepButton(remapAction, "")));
   }

   /**
    * Retrieve (and display) booking info for modification
    * @return The <code>Boolean</code> status
    * @see Boolean
    */
   private boolean getModifyBookingInfo() {
      // bi is set to "Y" before sending "cb". On success, the title is built from UA and the
      // screen is rebuilt for edit mode; on failure, data is cleared except retainSearch and the
      // standard error is shown.
      setSimpleData("bi", "Y");
      int retVal = sendCommand("cb");
      if (retVal == 0) {
         utils.formatBookingTitle();
         StringBuffer title = new StringBuffer("$<modify_booking_for> ");
         title.append(getSimpleData("UA"));
         setSearch(false);
         setScreenTitle(title.toString());
         drawScreenTitle();
         addHelpers();
         addFolders();
         addButtons( );
      } else {
         deleteSimpleDataExcept(retainSearch);
         handleStandardError(retVal);
      }
      return retVal == 0;
   }
}
