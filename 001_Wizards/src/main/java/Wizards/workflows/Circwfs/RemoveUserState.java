/*
 * Runs the remove-user workflow: it loads a user through the inner GetUserImpl, checks with the
 * "eQ" command whether that user can be removed, and then sends "Gu" to remove them and shows a
 * completion dialog. When the check reports bills or holds, it can open PayBillsState or
 * RemoveUserHoldState as child states. remapWindow picks the flow up again when those child states
 * or the helpers return. The fields canRemove, showChildDialog, currentUserId and
 * historyButtonValue carry the workflow's progress across those child states. startState must set
 * configuredForLoanHistory and create iGetUser before addHelpers runs, because updateHelpers reads
 * both.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.RemoveUserScreen;

import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.WindowActionObject;

import java.util.ArrayList;
import java.util.ListIterator;

public class RemoveUserState extends com.velsanix.platform.wizard.StateObject {
	
	private boolean testFalse = false;

	/**
	 * Helper ids are registered in addHelpers and matched again in the helper branch of
	 * handleUserAction.
	 */
	public static final int LOOKUP_USER_HELPER = 1;
	public static final int DISPLAY_USER_HELPER = 2;
	public static final int CHARGE_HISTORY_HELPER = 3;
	private boolean helperState = false;

	/**
	 * These are button indexes into the arrays passed to displayCompletionDialog.
	 * DISPLAY_HISTORY_BUTTON and REMOVE_ANOTHER_USER_BUTTON both equal 1 because each indexes a
	 * different dialog.
	 */
	public static final int REMOVE_USER_BUTTON = 0;
	public static final int DISPLAY_HISTORY_BUTTON = 1;
	public static final int REMOVE_ANOTHER_USER_BUTTON = 1;
	public static final int CLOSE_BUTTON = 2;

	/**
	 * Holds the last choice from the charge-history dialog. remapWindow reads it when
	 * ChargeHistoryHelperState returns: a value of 1 reopens that dialog, and any other value only
	 * refreshes the screen.
	 */
	protected int historyButtonValue = CLOSE_BUTTON;
	/**
	 * Stays null until startState runs, and every button and helper path dereferences it.
	 */
	private GetUserImpl iGetUser = null;

	/**
	 * Holds the result of the last canRemoveUser call. GetUserImpl.clearScreen resets it to false.
	 * onOK removes the user directly only when it is true.
	 */
	private boolean canRemove = false;
	/**
	 * Set to true once a bill or hold child state has been started, so that the failure branches
	 * keep the loaded user on screen while that child is open. It is set back to false when the
	 * child returns.
	 */
	private boolean showChildDialog = false;
	/**
	 * Saves the "UO" value before a child state or a removal starts, so that remapWindow can
	 * restore the same user afterwards.
	 */
	private String currentUserId = "";
	/**
	 * Read once per start, and it gates both the charge-history helper and the check in
	 * userHasChargeHistory.
	 */
	private boolean configuredForLoanHistory = false;

	protected void startState () {

		// check configuration once
		configuredForLoanHistory =
			ConfigLib.isConfiguredToOne("_CFG_LOAN_HISTORY");

		// Must be created before addHelpers, because updateHelpers calls iGetUser.isUserDefined().
		iGetUser = new GetUserImpl(stack);
		RemoveUserScreen removeUserScreen = new RemoveUserScreen() ;
		removeUserScreen.setIGetUser(iGetUser);

		setScreenTitle("$<removing_user:u>");
		addButtons();
		addHelpers();
		drawScreen( removeUserScreen, true );
		focusSimpleDataField(iGetUser.getUserIDField());
		// With this property set to "Y", the lookup helper opens straight away instead of waiting
		// for typed input.
		if (Clib.strEqual(getProperty("PROP_USERREMV_LOOKUP_FIRST"), "Y")){
			startActionHelper( new LookupUserHelperState(26, iGetUser));
		}
	}

	/**
	 * "Get user" (10014) is enabled only while "UO" is missing, and the remove and remove-another
	 * buttons are enabled only while it is present. The default button follows whichever of these
	 * applies.
	 */
	protected void updateButtons () {
		if (!missingRequiredSimpleData("UO")) {
			// WE HAVE A USER !!!!
			setNextStepEditable(10014, false);
			setNextStepEditable(10003   , true );
			setNextStepEditable(10015  , true );
			
			setDefaultButton(10003);

		} else {
			// HAVE NO USER IN THE USER OBJECT
			setNextStepEditable(10014, true );
			setNextStepEditable(10003   , false );
			setNextStepEditable(10015  , false );
			
			setDefaultButton(10014);
		}
	}

	protected void addButtons() {
		addNextStep(10014,"$<get_user_information_button>");
		addNextStep(10003,"$<remove_user_button>");
		addNextStep(10015,"$<remove_another_user_button>");
		addNextStep(10009,"$<nsbutton_close:u>");
		setDismissButton(10009);
		
		// Sets the initial enabled state right after registration, before any user is loaded.
		updateButtons();
	}

	/**
	 * Only touches the helpers that addHelpers registered, using the same property and
	 * configuration tests. The charge-history helper is enabled only while the "Le" list holds
	 * entries.
	 */
	private void updateHelpers () {
		if (Clib.strEqual(getProperty("PROP_USERREMV_USERDISP_H"), "Y")){
			setHelperEditable(DISPLAY_USER_HELPER, iGetUser.isUserDefined());
		}
		if (configuredForLoanHistory) {
			if (Clib.strEqual(getProperty("PROP_USERREMV_CHARGEHIST_H"), "Y")) {
				setHelperEditable(CHARGE_HISTORY_HELPER, ! isListEmpty("Le"));
			}
		}
	}

	protected void addHelpers() {
		if (Clib.strEqual(getProperty("PROP_USERREMV_USERLOOKUP_H"), "Y")){
			addActionHelper(LOOKUP_USER_HELPER, "1lookusr",
				"$<circ_all_wfs3_balloon>");
		}
		if (Clib.strEqual(getProperty("PROP_USERREMV_USERDISP_H"), "Y")){
			addActionHelper(DISPLAY_USER_HELPER, "1usrdsp",
				"$<circ_all_wfs1_balloon>");
		}
		if (configuredForLoanHistory) {
			if (Clib.strEqual(getProperty("PROP_USERREMV_CHARGEHIST_H"), "Y")) {
				addActionHelper(CHARGE_HISTORY_HELPER, "0loanhistdisp",
					"$<charge_history>");
			}
		}
		updateHelpers();
	}

	@Override
	public void remapWindow() {
		// Dispatches on which child or helper state has just closed, so each one resumes the flow
		// at the right step.
		StateObject returnedTo = getReturnedFromState();
		
		if ( returnedTo instanceof LookupUserHelperState ) {
			// The lookup helper leaves "wh" set to "Y" when a user was chosen; any other value
			// clears the screen.
			if (Clib.strEqual(getSimpleData("wh"),"Y")){
				if (iGetUser.getUserDetails())
				{
					canRemove = canRemoveUser();
					if (canRemove)
					{
						this.refreshScreen();
					}
					else
					{
						// When canRemoveUser has just opened a bill or hold child, the loaded user
						// is kept instead of being cleared.
						if (!showChildDialog) {
							iGetUser.clearScreen(false);
						}
					}
				}
			} else {
				iGetUser.clearScreen(false);
			}
			updateHelpers();
			updateButtons();
			
		} else if ( returnedTo instanceof RemoveUserHoldState ||
					returnedTo instanceof PayBillsState) {
			showChildDialog = false;
			// Start from where we left off and check the user again
			setSimpleData("UO",currentUserId);
			iGetUser.setCurrentUser();
			
			canRemove = canRemoveUser();
			if (canRemove){
				this.updateButtons();
				this.refreshScreen();
			} else {
				if (!showChildDialog) {
					iGetUser.clearScreen(true);
				}
			}
		} else if ( returnedTo instanceof ChargeHistoryHelperState ) {
			// A "display history" choice brings the confirmation dialog back once the history view
			// closes.
			if (historyButtonValue == DISPLAY_HISTORY_BUTTON) {
				doChargeHistoryDialog();
			} else {
				this.refreshScreen();
			}
		} else if ( returnedTo instanceof MultipleUserSelectionState ) {
			// The selection state sets "wa" to "Y" when a user was picked; otherwise the partial
			// "UO" is dropped.
			if (Clib.strEqual(getSimpleData("wa"),"Y")){
				iGetUser.getUserDetails();
				canRemove = canRemoveUser();
			}else {
				clearSimpleData("UO");
			}
			updateHelpers();
			updateButtons();
		} else if ( returnedTo instanceof DisplayUserState ) {
			// return to the workflows initial screen, keeping the
			// user loaded.
		} else	{
			this.refreshScreen();
		}

		// Runs after the state-specific handling, so each branch has updated the screen data
		// first.
		super.remapWindow();
		return;
	}

	/**
	 * Status 0 means removable, subject to the charge-history rule. 33 and 34 open the bill or
	 * hold dialog when their properties allow it. Every non-zero path leaves canRemove false.
	 */
	private boolean canRemoveUser()
	{
		// Starts as false, so the bill, hold and error branches all return false.
		canRemove = false;
		int result=sendCommand("eQ");
		
		if (result == 0) {
			// A "DT" value of 1 only shows the "MA" text as an error; it does not block removal.
			if (!missingRequiredSimpleData("MA") && !missingRequiredSimpleData("DT")){
				if (Ulib.atoi(getSimpleData("DT")) == 1){
					displayErrorMessage(getSimpleData("MA"));
				}
			}
			// With DISCH_NS set to "Y", history does not block removal here. For example, a user
			// with history gets canRemove true, and onOK then asks for confirmation through
			// doChargeHistoryDialog.
			if (Clib.strEqual(getProperty("PROP_USERREMV_DISCH_NS"), "Y")) {
				canRemove = true;
			} else {
				if (userHasChargeHistory()) {
					displayErrorMessage("$<user_has_charge_records_can_not_remove>");

					canRemove = false;
				} else {
					canRemove = true;
				}
			}
		} else if (result == 33 &&
			Clib.strEqual(getProperty("PROP_USERREMV_PAYBILL_NS"), "Y")){
			doBillDialog();
		} else if (result == 34 &&
			Clib.strEqual(getProperty("PROP_USERREMV_HOLDREMVU_NS"), "Y")) {
			doHoldDialog();
		} else {
			// Prefers the server's "MA" message text over the generic message for the status code.
			if (isSimpleDataPresent("MA")){
				displayErrorMessage(getSimpleData("MA"));
			} else {
				displayExceptionMessage(result);
			}
		}
		
		return canRemove;
	}
	
	/**
	 * Button 0 saves the user and starts RemoveUserHoldState; remapWindow later re-checks that
	 * user. Cancel only refreshes the screen.
	 */
	private void doHoldDialog()
	{
		String sTitle = "$<remove_user> $<error:C>";
		String sPrompt = "$<cannot_remove>.  " +
						 "$<user_has> $<holds>";
		String[] values = new String[2];
		
		values[0] = "$<remove_user_hold>";
		values[1] = "$<nsbutton_cancel:u>";
		
		this.refreshScreen();
		int holdButtonValue = 
			 this.displayCompletionDialog(sTitle, sPrompt, values);

		if (holdButtonValue == 0) {
			currentUserId = getSimpleData("UO");
			this.startChildState(new RemoveUserHoldState());
			showChildDialog = true;
		} else {
			this.refreshScreen();
		}
	}
	
	/**
	 * Returns false when history is not configured or no "UO" is set. Any old "Le" list is removed
	 * before "hR" is sent, so its presence afterwards reflects only this query.
	 */
	private boolean userHasChargeHistory() {
		int result = 0;
		boolean hasHistory = false;
		
		if (configuredForLoanHistory && !missingRequiredSimpleData("UO")) {
			setSimpleData("NQ", "ALL");
			if (isListPresent("Le")) {
				removeList("Le");
			}
			result = sendCommand("hR");
			
			if (result == 0 && isListPresent("Le")) {
				hasHistory = true;
			}
		}
		
		return hasHistory;
	}
	
	private void doChargeHistoryDialog()
	{
		String sTitle = "$<loan_history_wfsf_balloon>";
		String sPrompt = "$<user_has_charge_records_continue>";
		// Reset before the dialog, so the value read by remapWindow is this dialog's answer and
		// not an older one.
		historyButtonValue = CLOSE_BUTTON;
		
		String[] values = new String[3];
		values[REMOVE_USER_BUTTON]= "$<remove_user>";
		values[DISPLAY_HISTORY_BUTTON]= "$<display_history>";
		values[CLOSE_BUTTON]= "$<nsbutton_cancel:u>";
		
		this.refreshScreen();
		historyButtonValue = this.displayCompletionDialog(sTitle, sPrompt, values);

		this.refreshScreen();
		
		// Choosing Remove removes the user at once; choosing Display opens the history helper,
		// whose return reopens this dialog through remapWindow.
		if (historyButtonValue == REMOVE_USER_BUTTON) {
			currentUserId = getSimpleData("UO");
			this.removeUser();
		} else if (historyButtonValue == DISPLAY_HISTORY_BUTTON) {
			startActionHelper( new ChargeHistoryHelperState());
		}
	}
	
	/**
	 * Works like doHoldDialog, but button 0 starts PayBillsState instead of the hold state.
	 */
	private void doBillDialog()
	{
		String sTitle = "$<remove_user> $<error:C>";
		String sPrompt = "$<cannot_remove>.  " +
						 "$<user_has> $<bills>";
		String[] values = new String[2];
		
		values[0] = "$<pay_bills>";
		values[1] = "$<nsbutton_cancel:u>";
		
		this.refreshScreen();
		int holdButtonValue = 
			 this.displayCompletionDialog(sTitle, sPrompt, values);

		if (holdButtonValue == 0) {
			currentUserId = getSimpleData("UO");
			this.startChildState(new PayBillsState(26, false));
			showChildDialog = true;
		} else {
			this.refreshScreen();
		}
	}

	/**
	 * Clearing the screen through GetUserImpl also resets canRemove, the helpers and the buttons.
	 */
	private void onAnother()
	{
		if ( isListPresent("Le")) {
			removeList("Le");
		}
		iGetUser.clearScreen(false);
		if (Clib.strEqual(getProperty("PROP_USERREMV_LOOKUP_FIRST"), "Y")){
			startActionHelper( new LookupUserHelperState(26, iGetUser));
		}
	}

	/**
	 * Both "get user" and "remove user" land here. A missing "UO" and "Uk" gives message 16015. A
	 * loaded, removable user is removed, first through the history dialog when DISCH_NS is "Y" and
	 * history exists. Any other case loads and checks the user first.
	 */
	private void onOK()
	{
		if (missingRequiredSimpleData("UO") && missingRequiredSimpleData("Uk")){
	      	int errorLib= 16015;
	      	displayExceptionMessage(errorLib);
		}else{
			if (!iGetUser.isNewUser() && canRemove){
				if (Clib.strEqual(getProperty("PROP_USERREMV_DISCH_NS"), "Y")) {
					if (userHasChargeHistory()) {
						doChargeHistoryDialog();
					} else {
						removeUser();
					}
				} else {
					removeUser();
				}
			}else{
				if (iGetUser.getUserDetails()){
					canRemove = canRemoveUser();
					if (canRemove){
						this.refreshScreen();
					}else{
						if (!showChildDialog) {
							iGetUser.clearScreen(false);
						}
					}
					updateHelpers();
					updateButtons();
				}
			}
		}
	}

	/**
	 * Any status above zero is reported as an error and keeps the user loaded. Otherwise the API
	 * user is cleared and the completion dialog decides what happens next.
	 */
	private void removeUser()
	{
		int functionStatus = sendCommand("Gu");
		if (functionStatus > 0 ) {
			if (isSimpleDataPresent("MA")){
				displayErrorMessage(getSimpleData("MA"));
			}else{
				displayExceptionMessage(functionStatus);
			}
		} else {
			iGetUser.clearCurrentAPIUser();
			doCompletionDialog();
		}
	}

	/*******************************************************************************
	 ** NAME:			handleUserAction
	 **
	 ** PURPOSE:		Dispatches helper, next step, screen button and window actions.
	  **
	 *******************************************************************************/
	public void handleUserAction(ActionObject actionObject) {

		switch (getActionType(actionObject)) {

		case ActionObject.ACTION_ACTION_HELPER:
			switch (getHelperActionId(actionObject)) {
			case LOOKUP_USER_HELPER:
				this.startActionHelper( new LookupUserHelperState(26, iGetUser));
				break;
			case DISPLAY_USER_HELPER:
				this.startChildState( new DisplayUserState());
				break;
			case CHARGE_HISTORY_HELPER:
				// The screen is fetched first so the helper sees the current field values; the old
				// "Le" list is then dropped so the helper queries it again.
				this.fetchScreenData();
				if (this.isListPresent("Le")){
					this.removeList("Le");
				}
				this.startActionHelper( new ChargeHistoryHelperState());
				break;
			}
			break;

		case ActionObject.ACTION_NEXT_STEP_BUTTON:
			switch (getNextStepActionId(actionObject)) {
			// Falls through on purpose, so both buttons share onOK.
			case 10014: // get user
			case 10003:// remove user
				this.fetchScreenData();
				onOK();
				break;
			case 10015: // remove another user
				onAnother();
				break;
			case 10009: // CLOSE
				this.close();
				break;
			}
			break;

		case ActionObject.ACTION_SCREEN_BUTTON:
			switch (this.getScreenButtonActionId(actionObject)) {
			// Reloads the current API user and then runs the same load-and-check sequence as a
			// lookup return.
			case 507:
				iGetUser.getCurrentAPIUser();
				if (iGetUser.getUserDetails())
				{
					canRemove = canRemoveUser();
					if (canRemove)
					{
						this.refreshScreen();
					}
					else
					{
						if (!showChildDialog) {
							iGetUser.clearScreen(false);
						}
					}
				}
				updateHelpers();
				updateButtons();
				break;
			}
			break;
			
		case ActionObject.ACTION_WINDOW:
			switch (this.getWindowActionId(actionObject)) {
				case WindowActionObject.WINDOW_ACTION_ACTIVATED:                  // activation of wizard
					// When the window is activated, it republishes this workflow's user as the
					// current API user.
					iGetUser.setCurrentAPIUser();
					refreshCurrent();
					break;
			}
			break;
		}

	}

    /**
     * With WIZEND_RBD set to "GO", no dialog is shown and GO_RBD chooses the next step. With
     * "STOP", the buttons come from the enabled properties. For example, if only ANOTHER_NS is
     * "Y", the list holds [1] and one button is shown; choosing it gives index 0, which maps to 1
     * and calls onAnother. If neither property is set, the list is empty and the workflow closes.
     */
    private void doCompletionDialog()
	{
    	int returnValue = CLOSE_BUTTON;

		String sPrompt;
		String sTitle = getSimpleData("UA")+
						" $<user_removed:u>";
		sPrompt = getSimpleData("UA") + "\n" +
				      "$<remove_confirmed>";
	    
	    if (Clib.strEqual(this.getProperty("PROP_USERREMV_WIZEND_RBD"),"GO")) {
	    	if (Clib.strEqual(this.getProperty("PROP_USERREMV_WIZEND_GO_RBD"),
	    					  "ANOTHER")) {
	    		returnValue = REMOVE_ANOTHER_USER_BUTTON;
	    	} else if (Clib.strEqual(this.getProperty("PROP_USERREMV_WIZEND_GO_RBD"),
	    					         "CLOSE")) {
	    		returnValue = CLOSE_BUTTON;
	    	}
	    } else if (Clib.strEqual(this.getProperty("PROP_USERREMV_WIZEND_RBD"),
					         "STOP")) {
	    	ArrayList al = new ArrayList();
	    	if (Clib.strEqual(this.getProperty("PROP_USERREMV_WIZEND_ANOTHER_NS"),"Y")) {
	    		al.add(new Integer(REMOVE_ANOTHER_USER_BUTTON));
	    	}
	    	if (Clib.strEqual(this.getProperty("PROP_USERREMV_WIZEND_CLOSE_NS"),"Y")) {
	    		al.add(new Integer(CLOSE_BUTTON));
	    	}
	    	if (al.size() > 0) {
		    	int modifier = 0;
		    	int mod = 0;
		    	String[] buttonList = new String[al.size()];
		    	for (ListIterator li = al.listIterator(); li.hasNext();)
		    	{
		    		mod=(Integer)li.next();
			    	switch (mod) {
			    	case REMOVE_ANOTHER_USER_BUTTON : buttonList[modifier] = "$<remove_another_user>";
			    	                                 break;
			    	default : buttonList[modifier] = "$<nsbutton_close:u>";			    			 
			    	}
		    		modifier=modifier+1;
		    	}
		    	// The dialog returns a button position, and al maps that position back to the
		    	// button constant.
		    	returnValue =(Integer)al.get(this.displayCompletionDialog(sTitle, sPrompt,buttonList));
	    	} 
	    } 
	    
	    if (returnValue==REMOVE_ANOTHER_USER_BUTTON) {
 		   this.onAnother();
 	    } else {
 		   this.close();
 	    }
	}
   /**
    * Being an inner class lets it call the outer state's messages, helpers and removal flags.
    */
   class GetUserImpl extends NewUserImpl  implements INewUser{
	   public GetUserImpl(StackSpace space) {
			super(space);
		}

	@Override
	public boolean getUserDetails() {
       boolean success=false;
       
       boolean keepGoing = false;
       int functionStatus = 0;
       
				if ( missingRequiredSimpleData("UM")){
					setSimpleData("UM", RemoveUserState.this.getProperty("PROP_SR_USERLOOKUP_LIBR_D"));
				}
				
				// The lookup treats an empty "UM" as all, so the value "ALL" is removed.
				if (Clib.strEqual(getSimpleData("UM"), "ALL"))
				{
				   /*
					 * must convert ALL to blanks
					 */
				  clearSimpleData("UM");
				}
				
				setSimpleData("gx", RemoveUserState.this.getProperty("PROP_SR_USERLOOKUP_ACNT_D"));
				// When the system-wide address setting is "Y", it overrides the per-property
				// default.
				if (Clib.strEqual(ConfigLib.getSystem("dspuseraddress_global"), "Y"))
				{
				  setSimpleData("DK", "Y");
				}
				else
				{ // otherwise get from defaults area
				  setSimpleData("DK", RemoveUserState.this.getProperty("PROP_SR_USERLOOKUP_ADDR_D"));
				}
				setSimpleData("DD", RemoveUserState.this.getProperty("PROP_SR_USERLOOKUP_BILLS_D"));
				setSimpleData("DF", RemoveUserState.this.getProperty("PROP_SR_USERLOOKUP_CHARGES_D"));				
				setSimpleData("DG", RemoveUserState.this.getProperty("PROP_SR_USERLOOKUP_HOLDS_D"));
				setSimpleData("d6", RemoveUserState.this.getProperty("PROP_SR_USERLOOKUP_ORINT_D"));
				setSimpleData("d7", RemoveUserState.this.getProperty("PROP_SR_USERLOOKUP_ORHIST"));
				setSimpleData("DP", RemoveUserState.this.getProperty("PROP_SR_USERLOOKUP_ORDREQ_D"));
				setSimpleData("dd", RemoveUserState.this.getProperty("PROP_SR_USERLOOKUP_ORDDIST_D"));
				setSimpleData("Dn", RemoveUserState.this.getProperty("PROP_SR_USERLOOKUP_BOOKING_D"));
				
				setSimpleData("Dz", RemoveUserState.this.getProperty("PROP_SR_USERLOOKUP_ROUTING_D"));
				setSimpleData("de", RemoveUserState.this.getProperty("PROP_SR_USERLOOKUP_EXTNINFO_D"));
				setSimpleData("d8", "Y");
				setSimpleData("K7", RemoveUserState.this.getProperty("PROP_USERREMV_DISCH_NS"));

				do
				{
					keepGoing=false;
	    		  functionStatus = sendCommand("eR");

	    		  if (functionStatus == 0) {
	    			 success = true;
	     			  // on success, we must keep track of the API user
				      setCurrentUser();
	    		  }
	    		  else {
	    			  if ( functionStatus == 2 ){

	    				  /* user not found, then look up by previous id */
	    				 functionStatus = findUserByPreviousId(2);
	    				 if (functionStatus == 0){
	    					 // want to keep going - uninterupted.
	    					 keepGoing=true;

	    					 /* let the user know the found user is via history ID */
	    					 /* unless the lookup set IDAC */
	    					 if (! "IDAC".equals(getSimpleData("EB"))) {
	    					   RemoveUserState.this.displayWarningMessage("$(18333)");
	    					 }
	    				 } else if( functionStatus == 18334 ) {
	    					//launch multilist here....
	    					 RemoveUserState.this.startActionHelper( new MultipleUserSelectionState());
	    					 functionStatus = 0;
	    				 } 
	    				 }
	    			  // Any unresolved status shows an error, clears the screen and returns false.
	    			  if ( functionStatus != 0 ) {
	    				  if (isSimpleDataPresent("MA")){
	    					  RemoveUserState.this.displayErrorMessage(getSimpleData("MA"));
	    				  }else{
	    				      RemoveUserState.this.displayExceptionMessage(functionStatus);
	    				  }
		    		      /*
		    		       * CLEAR the screen & exit
		    		       */
		    		      clearScreen(false);
		  		          success = false;
	    			  }
	    		  }
				} while(keepGoing);

      return success;
	}

	@Override
	public void clearScreen(boolean updateScreen) {
		super.clearScreen(updateScreen);
		
	    RemoveUserState.this.canRemove = false;		
		RemoveUserState.this.updateHelpers();
		RemoveUserState.this.updateButtons();
		RemoveUserState.this.refreshScreen();
	}
	
   }

}
