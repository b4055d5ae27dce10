package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.CommonUserScreen;
import Screens.workflows.Circwfs.UserGroupMessageScreen;

import Wizards.workflows.Circwfs.print.UserLabelPrint;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.TransparencyActionObject;

/**
 * This state is responsible for copying the attributes, addresses and extended info
 * of an existing user to a new user.
 * </p>
 * 
 * PROPERTIES RULE:
 * </p>
 * PROP_USERCOPY_WIZEND_ANOTHER_NS
 * </br>Button in the completion dialog for copying the same user to another new user.
 * </p>
 * 
 * PROP_USERCOPY_WIZEND_CHANGE_NS
 * </br>'Make more changes' button in the completion dialog.
 * </p>
 * 
 * PROP_USERCOPY_WIZEND_CLOSE_NS
 * </br>'Close' button in the completion dialog.
 * </p>
 * 
 * PROP_USERCOPY_WIZEND_GO_RBD
 * </br>Action taken without a completion dialog when PROP_USERCOPY_WIZEND_RBD is 'GO':
 * 'ANOTHER' or 'CLOSE'.
 * </p>
 */

public class CopyUserState extends RegisterNewUserState {

 public static final int RESTORE_HELPER_ID		= 1;
 public static final int ERASE_HELPER_ID		= 2;
 public static final int LOOKUPUSER_HELPER_ID	= 3;
 public static final int DISPLAY_USER_HELPER_ID	= 4;
 private static final int PRINTUSERCARD_HELPER = 5;
 public static final int USERIDMANAGER_HELPER_ID = 6;
 
 // Next step for registering the copied user
 public static final int NEXT_STEP_ACTION_COPY        = 1;
 protected INewUser iGetUser = null;
 private boolean newUserRecordCreated = false;
 private boolean newUserRecordSaved = false;
 private String newUserId = null;
 private boolean userGroupChanged = false;
 private boolean mustCheck = false;
 
 // just a container
 public DataList gadgetUserGroup;
 
 //Initialize the screen
 protected void startState() {
   boolean bState=true;
   int calledFromOtherWizard;
   String s; 
   iGetUser = new GetUserImpl(stack);
   s = "";
   // Check for empty user name
   if (!missingRequiredSimpleData("UA")) {
     s = getSimpleData("UA");
   }
   // Determine whether call has been made from another wizard or not
   calledFromOtherWizard = 0;
   if (!Clib.strEqual(getAssociatedWizard(), "Wizards.workflows.Circwfs.CopyUserWizard")) {
     // Called from another wizard
     calledFromOtherWizard = 1;
     
     // Only when started from another wizard does the title get the UA name.
     setScreenTitle("$<clone_copy_user> " + s);
   } else {
     // Called from copy user wizard
     setScreenTitle("$<clone_copy_user>");
   }
   // Add New User screen folders
   addFolders();
   
   // Add buttons to screen
   addButtons();
   
   // Add helpers
   addHelpers();
   // Default new user id
   setSimpleData("UU", getProperty("PROP_USERCOPY_NEW_USER_ID_D"));
   // The automatic lookup runs only when started from another wizard with both UO and UU present.
   // A failed lookup leaves bState false and closes the state below.
   if (calledFromOtherWizard != 0) {
     // Clear all fields except the user id
     iGetUser.clearScreen(true);
     if (!missingRequiredSimpleData("UO") && !missingRequiredSimpleData("UU")) {
       // Auto lookup user details
       bState = iGetUser.getUserDetails();
     }
   }
   
   // Lookup succeeded or was not needed
   if (bState) {
     // gadgetUserGroup is given to the screen and later read for w8 when deciding 4v.
     gadgetUserGroup = new DataList(null);
     // Draw the screen
     drawScreen(new CommonUserScreen(false, gadgetUserGroup),true);
     
     if (calledFromOtherWizard != 0) {
       if (!missingRequiredSimpleData("UO") && !missingRequiredSimpleData("UU")) {
         setFocus();
       } else {
         // User id or new user id is missing
         if (Clib.strEqual(getAssociatedWizard(), "Wizards.workflows.Circwfs.RegisterNewUserWizard")) {
           // Called from new user wizard. Focus new user id field
           BasicScreen.requestFocus(focusSimpleDataField("UU"));
         } else {
           // Focus UU field
           focusSimpleDataField("UU");
         }
       }
     } else {
       // Focus user id field
       focusSimpleDataField(iGetUser.getUserIDField());
     }
     // The lookup helper opens at once only for a direct start with PROP_USERCOPY_LOOKUP_FIRST
     // "Y".
     if (calledFromOtherWizard == 0 && Clib.strEqual(getProperty("PROP_USERCOPY_LOOKUP_FIRST"), "Y")) {
       // invoke user lookup
       this.startActionHelper(new LookupUserHelperState(5, iGetUser));
     }
   } else{
     close();
   }
 }
 
 /**
  * This function adds the helpers into the screen
  */
 private void addHelpers() {
   String s;
   
   // If lookup user helper is enabled
   if (Clib.strEqual(getProperty("PROP_USERCOPY_USERLOOKUP_H"), "Y")) {
     // Add lookup user helper
     addActionHelper(LOOKUPUSER_HELPER_ID, "1lookusr", "$<circ_all_wfs3_balloon>");
   }
   //for display user option
   if (Clib.strEqual(getProperty("PROP_USERCOPY_USERDISP_H"), "Y")) {
     s = "$<circ_all_wfs6_balloon>";
     // Add display user helper
     addActionHelper(DISPLAY_USER_HELPER_ID, "1usrdsp", s);
     setHelperEditable(DISPLAY_USER_HELPER_ID, false);
   }
   // for idmanager button
   if (Clib.strEqual(ConfigLib.getSystem("searchuserbyprevid_global"), "M") && Clib.strEqual(getProperty("PROP_USERCOPY_IDMANAGER_H"), "Y")) {
     // Add user id manager helper
     addActionHelper(USERIDMANAGER_HELPER_ID, "0useridmgr1", "$<userID_manager>");
   }
   if (Clib.strEqual(getProperty("PROP_USERCOPY_PRINTUSERCARD_H"), "Y")) {
     // Add button to print the user card
     addActionHelper(PRINTUSERCARD_HELPER, "PrintLabels", "$<print_user_card>");
     setHelperEditable(PRINTUSERCARD_HELPER, newUserRecordCreated && newUserRecordSaved);
   }
 }
 
