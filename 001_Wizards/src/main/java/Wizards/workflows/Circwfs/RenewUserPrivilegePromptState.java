/*
 * Loads a user's record, then either shows it for review, goes straight to the parent state's OK
 * handling, or closes, depending on two constructor flags. startState marks itself a helper state
 * and fetches the user through the inner GetUserImpl, which seeds flag codes in simple data and
 * sends command eR. On failure it sets wh to N and closes. onOK sets wf to Y and deletes wd before
 * deferring to RenewUserPrivilegeState, while Cancel sets wh to N and closes.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.DisplayUserScreen;

import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.ActionObject;

public class RenewUserPrivilegePromptState extends RenewUserPrivilegeState {

	private boolean allowOK = false;
	private boolean reviewScreen = false;


	/**
	 * _allowOK adds the OK button and lets the state proceed without review; _reviewScreen draws
	 * the user record before anything else happens.
	 */
	public RenewUserPrivilegePromptState(boolean _allowOK, boolean _reviewScreen) {
		super();
		allowOK = _allowOK;
		reviewScreen = _reviewScreen;		
	}
		
	protected void startState() {
		isHelperState = true;
		iGetUser = new GetUserImpl(stack);
		if (!iGetUser.getUserDetails()) {
			setSimpleData("wh","N"); // Allow Continue Y/N
			close();
			return;
		}
		// Review takes precedence over allowOK. With both flags false the state closes without
		// setting wh or wf.
		if (reviewScreen) {
	 		DisplayUserScreen screen = null;
	 		setScreenTitle("$<review_user_record>");
			screen = new DisplayUserScreen();
			screen.setHelper(true);
	 		screen.setIGetUser(iGetUser);
			addFolders();
			addButtons();
			drawScreen(screen, true);
		} else if (allowOK) {
			onOK();
		} else {
			close();
		}
		
	}
	
	@Override
	protected void addButtons() {
		if (allowOK) {
			addNextStep(10003,"$<D226:u>");
		}
		addNextStep(10009,"$<nsbutton_cancel:u>");
		// Cancel is always present and is also the dismiss button; it becomes the default only
		// when OK is absent.
		if (allowOK) {
			setDefaultButton(10003);
		} else {
			setDefaultButton(10009);
		}
		setDismissButton(10009);
	}

	protected void addFolders() {
		addFolder(1, "$<summary:u>");
		addFolder(2, "$<addrs:u>");
		/* Folder 256 - Accountability Information */
		if (Clib.strEqual(getProperty("PROP_SR_USERLOOKUP_ACNT_D"), "Y")
				&& Clib.strEqual(ConfigLib.getConfig("_CFG_ACCOUNTABILITY"), "1")) {
			addFolder(256, "$<accountability:u>");
		}
		addFolder(4, "$<ext_info_s:c>");
		setTopTab(1);
	}

	protected boolean onOK() {
		setSimpleData("wf","Y");
		deleteSimpleData("wd");
		/*------------------------------------------------------*/
		/*  Allow Normal Processing to Proceed.                 */
		/*------------------------------------------------------*/
		return(super.onOK());
	}
	
	/**
	 * Other action types and button ids are ignored here, and the superclass handler is not
	 * called.
	 */
	protected void handleUserAction(ActionObject _aobj) {
		switch (getActionType(_aobj)) {
		case ActionObject.ACTION_NEXT_STEP_BUTTON: 
			switch(getNextStepActionId(_aobj)){
			case 10003:   // OK Keep
				onOK();
				break;
			case 10009:  // Cancel
				setSimpleData("wh","N"); // Allow Continue Y/N
				close();
				break;						
			}
			break;
		case ActionObject.ACTION_FOLDER:
			changeFolder(getFolderActionId(_aobj));
			break;
	}
}
	@Override
	protected void performEndOfWizardAction() {
		close();
	}
	
	class GetUserImpl extends NewUserImpl implements INewUser {

		public GetUserImpl(StackSpace _stack) {
			super(_stack);
		}

		@Override
		public boolean getUserDetails() {
		

			boolean valid = true;
			
			setSimpleData("gx", RenewUserPrivilegePromptState.this.getProperty("PROP_SR_USERLOOKUP_ACNT_D"));
			setSimpleData("DK","Y");
			setSimpleData("DD","N");
			setSimpleData("de","Y");
			setSimpleData("DF","N");
			setSimpleData("DG","N");
			setSimpleData("Dn","N");
			setSimpleData("Dz","N");
			setSimpleData("dd","N");
			setSimpleData("DP","N");
			setSimpleData("d6","N");
			setSimpleData("d7","N");
			setSimpleData("d8","N");

			
			int retVal = sendCommand("eR");
			
			// A positive return marks failure. The MA text is shown when present; otherwise a
			// message for the return code is shown.
			if(retVal > 0){
				valid = false;
				if(missingRequiredSimpleData("MA")){
					RenewUserPrivilegePromptState.this.displayExceptionMessage(retVal); 
				}
				else{
					RenewUserPrivilegePromptState.this.displayErrorMessage(getSimpleData("MA")); 				
				}
			}else{		
				setCurrentUser();
			}
			return valid;
		}

		@Override
		public void clearScreen(boolean visible) {
		}
}
}