 protected void addFolders() {
   // Add basic folder
   addFolder(1, "$<basic_info:c>");
   
   // If we can add certain folder in the screen
   if (Clib.strEqual(ConfigLib.getConfig("_CFG_PROFILE_TYPE"), "0")) {
     // Add access options folder
     addFolder(2, "$<access_options:c>");
   }
   if (Clib.strEqual(getProperty("PROP_SR_USERREG_PRIVILEGE_FT"), "Y")) {
     // Add folder
     addFolder(3, "$<privilege:u>");
   }
   if (Clib.strEqual(getProperty("PROP_SR_USERREG_DEMOGRAPHICS_FT"), "Y")) {
     // Add folder
     addFolder(4, "$<P301:u>");
   }
   if (Clib.strEqual(getProperty("PROP_SR_USERREG_ADDRESSES_FT"), "Y")) {
     // Add folder
     addFolder(5, "$<addrs:u>");
   }
   if (Clib.strEqual(getProperty("PROP_SR_USERREG_EXTENDED_FT"), "Y")) {
     // Add folder
     addFolder(6, "$<ext_info_s:c>");
   }
   if (Clib.strEqual(ConfigLib.getConfig("_CFG_ACCOUNTABILITY"), "1") && Clib.strEqual(getProperty("PROP_SR_USERREG_ACNTBILITY_FT"), "Y")) {
     // Add folder
     addFolder(7, "$<accountability:u>");
   }
   if (Clib.strEqual(ConfigLib.getConfig("_CFG_SERIALS_CONTROL"), "1") && Clib.strEqual(getProperty("PROP_SR_USERREG_USRRTGFLG_D"), "Y")) {
   }
   if (Clib.strEqual(ConfigLib.getConfig("_CFG_OUTREACH"), "1") && Clib.strEqual(getProperty("PROP_SR_USERREG_OUTREACH_FT"), "Y")) {
     // Add folder
     addFolder(8, "$<outreach:u>");
   }
   if (ConfigLib.isConfiguredToOne("_CFG_FAMILY_CARD") && Clib.strEqual(getProperty("PROP_SR_USERREG_USERGROUPS_FT"), "Y")) {
     //Family card configured then only show the folder.
     addFolder(9, "$<usergroups:u>");
   }
   setTopTab(1);
 }
 
 protected void addButtons() {
   
   // Add next step
   addNextStep(NEXT_STEP_ACTION_COPY, "$<register_user:u>");
   // Add next step otherwise
   addNextStep(10005, "$<nsbutton_modify:u>");
   // The copy-to-another next step exists only when this state has no parent.
   if (getParentState() == null) {
     addNextStep(10015, "$<clone_copy_this_user_to_another_button>");
   }
   addNextStep(10009, "$<nsbutton_close:u>");
   // Set dismiss button
   setDismissButton(10009);
   // Update buttons depending on the Processed create new user flag
   updateButtons();
 }
 
 
 /**
  * This function updates the buttons based on whether the user
  * record is created or not, and saved or not
  */
 protected void updateButtons() {
   // Worked states: not created gives register enabled and default. Created but unsaved gives the
   // same with modify, another and print disabled. Saved gives register disabled and modify
   // enabled and default.
   if (newUserRecordCreated) {
     // Enable register button only user record is not saved
     setNextStepEditable(NEXT_STEP_ACTION_COPY, !newUserRecordSaved);
     if (newUserRecordSaved) {
       // Set default button as Modify button when user record is saved
       setDefaultButton(10005);
     } else {
       // Set default button as register button when user record is not yet saved
       setDefaultButton(NEXT_STEP_ACTION_COPY);
     }
   } else {
     // Enable register button and set as default button
     setNextStepEditable(NEXT_STEP_ACTION_COPY, true);
     setDefaultButton(NEXT_STEP_ACTION_COPY);
   }
   // Copy-to-another and modify are usable only after a save.
   setNextStepEditable(10015, newUserRecordSaved);
   // Enable/Disable the Modify button based on the saved flag
   setNextStepEditable(10005, newUserRecordSaved);
   // This guard matches addHelpers, which adds the print helper only under the same property.
   if (Clib.strEqual(getProperty("PROP_USERCOPY_PRINTUSERCARD_H"), "Y")) {
     // Enable/Disable the print user card button based on the user saved
     setHelperEditable(PRINTUSERCARD_HELPER, newUserRecordCreated && newUserRecordSaved);
   }
 }
 
 private void updateScreenTitle() {
   // The title names the user only while a created record exists.
   if (newUserRecordCreated) {
     StringBuffer txtBuffer = new StringBuffer(" $<entering_info_for>");
     txtBuffer.append(" ");
     txtBuffer.append(getSimpleData("UA"));
     setScreenTitle(txtBuffer.toString());
   } else {
     setScreenTitle("$<clone_copy_user>");
   }
   drawScreenTitle();
 }
 
 /**
  * Only UO is checked here.
  */
 protected boolean checkRequiredFields() {
   return !missingRequiredSimpleData("UO");
 }
 
 /**
  * This function will perform the action based on the parameter passed
  */
 public void handleUserAction(ActionObject controlData) {
   ActionObject nextStep = controlData;
   int actionType = this.getActionType(nextStep);
   switch (actionType) {
   case 15: // If a field value has been changed
     // Case is family card group
     if (Clib.strEqual(((TransparencyActionObject) nextStep).getActionDatacode(), "4d")) {
       handleFamilyCardGroupChange();
     }
     // Case is user group
     else if (Clib.strEqual(((TransparencyActionObject) nextStep).getActionDatacode(), "4f")) {
       DataList firstRecord = this.getListEntry("lv", 0);
       if (firstRecord == null) {
         firstRecord = this.createListEntry("lv", FIRST);
       }
       if (!missingRequiredEntryData(firstRecord, "4f")) {
         // If user have no borrowing priviledges then reset other fields by unchecking them
         if (Clib.strEqual(getEntryData(firstRecord, "4f"), "N")) {
           setEntryData(firstRecord, "4g", "N");
           setEntryData(firstRecord, "4q", "N");
           refreshEntryDataField(firstRecord, "4g");
           refreshEntryDataField(firstRecord, "4q");
         }
       }
     }
     // Case is user group
     else if (Clib.strEqual(((TransparencyActionObject) nextStep).getActionDatacode(), "4g")) {
       DataList firstRecord = this.getListEntry("lv", 0);
       if (firstRecord == null) {
         firstRecord = this.createListEntry("lv", FIRST);
       }
       if (!missingRequiredEntryData(firstRecord, "4g")) {
         // If user have cost material priviledge then set the material priviledge field
         if (Clib.strEqual(getEntryData(firstRecord, "4g"), "Y")) {
           setEntryData(firstRecord, "4f", "Y");
           refreshEntryDataField(firstRecord, "4f");
         }
       }
     }
     // Case is user group
     else if (Clib.strEqual(((TransparencyActionObject) nextStep).getActionDatacode(), "4q")) {
       DataList firstRecord = this.getListEntry("lv", 0);
       if (firstRecord == null) {
         firstRecord = this.createListEntry("lv", FIRST);
       }
       if (!missingRequiredEntryData(firstRecord, "4q")) {
         // If user have cost material priviledge then set the material priviledge field
         if (Clib.strEqual(getEntryData(firstRecord, "4q"), "Y")) {
           setEntryData(firstRecord, "4f", "Y");
           refreshEntryDataField(firstRecord, "4f");
         }
       }
     }
     // Case is user group
     else if (Clib.strEqual(((TransparencyActionObject) nextStep).getActionDatacode(), "4h")) {
       DataList firstRecord = this.getListEntry("lv", 0);
       if (firstRecord == null) {
         firstRecord = this.createListEntry("lv", FIRST);
       }
       if (!missingRequiredEntryData(firstRecord, "4h")) {
         // If user have no holds priviledge then reset other fields by unchecking them
         if (Clib.strEqual(getEntryData(firstRecord, "4h"), "N")) {
           setEntryData(firstRecord, "4i", "N");
           refreshEntryDataField(firstRecord, "4i");
         }
       }
     }
     // Case is user group
     else if (Clib.strEqual(((TransparencyActionObject) nextStep).getActionDatacode(), "4i")) {
       DataList firstRecord = this.getListEntry("lv", 0);
       if (firstRecord == null) {
         firstRecord = this.createListEntry("lv", FIRST);
       }
       if (!missingRequiredEntryData(firstRecord, "4i")) {
         // If user have cost holds priviledge then set the holds priviledge field
         if (Clib.strEqual(getEntryData(firstRecord, "4i"), "Y")) {
           setEntryData(firstRecord, "4h", "Y");
           refreshEntryDataField(firstRecord, "4h");
         }
       }
     }
     // Case is user group
     else if (Clib.strEqual(((TransparencyActionObject) nextStep).getActionDatacode(), "P8")) {
       // Set that user group was changed from the original
       userGroupChanged = true;
     }
     break;
   case 5: // If next step has been used
     Handlebuttons(nextStep);
     break;
   case 2: // If helper has been used
     HandleHelper(nextStep);
     break;
   case 6: // If screen button has been pressed
     HandleScreenButton(nextStep);
     break;
   case 9: // If folder has been selected
     handleFolder(nextStep);
     break;
   case 17: // Window action
     int intActionID = this.getWindowActionId(nextStep);
     // Switch based on the Window action
     switch (intActionID) {
     case 1:
       // The current API user is restored only once a record has been saved.
       if (newUserRecordSaved) {
         // Restore display user details
         iGetUser.setCurrentAPIUser();
         refreshCurrent();
       }
       break;
     }
     break;
   }
 }
 
 /**
  * This function handles the helpers: lookup user, display user,
  * user id manager and print user card
  * @param controlData
  */
 private void HandleHelper(ActionObject controlData) {
   // Switch based on the action id of the helper
   switch (this.getHelperActionId(controlData)) {
   case LOOKUPUSER_HELPER_ID: // If lookup user helper is pressed
     // Screen data is fetched only before a record exists.
     if (!newUserRecordCreated) {
       // Get screen field data
       fetchScreenData();
     }
     // Call Lookup user helper
     this.startActionHelper(new LookupUserHelperState(5, iGetUser));
     break;
     
   case DISPLAY_USER_HELPER_ID: // If display user helper is pressed
     fetchScreenData();
     startChildState(new DisplayUserState());
     break;
   case USERIDMANAGER_HELPER_ID: // If user id manager helper is pressed
     fetchScreenData();
     startActionHelper(new UserIdManagerState());
     break;
   case PRINTUSERCARD_HELPER: // If print user card button is pressed
     // Start print user card state
     startChildState(new UserLabelPrint(getSimpleData("UO"), getProperty("PROP_SR_PRINTUSERLABEL_TEMPLATE"), getProperty("PROP_SR_PRINTUSERLABEL_PREVIEW")));
     break;
   }
 }
 
 /**
  * This function handles the next steps and when any of themm is selected it
  * performs the necessary actions.
  * @param controlData
  */
 private void Handlebuttons(ActionObject controlData) {
   int actionID = this.getNextStepActionId(controlData);
   // Switch based on the next step Id
   switch (actionID) {
   case NEXT_STEP_ACTION_COPY:// If register new user next step id is invoked
   case 10005: // If modify next step id is invoked
     // Register and modify both call onOK(true); 10003 uses false, which suppresses the missing-id
     // messages in getCopyUser.
     onOK(true);
     break;
   case 10003: // If no is selected
     onOK(false);
     break;
   case 10009: // If close is selected
     // Remove the created user in case user has been created successfully
     removeUserRecord();
     close();
     break;
   case 10015: // If another is selected
     onAnother();
     // The display helper stays disabled until onOK sees a UO value again.
     setHelperEditable(DISPLAY_USER_HELPER_ID, false);
     break;
   }
 }
 
 /**
  * This function performs the action based on the Button ID
  * @param controlData
  */
 private void HandleScreenButton(ActionObject controlData) {
   int buttonID = this.getScreenButtonActionId(controlData);
   // Switch based on the button id
   switch (buttonID) {
   case 507:
     iGetUser.getCurrentAPIUser();
     fetchScreenData();
     // A missing UU stops here with focus on UU instead of starting the copy.
     if (missingRequiredSimpleData("UU")) {
       focusSimpleDataField("UU");
       refreshScreen();
     } else {
       onOK(true);
     }
     break;
   }
 }
 
 /**
  * This method set the user group based on the family card group selected.
  */
 private void handleFamilyCardGroupChange() {
   DataList firstRecord = this.getListEntry("lv", 0);
   if (firstRecord == null) {
     firstRecord = this.createListEntry("lv", FIRST);
   }
   // Set the screen field values for nexted services
   setSimpleData("WQ", "RSPB");
   setSimpleData("WP", getEntryData(firstRecord, "4d"));
   setSimpleData("Wz", "LEVEL|DISP_CHARGE|DISP_HOLD|CHRG_HOLD|REM_HOLD|DISP_BILL|PAY_BILL|RSPB_TYPE|GRP_CHOICE");
   // The fields are copied only when mp returns 0; on any error the entry stays unchanged. The
   // mapping is ug→4e, uh→4f, ui→4g, uj→4q, uk→4h, ul→4i, un→P6, uf→4p, um→4k.
   int err = this.sendCommand("mp");
   if (err == 0) {
     // Set the values for fields
     setEntryData(firstRecord, "4e", getSimpleData("ug"));
     setEntryData(firstRecord, "4f", getSimpleData("uh"));
     setEntryData(firstRecord, "4g", getSimpleData("ui"));
     setEntryData(firstRecord, "4q", getSimpleData("uj"));
     setEntryData(firstRecord, "4h", getSimpleData("uk"));
     setEntryData(firstRecord, "4i", getSimpleData("ul"));
     setEntryData(firstRecord, "P6", getSimpleData("un"));
     setEntryData(firstRecord, "4p", getSimpleData("uf"));
     setEntryData(firstRecord, "4k", getSimpleData("um"));
     refreshEntryDataField(firstRecord, "4e");
     refreshEntryDataField(firstRecord, "4f");
     refreshEntryDataField(firstRecord, "4g");
     refreshEntryDataField(firstRecord, "4q");
     refreshEntryDataField(firstRecord, "4h");
     refreshEntryDataField(firstRecord, "4i");
     refreshEntryDataField(firstRecord, "P6");
     refreshEntryDataField(firstRecord, "4p");
     refreshEntryDataField(firstRecord, "4k");
   }
 }
 
 /**
  * This function handles the action when Create Another user option is selected
  */
 private void onAnother() {
   // Remove the created user record if not saved
   removeUserRecord();
   // Currently user is not created
   newUserRecordCreated = false;
   //If user is already saved then clear screen
   if(missingRequiredSimpleData("UO") || !newUserRecordSaved)
   {
 	  // Currently user is not saved
 	  newUserRecordSaved = false;
 	  // Clear screen
 	  iGetUser.clearScreen(false);
   }
   else
   {
 	  // Currently user is not saved
 	  newUserRecordSaved = false;
 	  // Clear all fields except the user id
 	  iGetUser.clearScreen(true);
 	  if(!missingRequiredSimpleData("UO") && !missingRequiredSimpleData("UU"))
 	  {
 		  //This is required to copy other attributes similar to another user
 		  iGetUser.getUserDetails();
 	  }
   }
   // Always go to basic information tab
   changeTab(1);
   // refresh screen
   refreshScreen();
   // Update buttons based on the back end flags
   updateButtons();
   // Set the focus into the user id field
   focusSimpleDataField(iGetUser.getUserIDField());
 }
 
 /**
  * This function removes the new added user from system
  */
 private void removeUserRecord() {
   if (newUserRecordCreated && !newUserRecordSaved) {
     // Part B is sent only when part A reports success.
     if (sendRemoveUserPartA()) {
       sendRemoveUserPartB();
     }
   }
 }
 
 /**
  * This method gets newUserRecordCreated flag
  * @return newUserRecordCreated
  */
 public boolean isNewUserRecordCreated() {
 return newUserRecordCreated;
 }
 
 /**
  * This function handles the action when register or modify button is selected
  * @param bWaitForReview Whether to display messages for missing ids
  */
 private void onOK(boolean bWaitForReview) {
   // Get screen field data
   fetchScreenData();
   if (!missingRequiredSimpleData("UO")) {
     // The display helper becomes usable once UO is present.
     setHelperEditable(DISPLAY_USER_HELPER_ID, true);
   }
   if (newUserRecordCreated) {
     // User record is created perform some action
     String enteredUserId = getSimpleData("UU");
     // Push into stack
     this.pushStack();
     setSimpleData("UM", "ALL_LIBS");
     setSimpleData("EA", enteredUserId);
     setSimpleData("EB", "ALID");
     // Check the availibility of user id
     int err = this.sendCommand("yS");
     // Pop from stack
     this.popStack();
     // A nonzero yS result, or an already saved record, goes on to the edit. A zero result on an
     // unsaved record stops with exception 30 and focus on UU.
     if (err != 0 || newUserRecordSaved) {
       // New user id is not in use or user is already saved, modify the record
       modifyUserRecord();
     } else {
       // New user id is already in use, display error message and request focus
       focusSimpleDataField("UU");
       displayExceptionMessage(30);
     }
   } else {
     // Get User details if only this option is entered
     getCopyUser(bWaitForReview);
   }
   //at last refresh the screen 
   refreshScreen();
 }
 
 /**
  * This method will get the user details if the user id and the new user id are entered.
  * @param bWaitForReview
  */
 private void getCopyUser(boolean bWaitForReview) {
   // An id is missing only when both UO and Uk are blank; either one lets the lookup go ahead.
   if (missingRequiredSimpleData("UO") && missingRequiredSimpleData("Uk")) {
     if (bWaitForReview) {
       // User id field cannot empty
       displayExceptionMessage(16229);
     }
     focusSimpleDataField(iGetUser.getUserIDField());
   } else if (missingRequiredSimpleData("UU")) {
     // If New User ID is blank
     if (bWaitForReview) {
       // Display exception that user Id is missing
       displayExceptionMessage(16270);
     }
     focusSimpleDataField("UU");
   } else {
     iGetUser.getUserDetails();
   }
 }
 
 private boolean isUseUserIdConf() {
   boolean retVal = true;
   // This is false only when useuserid_global is "N" and usealtidkey_global is "Y"; lookups then
   // key on Uk instead of UO.
   if (Clib.strEqual(ConfigLib.getSystem("useuserid_global"), "N") && Clib.strEqual(ConfigLib.getSystem("usealtidkey_global"), "Y")) {
     retVal = false;
   }
   return retVal;
 }
 
 /**
  * This function handles the action when user record modification is requested
  */
 //Modify User
 private void modifyUserRecord() {
   // The first save is refused while the name is still the placeholder set in copyUser.
   if (!newUserRecordSaved && (Clib.strEqual(getSimpleData("UA"), Translation.translate("$<name_not_yet_supplied>")))) {
     changeTab(1);
     displayExceptionMessage(16273);
     focusSimpleDataField("UA");
   } else if (missingRequiredSimpleData("UM") && Clib.strEqual(ConfigLib.getConfig("_CFG_MULTI"), "1")) {
     // UM is blank
     changeTab(1);
     // Display exception that user mandatory field is blank
     displayExceptionMessage(16271);
     focusSimpleDataField("UM");
   } else {
     if (Clib.strEqual(ConfigLib.getConfig("_CFG_MULTI"), "0")) {
       // With _CFG_MULTI "0", UM is dropped before Eb. With "1", a blank UM is rejected above.
       if (!missingRequiredSimpleData("UM")) {
         // don't need the var
         deleteSimpleData("UM");
       }
     }
     //for edit user call Eb servlet
     sendEditUserPartB();
   }
 }
 
 /**
  * This function handles the operation once the user has been added
  */
 public void remapWindow() {
   // Reset the menu bar
   this.resetMenuBar();
   // Get the return state
   StateObject returnState = this.getReturnedFromState();
   if (returnState instanceof LookupUserHelperState) {
     // Returning from lookup user helper
     if (Clib.strEqual(getSimpleData("wh"), "Y")) {
       // User was copied
       String SAVEUO = getSimpleData("UO");
       // Set the new user id so the partially profiled user can be removed
       setSimpleData("UO", newUserId);
       // Delete the partially profiled user
       removeUserRecord();
       // Clear screen
       iGetUser.clearScreen(false);
       // The flags are reset only after removeUserRecord, which needs created=true and saved=false
       // to send the removal at all.
       newUserRecordCreated = false;
       newUserRecordSaved = false;
       setSimpleData("UO", SAVEUO);
       // Changes state to basic information tab
       changeTab(1);
       getCopyUser(false);
       refreshScreen();
       // Update buttons based on the back end flags
       updateButtons();
       updateScreenTitle();
     } else if (!newUserRecordCreated) {
       // Lookup user helper did not returned any data
       String lookUpID = iGetUser.getUserIDField();
       // When a lookup id is present, focus moves on to UU; otherwise it returns to the id field.
       if (!missingRequiredSimpleData(lookUpID)) {
         focusSimpleDataField("UU");
       } else {
         focusSimpleDataField(lookUpID);
       }
     }
   } else if (returnState instanceof MultipleUserSelectionState) {
     // Return from multiple user selection state
     if (Clib.strEqual(getSimpleData("wa"), "Y")) {
       // Get user details
       iGetUser.getUserDetails();
     } else {
       // Clear the user id field
       clearSimpleData("UO");
     }
     // Update buttons based on the back end flags
     updateButtons();
     refreshScreen();
   } else if (returnState instanceof UserIdManagerState && Clib.strEqual(this.getSimpleData("wz"), "Y")) {
   	refreshScreen();
   	//To call the old behavior to get suggestions for new user when it is selected from IDmanager Screen
   	super.remapWindow();
   } else {
     refreshScreen();
   }
 }
 
 /**
  * This function edits user information.
  * Eb servlet is used to edit the user information
  * </p>
  * @return Return 'true' if user has been modified successfully else 'false'
  */
 protected boolean sendEditUserPartB() {
   int err = 0;
   boolean bOK = false;
   //flag to finally decide whether to do saving of changed attributes of new user 
   //or not.
   //state is check if any required inputs like password etc are not entered this flag is sent to false.
   boolean bDoEdit = true;
   boolean bBlank = false;
   if (ConfigLib.isConfiguredToOne("_CFG_USE_PASSWORD")) {
     // use the entered password if given, otherwise a password is required
     if (!missingRequiredSimpleData("t7")) {
       // A newly entered t7 replaces U7 and is then cleared, so it is copied only once. If neither
       // holds a value, nothing is sent and the password tab (3) is shown with 16269.
       setSimpleData("U7", getSimpleData("t7"));
       clearSimpleData("t7");
     } else if (missingRequiredSimpleData("U7")) {
       bDoEdit = false;
       changeTab(3);
       displayExceptionMessage(16269);
       focusSimpleDataField("t7");
     }
   }
   if (ConfigLib.isConfiguredToOne("_CFG_FAMILY_CARD")) {
     DataList firstRecord = this.getListEntry("lv", 0);
     if (firstRecord == null) {
       firstRecord = this.createListEntry("lv", FIRST);
     }
     // If no group choice then set it to what was on the first page of the screen
     if (missingRequiredSimpleData("P2") && !missingRequiredEntryData(firstRecord, "P8")) {
       setSimpleData("P2", getEntryData(firstRecord, "P8"));
       bBlank = true;
     }
     //copy common fields from entry to specific named entry fields
     copyFromEntry(firstRecord, new String[] { "4e", "4f", "4g", "4h", "4i", "4j", "P6", "4k", "4p", "4d", "P8", "4q" });
   }
   if (bDoEdit) {
     //Remove field if no longer present on list (user cancels out of this screen).
     if (missingRequiredSimpleData("vE")) {
       // Empty vE and vA are deleted rather than sent with Eb.
       deleteSimpleData("vE");
     }
     if (missingRequiredSimpleData("vA")) {
       deleteSimpleData("vA");
     }
     // Set action flag
     setSimpleData("dC", "3");
     // If the user group was changed on the user profile
     if (userGroupChanged) {
       // Ensure that the user group family card selection is the same as the user group selected and that if n it is
       // the one on the first page of the screen
       if ((Clib.strEqual(getSimpleData("P8"), getSimpleData("P2")) && !bBlank || Clib.strEqual(getSimpleData("P8"), getEntryData(this.gadgetUserGroup, "w8"))) && !mustCheck) {
         setSimpleData("4v", "Y");
       } else {
         //user wants to apply/use different user group for the associated family member.
         setSimpleData("4v", "N");
         mustCheck = true;
       }
     }
     // Send the Eb servlet
     err = sendCommand("Eb");
     // 989 is answered with a Yes/No dialog instead of processExceptions. Yes resends Eb with 4v
     // "Y"; No reverts P8 and leaves err 0, so the list saves below still run.
     if (err == 989) {
       // We need to know if user wants to set the user group
       err = 0;
       // form labels
       String buttonLabels[] = new String[2];
       buttonLabels[0] = "$<yes:u>";
       buttonLabels[1] = "$<no:u>";
       // we need the same user group message but we don't want a checkbox - need a custom gadget
       String se[] = new String[1];
       se[0] = "$(989)";
       // display the form
       int ret = this.displayComplexMessageDialog("", new UserGroupMessageScreen(se), buttonLabels);
       // If Yes they want to set the family group to the user group selected
       if (ret == 0) {
         setSimpleData("4v", "Y");
         err = sendCommand("Eb");
         if (err == 0) {
           // mustCheck is cleared only when the confirmed resend succeeds; a failed resend keeps
           // 4v at "N" for later saves.
           mustCheck = false;
         }
       } else {
         // Not Yes wipe the customer family card and user group fields if set to a blank, if not
         // reset to what they were set to on the first page of the screen
         bOK = false;
         DataList firstRecord = this.getListEntry("lv", 0);
         if (firstRecord == null) {
           firstRecord = this.createListEntry("lv", FIRST);
         }
         // bBlank means P2 was copied from P8 in this call, so declining blanks both fields.
         // Otherwise P8 is put back to the P2 value.
         if (bBlank) {
           setSimpleData("P8", "");
           setEntryData(firstRecord, "P8", "");
           setSimpleData("P2", "");
           setEntryData(firstRecord, "P2", "");
         } else {
           setSimpleData("P8", getSimpleData("P2"));
           setEntryData(firstRecord, "P8", getSimpleData("P2"));
         }
         this.refreshEntryDataField(firstRecord, "P8");
       }
     }
     // Check for exception
     if ((err <= 0) || (err == 16072)) {
       // If warning is returned, display as a message on the screen
       if (!missingRequiredSimpleData("MA") && !missingRequiredSimpleData("MN") && Clib.strEqual(getSimpleData("MN"), "19970")) {
         displayWarningMessage(getSimpleData("MA"));
       }
       // OB and OA are cleared before the list saves.
       clearSimpleData("OB");
       clearSimpleData("OA");
       // Save the extended information list
       err = editExtendedInfo();
       if (err == 0) {
         // Save the address lists
         err = editAddresses();
       }
       if (err == 0) {
         // Perform the farewell message according to the transaction
         bOK = true;
         // yT commits the record and the completion message is shown only on the first successful
         // save; later modify saves skip both.
         if (!newUserRecordSaved) {
           //commit the user as the yT servlet is not yet committed at step one
           sendCommand("yT");
           // Set flag to indicate that user record is saved
           newUserRecordSaved = true;
           // Set user account details as current
           iGetUser.setCurrentAPIUser();
           // Display the completion message and act on the selected choice
           displayCompletionMessage();
         }
       }
     } else {
       // Process exceptions
       processExceptions(err);
     }
   }
   // is user saved?
   return bOK;
 }
 
 /**
  * This method edits the user's extended information after coping.
  * @return err
  */
 private int editExtendedInfo() {
   // Save the extended information list and process its errors
   return handleVedEntryListError("LC", saveVedEntryList("LC", "ea", true));
 }
 
 /**
  * This method saves user address.
  * @return err
  */
 private int editAddresses() {
   int err;
   // Update address list
   err = handleVedEntryListError("LV", saveVedEntryList("LV", "ea", true));
   // The lists are saved in the order LV, Lk, Ll, and the first error stops the rest.
   if (err == 0) {
     // Update next address list
     err = handleVedEntryListError("Lk", saveVedEntryList("Lk", "ea", true));
     if (err == 0) {
       // Update next address list
       err = handleVedEntryListError("Ll", saveVedEntryList("Ll", "ea", true));
     }
   }
   return err;
 }
 
 /**
  * This function processes the errors occured at the time of editing user
  * extended info or address list.
  * @param listName Name of the vedentrylist for which error occures
  * @param err Error code retreved while saving the vedentrlylist
  * @return err Return error if occurs
  */
 private int handleVedEntryListError(String listName, int err) {
   String msg;
   // Verify while editing
   switch (err) {
   case 0:
     break;
   case 16072:
     err = 0;
     break;
   default:
     // If extended info list is active
     if (Clib.strEqual(listName, "LC") && this.getTopTab() != 6) {
       this.setTopTab(6);
       refreshScreen();
       setFocus();
     } else // If address list is active and top tab is not the address tab
       if (!Clib.strEqual(listName, "LC") && this.getTopTab() != 5) {
         this.setTopTab(5);
         refreshScreen();
         setFocus();
       }
     if (isSimpleDataPresent("MA")) {
       // Get warning message.
       msg = getSimpleData("MA");
       // Display error message
       displayErrorMessage(msg);
     } else {
       // Display exception message
       displayExceptionMessage(err);
     }
     refreshScreen();
     // Set focus on the failed list entry
     focusEntryDataField(this.getListEntry(listName, this.getErrorEntry()), "NH");
     break;
   }
   return err;
 }
 
 private void displayCompletionMessage() {
   // 10009 is the fallback. With PROP_USERCOPY_WIZEND_RBD "GO" and PROP_USERCOPY_WIZEND_GO_RBD
   // neither "ANOTHER" nor "CLOSE", or with no dialog buttons, the screen closes.
   int buttonId = 10009;
   String[] choices;
   if (!Clib.strEqual(getProperty("PROP_USERCOPY_WIZEND_RBD"), "GO")) {
     CompletionDialogHelper dlg = new CompletionDialogHelper();
     dlg.addButton(getProperty("PROP_USERCOPY_WIZEND_ANOTHER_NS"), 10015, "$<clone_copy_this_user_to_another>");
     dlg.addButton(getProperty("PROP_USERCOPY_WIZEND_CHANGE_NS"), 10005, "$<make_more_changes>");
     dlg.addButton(getProperty("PROP_USERCOPY_WIZEND_CLOSE_NS"), 10009, "$<nsbutton_close:u>");
     choices = dlg.getButtons();
     if (choices != null) {
       // handle completion message box
       String userName = getSimpleData("UA");
       // A null name becomes "", so the dialog text is just a newline and the registered line.
       if (userName == null) {
         userName = "";
       }
       StringBuffer txt = new StringBuffer(userName);
       txt.append("\n");
       txt.append("$<user_registered>");
       buttonId = displayCompletionDialog("$<complete:u>", txt.toString(), choices);
       // The dialog index is mapped back to the 10015/10005/10009 id given to addButton.
       buttonId = dlg.getButtonValue(buttonId);
     }
   } else {
     if (Clib.strEqual(getProperty("PROP_USERCOPY_WIZEND_GO_RBD"), "ANOTHER")) {
       buttonId = 10015;
     } else if (Clib.strEqual(getProperty("PROP_USERCOPY_WIZEND_GO_RBD"), "CLOSE")) {
       buttonId = 10009;
     }
   }
   // Act on the choice made
   if (buttonId == 10015) {
     // Do onAnother function
     this.onAnother();
     // Update the buttons
     this.updateButtons();
     // Updates the screen title
     this.updateScreenTitle();
   } else if (buttonId == 10005) {
     // Update the buttons for modifying the user record
     this.updateButtons();
   } else if (buttonId == 10009) {
     // close the screen
     this.close();
   }
 }
 
 
 /**
  * This method creates the new user from the details of the user who needs
  * to be copied and returns the status.
  * </p>
  * @return Return 'true' if data is sent successfully else 'false'
  */
 private boolean copyUser() {
   boolean copied = false;
   boolean useSpecialSF = false;
   int err;
   String UA;
   // Clear all lists available on the screen
   removeList("LC");
   removeList("LV");
   removeList("Lk");
   removeList("Ll");
   // Removes user information from various other information
   deleteSimpleData("UI");
   deleteSimpleData("UH");
   deleteSimpleData("UG");
   deleteSimpleData("Up");
   // PROCESSING CONTROL FLAG
   setSimpleData("Uo", "0");
   clearSimpleDataEditedFlags("Uo");
   // EXTENDED INFORMATION
   setSimpleData("UE", this.getProperty("PROP_USERCOPY_COPYEXTINFO"));
   if ("2".equals(ConfigLib.getConfig("_CFG_BARCODE_VALIDATION"))) {
     String subformat = this.getProperty("PROP_BARCODE_SUBFORMAT_USER");
     if (Clib.strLength(subformat) > 0) {
       useSpecialSF = true;
       setSimpleData("1s", subformat);
       String prefix = this.getProperty("PROP_BARCODE_PREFIX_USER");
       if (Clib.strLength(prefix) > 0) {
         setSimpleData("1p", prefix);
       }
     }
   }
   // Get the new user information
   err = this.sendCommand("hG");
   // Exception 30 with a user barcode subformat is reported, then hG is retried once without 1s
   // and 1p. Without the subformat, 30 goes straight to the error branch.
   if (err == 30 && useSpecialSF) {
     defaultCase(err);
     deleteSimpleData("1s");
     deleteSimpleData("1p");
     err = this.sendCommand("hG");
   }
   clearSimpleData("UZ");
   clearSimpleData("uY");
   // Check for exceptions
   if (err > 0) {
     iGetUser.clearScreen(false);
     defaultCase(err);
   } else {
     // t5 takes PE from the hG result before hJ.
     setSimpleData("t5", getSimpleData("PE"));
     UA = getSimpleData("UA");
     // The name is swapped for the "not yet supplied" placeholder before hJ creates the record;
     // modifyUserRecord refuses the first save while UA still equals this placeholder.
     setSimpleData("UA", Translation.translate("$<name_not_yet_supplied>"));
     // Create the new user record
     err = this.sendCommand("hJ");
     //test for exceptions.
     if (err > 0) {
       iGetUser.clearScreen(false);
       defaultCase(err);
     } else {
       copied = true;
       // newUserId is kept so that remapWindow can remove this partly profiled record after UO has
       // been overwritten by another lookup.
       newUserId = getSimpleData("UO");
       //if family card then need to add the user to list
       if (ConfigLib.isConfiguredToOne("_CFG_FAMILY_CARD")) {
         DataList firstRecord = this.getListEntry("lv", 0);
         if (firstRecord == null) {
           firstRecord = this.createListEntry("lv", FIRST);
         }
         // A present 4l becomes P8, and a 4j of "Y" is turned to "N" on the copy.
         if (!missingRequiredEntryData(firstRecord, "4l")) {
           setEntryData(firstRecord, "P8", this.getEntryData(firstRecord, "4l"));
         }
         if (!missingRequiredEntryData(firstRecord, "4j")) {
           if (Clib.strEqual(getEntryData(firstRecord, "4j"), "Y")) {
             setEntryData(firstRecord, "4j", "N");
           }
         }
       }
       //New user record is created
       newUserRecordCreated = true;
       // The copied name comes back only if it was non-empty; otherwise the placeholder stays, and
       // the user must type a name before the first save.
       if (UA != null && UA.length() > 0) {
         setSimpleData("UA", UA);
       }
       // Request focus to the name field
       this.focusSimpleDataField("UA");
       // Update buttons based on the back end flags
       this.updateButtons();
       this.updateScreenTitle();
     }
   }
   return copied;
 }
 
 /**
  * Get user implementation
  */
 class GetUserImpl extends NewUserImpl implements INewUser {
   
   /**
    * @param stack
    */
   public GetUserImpl(StackSpace stack) {
     super(stack);
   }
   
   /**
    * get the user details from lookup helper.
    */
   public boolean getUserDetails() {
     int err;
     // response flag
     boolean bOK = false;
     // set when the user was found by a previous id and the lookup has to be repeated
     boolean bRetry;
     // Call function based on the use user id flag
     if (CopyUserState.this.isUseUserIdConf()) {
       // wx carries the id to look up and must be set before zC.
       this.setSimpleData("wx", this.getSimpleData("UO"));
     } else {
       this.setSimpleData("wx", this.getSimpleData("Uk"));
     }
     // Set the advanced search criteria check box
     this.setSimpleData("gx", CopyUserState.this.getProperty("PROP_SR_USERLOOKUP_ACNT_D"));
     // Set the user library key or suppress the library list flag
     this.setSimpleData("UM", CopyUserState.this.getProperty("PROP_SR_USERLOOKUP_LIBR_D"));
     // An empty library property is deleted rather than sent blank.
     if (this.missingRequiredSimpleData("UM")) {
       this.deleteSimpleData("UM");
     }
     // Always display addresses if configured globally
     if (Clib.strEqual(ConfigLib.getSystem("dspuseraddress_global"), "Y")) {
       setSimpleData("DK", "Y");
     } else {
       // Set the address flag
       setSimpleData("DK", CopyUserState.this.getProperty("PROP_SR_USERLOOKUP_ADDR_D"));
     }
     // Set the billing information flag
     this.setSimpleData("DD", CopyUserState.this.getProperty("PROP_SR_USERLOOKUP_BILLS_D"));
     // Set the charges information flag
     this.setSimpleData("DF", CopyUserState.this.getProperty("PROP_SR_USERLOOKUP_CHARGES_D"));
     // Set the user holds flag
     this.setSimpleData("DG", CopyUserState.this.getProperty("PROP_SR_USERLOOKUP_HOLDS_D"));
     // Set the outreach interests display flag
     this.setSimpleData("d6", CopyUserState.this.getProperty("PROP_SR_USERLOOKUP_ORINT_D"));
     // Set the outreach history flag
     this.setSimpleData("d7", CopyUserState.this.getProperty("PROP_SR_USERLOOKUP_ORHIST"));
     // DP and dd are forced to "N" and d8 to "Y", whatever the properties hold.
     this.setSimpleData("DP", "N");
     this.setSimpleData("dd", "N");
     // Set the booking flag
     this.setSimpleData("Dn", CopyUserState.this.getProperty("PROP_SR_USERLOOKUP_BOOKING_D"));
     // Set the routing lists flag
     this.setSimpleData("Dz", CopyUserState.this.getProperty("PROP_SR_USERLOOKUP_ROUTING_D"));
     // Set the extended information flag
     this.setSimpleData("de", CopyUserState.this.getProperty("PROP_SR_USERLOOKUP_EXTNINFO_D"));
     this.setSimpleData("d8", "Y");
     // Set the user group family card flag
     this.setSimpleData("P0", CopyUserState.this.getProperty("PROP_SR_USERREG_USERGROUPS_FT"));
     // The loop repeats only when zC failed with 2 and the previous-id search found a match. wx is
     // then reloaded from UO or Uk, like the first pass.
     do {
       bRetry = false;
       // Calls the servlet
       err = this.sendCommand("zC");
       // Check for exceptions from zC servlet
       if (err == 0) {
         // get user info was successful
         if (!CopyUserState.this.newUserRecordSaved) {
           bOK = CopyUserState.this.copyUser();
         }
       } else {
         if (err == 2) {
           // Try searching for the id as a previous ID
           err = this.findUserByPreviousId(2);
           if (err == 0) {
             // Warning 18333 is shown unless EB is "IDAC", and the lookup is retried either way.
             if (!("IDAC".equals(this.getSimpleData("EB")))) {
               CopyUserState.this.displayWarningMessage("$(18333)");
             }
             bRetry = true;
             if (CopyUserState.this.isUseUserIdConf()) {
               this.setSimpleData("wx", this.getSimpleData("UO"));
             } else {
               this.setSimpleData("wx", this.getSimpleData("Uk"));
             }
           } else if (err == 18334) {
             // Exception 18334 hands the choice to MultipleUserSelectionState; remapWindow
             // finishes the lookup when wa is "Y" and clears UO otherwise.
             CopyUserState.this.startActionHelper(new MultipleUserSelectionState());
             // prevent error message display
             err = 0;
           }
         }
         if (err != 0) {
           // A remaining error clears the whole screen, including UO, before it is reported.
           clearScreen(false);
           CopyUserState.this.defaultCase(err);
         }
       }
     } while (bRetry);
     return bOK;
   }
   
   /**
    * This function clears user id, UM, generated user id and all fields
    * @param bUserIDClear Whether to clear user id or not
    */
   public void clearScreen(boolean bUserIDClear) {
     // Removes all fields with the exception of the user id
     this.deleteSimpleDataExcept("UO");
     // true keeps UO and false deletes it too; UU always goes back to its default.
     if (!bUserIDClear) {
       this.deleteSimpleData("UO");
     }
     // Reset the new user ID to its default
     this.setSimpleData("UU", CopyUserState.this.getProperty("PROP_USERCOPY_NEW_USER_ID_D"));
     //Remove unused lists
     removeList("LC");
     removeList("LV");
     removeList("Lk");
     removeList("Ll");
   }
 }
}
