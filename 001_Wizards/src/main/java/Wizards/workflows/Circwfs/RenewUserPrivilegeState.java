package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.RenewUserPrivilegeScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.WindowActionObject;

/**
 * State that renews a user's privilege. It runs on its own in the Renew Privilege Wizard, as a
 * Helper when another wizard has already put a user in UO, or without a screen when it is called
 * from the Modify User Wizard.
 */
public class RenewUserPrivilegeState extends com.velsanix.platform.wizard.StateObject {

	private static final int NEXT_STEP_ACTION_MORE_CHANGE = 1; // Action ID for Make More Changes Button
	private static final int NEXT_STEP_ACTION_EXTEND_PRIVILEGE = 2; //Action ID for When the Renew Privilege Button is Present on the Screen

	/**
	 * Helper IDs are separate from next-step IDs, so the value 2 is used in both without a clash.
	 */
	public static final int LOOKUPUSER_HELPER = 1; // Action ID for Lookup User Helper Button
	public static final int DISPLAY_USER_HELPER = 2; // Action ID for Display User Helper Button

	protected INewUser iGetUser = null;
	protected boolean isHelperState = false;

	/*
	 * (non-Javadoc)
	 * Creates the main screen for the Wizard.
	 * 
	 * @see
	 * com.velsanix.platform.wizard.StateObject#startState()
	 */
	protected void startState() {

		/*
		 * Clear Out Wizard Data in case of Associated Wizard running multiple times
		 */
		deleteSimpleData("wq");

		/*
		 * Set Screen Processing Level Instance Variables
		 */
		iGetUser = new GetUserImpl(stack);

		/*
		 * If a user is already present and this is not the Renew Privilege Wizard
		 * itself, this state runs as a Helper of another Wizard.
		 */
		checkIfHelperState();

		// isHelperState must already be set at this point, because getPropertyDefaults and the
		// button labels choose SR_ or plain properties by it. On this path no screen is drawn. wf
		// is "Y", so checkData asks for neither a date nor OB.
		if (Clib.strEqual(getAssociatedWizard(), "Wizards.workflows.Circwfs.ModifyUserWizard") == true) {

			/*
			 * Called from the Modify User Wizard: renew the privilege with the
			 * normal privilege setting right away.
			 */
			setSimpleData("wf", "Y");
			deleteSimpleData("wd");

			/*
			 * This will run the onOK button logic.
			 */
			onOK();
		}
		/*
		 * Present a different screen if this screen state is being ran in conjunction
		 * with a Helper.
		 */
		else {

			/*
			 * Defaults
			 */
			getPropertyDefaults();

			/*
			 * If no user information is present, clear the PE field.
			 */
			if (missingRequiredSimpleData("UO") == true) {
				setSimpleData("PE", "");
			}

			/*
			 * Set a Default for the Normal Privilege radio button if the data is missing.
			 */
			if (missingRequiredSimpleData("wf") == true) {
				// Reached only when getPropertyDefaults left wf empty. This fallback always reads
				// the SR_ property, even outside Helper mode.
				setSimpleData("wf", getProperty("PROP_SR_USERPRIV_NORMPRIV_D"));
			}

			/*
			 * Determine if Screen is Being Called in Conjunction with other Wizard
			 */
			boolean isHelperScreen = false;
			if (isHelperState == true) {
				isHelperScreen = true;

				/*
				 * Mark the Helper as not finished yet.
				 */
				setSimpleData("wh", "N");

				/*
				 * Get the User passed in by the calling Wizard.
				 */
				iGetUser.getUserDetails();

				setScreenTitle("$<renew_privilege>");
			}

			/*
			 * Set up the User Action Helpers
			 */
			addHelpers();

			/*
			 * Set up Wizard Buttons
			 */
			addButtons();

			/*
			 * Draw Screen
			 */
			drawScreen(new RenewUserPrivilegeScreen(isHelperScreen), true);

			// Runs after drawScreen, so the user ID field exists when it is focused.
			focusSimpleDataField(iGetUser.getUserIDField());

			/*
			 * Send First to Lookup User Helper if so needed.
			 */
			if (isHelperState == false && Clib.strEqual(getProperty("PROP_USERPRIV_LOOKUP_FIRST"), "Y") == true) {
				// This is the only Lookup User start that hands over this state's iGetUser.
				startActionHelper(new LookupUserHelperState(31, iGetUser));
			}
		}
	}

	/**
	 * Function to Check if the Renew User Privilege Wizard was instantiated as a Helper.
	 */
	private void checkIfHelperState() {
		// Any wizard other than Renew Privilege counts as a caller once UO holds a user. The
		// Modify User Wizard is included when UO is set.
		if (Clib.strEqual(getAssociatedWizard(), "Wizards.workflows.Circwfs.RenewPrivilegeWizard") == false && missingRequiredSimpleData("UO") == false) {
			isHelperState = true;
		}
	}

	/*
	 * Sets the Display User Helper as Editable/not Editable depending on
	 * whether a user is defined.
	 */
	private void updateHelpers() {

		/*
		 * Do not allow Display User Helper to work until a user has been defined.
		 */
		if ((
			isHelperState == false 
			&& Clib.strEqual(getProperty("PROP_USERPRIV_USERDISP_H"), "Y") == true
			)
			||
			(
			isHelperState == true 
			&& Clib.strEqual(getProperty("PROP_SR_USERPRIV_USERDISP_H"), "Y") == true
			)
		) {
			// Only reached when addHelpers registered the helper under the same property test, so
			// an unregistered helper is never touched.
			setHelperEditable(DISPLAY_USER_HELPER, iGetUser.isUserDefined());
		}
	}

	/*
	 * Main Helper Registration for the Renew User Privileges Wizard.
	 * Checks what Helpers are to be added to the bottom area of the screen,
	 * based on the Wizard properties.
	 */
	private void addHelpers() {

		/*
		 * Lookup User
		 */
		if (
			isHelperState == false 
			&& Clib.strEqual(getProperty("PROP_USERPRIV_USERLOOKUP_H"), "Y") == true
			) {

			addActionHelper(LOOKUPUSER_HELPER, "1lookusr", "$<circ_all_wfs3_balloon>");
		}

		/*
		 * Display User
		 */
		if (
			( 
			isHelperState == false 
			&& Clib.strEqual(getProperty("PROP_USERPRIV_USERDISP_H"), "Y") == true
			)
			||
			(
			isHelperState == true 
			&& Clib.strEqual(getProperty("PROP_SR_USERPRIV_USERDISP_H"), "Y") == true
			)
		) 
		{				
			addActionHelper(DISPLAY_USER_HELPER, "1usrdsp", "$<circ_all_wfs1_balloon>");
		}

		/* 
		 * Kept as a separate function because it is also used by remapWindow()
		 * and onAnother().
		 */
		updateHelpers();
	}

	/**
	 * Method to Set all Defaults for this Wizard.
	 *
	 */
	protected void getPropertyDefaults() {

		/*
		 * Set a Default for the Normal Privilege radio button.
		 */
		String normaldefault;
		// Helper mode reads the PROP_SR_USERPRIV_ set of properties. Standalone mode reads
		// PROP_USERPRIV_.
		if (isHelperState == true) {
			normaldefault = getProperty("PROP_SR_USERPRIV_NORMPRIV_D");
		}
		else {
			normaldefault = getProperty("PROP_USERPRIV_NORMPRIV_D");
		}
		setSimpleData("wf", normaldefault);

		/*
		 * Clear the Date Limit for this Wizard.
		 */
		deleteSimpleData("wd");

	}

	/**
	 * Method used to Manage the Next Step Buttons.
	 * Disables and enables the buttons depending on whether a user is present.
	 */
	protected void updateButtons() {

		// The presence of UO decides the buttons. With a user, renewing is the default. Without
		// one, Get User Information is the default.
		if (missingRequiredSimpleData("UO") == false) {
			setNextStepEditable(10014, false);
			setNextStepEditable(NEXT_STEP_ACTION_EXTEND_PRIVILEGE, true);
			setNextStepEditable(10015, true);
			setDefaultButton(NEXT_STEP_ACTION_EXTEND_PRIVILEGE);
		} else {
			setNextStepEditable(10014, true);
			setNextStepEditable(NEXT_STEP_ACTION_EXTEND_PRIVILEGE, false);
			setNextStepEditable(10015, false);
			setDefaultButton(10014);
		}
	}

	/**
	 * Method used to Draw the Next Step Buttons.
	 */
	protected void addButtons() {

		addNextStep(10014, "$<get_user_information_button>");
		addNextStep(NEXT_STEP_ACTION_EXTEND_PRIVILEGE, "$<D226:u>");
		// In Helper mode button 10015 is never added, although updateButtons still toggles it.
		if (isHelperState == false) {
			addNextStep(10015, "$<renew_another_users_privilege_button>");
		}
		addNextStep(10009, getCloseButtonName());
		// 10009 is not handled by name in handleUserAction. It falls to the default branch there
		// and closes.
		setDismissButton(10009);

		/*
		 * Call update buttons method to set the enabled state of the buttons.
		 */
		updateButtons();
	}

	/**
	 * Function to choose the label of the dismiss button depending on the
	 * Wizard this state runs in.
	 * 
	 * @return
	 */
	private String getCloseButtonName() {
		/*
		 * When called from the Modify User Wizard, the button returns to the user record.
		 */
		String name;
		// The Modify User check comes before the Helper check, because that wizard with a user in
		// UO also sets isHelperState.
		if (Clib.strEqual(getAssociatedWizard(), "Wizards.workflows.Circwfs.ModifyUserWizard") == true) {
			name = "$<modify_user_record_button>";
		}
		/*
		 * When running as a Helper, the button cancels.
		 */
		else if (isHelperState == true) {
			name = "$<nsbutton_cancel:u>";
		}
		/*
		 * Default Solution
		 */
		else {
			name = "$<nsbutton_close:u>";
		}
		return name;
	}

	/*
	 * (non-Javadoc)
	 * Handles the data returned from Helper states before redrawing.
	 * 
	 * @see com.velsanix.platform.wizard.StateObject#remapWindow()
	 */
	@Override
	public void remapWindow() {

		// Stays true unless the lookup helper returned a user whose details then failed to load.
		// In that case the window is not remapped.
		boolean proceed = true;

		/*
		 * Check which state returned.
		 */
		StateObject returnedFromState = getReturnedFromState();

		if (returnedFromState instanceof LookupUserHelperState) {

			/*
			 * If the user was not selected, do not Re-Render the screen.
			 */
			if (Clib.strEqual(getSimpleData("wh"), "Y") == true) {
				iGetUser.clearScreen(true);
				proceed = iGetUser.getUserDetails();
			}
		}
		else if (returnedFromState instanceof MultipleUserSelectionState) {
			// wa "Y" means a user was picked from the list. Otherwise UO is cleared so the buttons
			// fall back to Get User Information.
			if ((Clib.strEqual(getSimpleData("wa"), "Y") == true)) {
				iGetUser.getUserDetails();
			} else {
				clearSimpleData("UO");
			}
			updateHelpers();
			updateButtons();
		}

		// Runs for every returned state, before the optional remap.
		reset();

		/*
		 * Remap Window.
		 */
		if (proceed == true) {
			super.remapWindow();
		}
	}

	/**
	 * Function to check the User Alert Data.
	 * 
	 * @return True - User is Blocked False - None
	 */
	private boolean displayAlerts() {
		boolean found = false;
		// Only the exact value "BLOCKED" opens the alert display.
		if (missingRequiredSimpleData("aD") == false && Clib.strEqual(getSimpleData("aD"), "BLOCKED") == true) {
			found = true;
		}
		return found;
	}

	/**
	 * Function to check if Family Group Alerts should be displayed, which
	 * requires Family Cards to be configured.
	 * 
	 * @return
	 */
	private boolean displayUGRPAlerts() {
		boolean found = false;
		// Needs both family cards configured and a value in 4t.
		if (ConfigLib.isConfiguredToOne("_CFG_FAMILY_CARD") == true
				&& missingRequiredSimpleData("4t") == false) {
			found = true;
		}
		return found;
	}

	/**
	 * Function To Check the entered data. When not renewing with the normal
	 * privilege, a Renew to Date and the OB field are required.
	 * 
	 * @return
	 */
	private boolean checkData() {

		boolean ok = true;

		/*
		 * Check if Data was Entered or Present.
		 */
		if (missingRequiredSimpleData("wf") == true) {
			// Only the first failing check shows a message, so the user sees one error at a time.
			displayExceptionMessage(16283);
			ok = false;
		}

		else if (Clib.strEqual(getSimpleData("wf"), "Y") == false) {

			/*
			 * Check if Renew Privilege Date Was Entered
			 */
			if (missingRequiredSimpleData("wd") == true) {
				displayExceptionMessage(16009);
				focusSimpleDataField("wd");
				ok = false;
			}
			else if (missingRequiredSimpleData("OB") == true) {
				displayExceptionMessage(16013);
				focusSimpleDataField("OB");
				ok = false;
			}
		}
		return ok;
	}

	/**
	 * Function used to Display an Error Message in one of Two Ways.
	 * 
	 * @param errorNumber
	 * @return
	 */
	private boolean displayError(int errorNumber) {
		boolean shown = false;
		// Zero and negative codes are not errors and show nothing. A true result means a message
		// was shown.
		if (errorNumber > 0) {
			/*
			 * Use the message text in MA if present.
			 */
			if (isSimpleDataPresent("MA")) {
				// Server text in MA takes priority over the numbered message.
				displayErrorMessage(getSimpleData("MA"));
			}
			/*
			 * Otherwise, Display the Error Number in a Dialog Window.
			 */
			else {
				displayExceptionMessage(errorNumber);
			}
			shown = true;
		}
		return shown;
	}

	/**
	 * Will Setup the Data Map Elements for the Edit User Process.
	 */
	private void setExtendPrivilegeData() {

		/*
		 * Set Defaults for Extending User Privilege
		 */
		setSimpleData("DK", "Y");
		setSimpleData("de", "Y");
		setSimpleData("gx", "N");
		setSimpleData("DF", "N");
		setSimpleData("P1", "M");

		/*
		 * Check the radio button selection and set the appropriate value.
		 */
		if (Clib.strEqual(getSimpleData("wf"), "Y") == true) { /* Normal Privilege */
			// With the normal privilege, UQ and OB are cleared so no date or OB value goes with
			// the request.
			setSimpleData("PF", "Y");
			clearSimpleData("UQ");
			clearSimpleData("OB");
		} else { /* Set New Date */
			// The date moves from wd into UQ, and wd is emptied so the next entry starts blank. OB
			// is kept for the request.
			String newDate = getSimpleData("wd");
			setSimpleData("PF", "N");
			setSimpleData("UQ", newDate);
			clearSimpleData("wd");
		}
	}

	/**
	 * Method to process the result of the edit user call and focus the
	 * field related to the error.
	 * 
	 * @param errorCode
	 * @return
	 */
	private boolean processEditUserPartB(int errorCode) {
		boolean ok = false;

		// 0 is success. 23 focuses OB. The date-related codes focus UQ. Every code except 0 also
		// shows its message.
		switch (errorCode) {

		case 0: {
			ok = true;
			break;
		}

		case 23: {
			ok = false;
			focusSimpleDataField("OB");
			displayError(errorCode);
			break;
		}

		/* Renew to Date */
		case 3:
		case 5:
		case 58:
		case 78:
		case 165:
		case 507: {
			ok = false;
			focusSimpleDataField("UQ");
			displayError(errorCode);
			break;
		}

		default: {
			ok = false;
			displayError(errorCode);
		}
		}

		/*
		 * Return
		 */
		return ok;
	}

	/**
	 * Function to Extend a User's Privilege.
	 * 
	 * @return - True - Success, False- Error.
	 */
	private boolean renewPrivilege() {

		boolean ok = true;

		// Renewal (ze) comes first. Bills are paid and the record is updated (zC) only when it
		// succeeds.
		int sru = sendCommand("ze");
		double totalamt = 0;

		/* exit if error on renew */
		if (processEditUserPartB(sru) == false) {
			ok = false;
		} 
		else {

			/*
			 * Pay Bills from the Credit Account
			 */
			if (Clib.strEqual(getSimpleData("Z7"), "Y") == true) {
				// Autopay runs only when Z7 is "Y" and l5 holds at least one bill.
				if (getListSize("l5") > 0) {

					/* get the payment and credit types */
					String paymentType;
					if (isHelperState == true) {
						paymentType = getProperty("PROP_SR_USERPRIV_PAYMENT_TYPE");
					}
					else {
						paymentType = getProperty("PROP_USERPRIV_PAYMENT_TYPE");
					}
					setSimpleData("BE", paymentType);
					String creditReason;
					if (isHelperState == true) {
						creditReason = getProperty("PROP_SR_USERPRIV_CREDIT_REASON");
					}
					else {
						creditReason = getProperty("PROP_USERPRIV_CREDIT_REASON");
					}
					setSimpleData("z2", creditReason);

					/* pay each bill */
					for (int i = 0; i < getListSize("l5"); i++) {
						// Each bill's BI amount is copied into BA, BN and BH. A failed fL shows
						// its message, the loop moves on and that amount is not counted. For
						// example, bills of 5.00 and 2.50 that both succeed give totalamt 7.50.
						DataList list = getListEntry("l5", i);

						setSimpleData("UI", "1");
						setSimpleData("BD", getEntryData(list, "BD"));
						setSimpleData("BJ", getEntryData(list, "BJ"));
						setSimpleData("BA", getEntryData(list, "BI"));
						setSimpleData("BN", getEntryData(list, "BI"));
						setSimpleData("BH", getEntryData(list, "BI"));

						/* pay the autopay */
						int flrc = sendCommand("fL");
						if (flrc > 0) {
							displayExceptionMessage(flrc);
						} else {
							double amt = Ulib.atod(getSimpleData("BA"));
							totalamt = totalamt + amt;
						}
					}
					// Shown only when at least one positive amount was paid. If every payment
					// failed, there is no message.
					if (totalamt > 0) {
						displayMessage("$<renew_privilege>",
								"$<bill_amount_autopaid_from_credit_account>");
					}
				}
			}

			setSimpleData("DP", "N");

			setSimpleData("dd", "N");

			/*
			 * Update User Record
			 */
			int sendCommand = sendCommand("zC");
			// dB is deleted only when the record update succeeds.
			if (displayError(sendCommand)) {
				ok = false;
			} else {
				deleteSimpleData("dB");
			}

		}

		/*
		 * Return
		 */
		return ok;
	}

	/**
	 * Method when the Renew Privilege button is pressed.
	 * 
	 * Validates Data, Sends it to the API, and performs the End of Wizard
	 * action if the transaction was successful.
	 * 
	 * @return - True if Renew User Request was successful, False if there was a
	 *         problem.
	 */
	protected boolean onOK() {
		boolean ok = false;

		/*
		 * Check data.
		 */
		if (checkData() == true) {

			/*
			 * Set up data map.
			 */
			setExtendPrivilegeData();

			/*
			 * Send Data.
			 */
			if (renewPrivilege() == true) {

				/*
				 * Check to See if the Wizard was a Helper.
				 */
				if (isHelperState == true) {
					// wh tells the calling wizard whether the Helper finished. It is set to "N"
					// again on failure.
					setSimpleData("wh", "Y");
				}
				/*
				 * Store if the Wizard finished without Error.
				 */
				setSimpleData("wq", "Y");
				// This may close the wizard or clear it for another user. The defaults below are
				// reset whichever button was chosen.
				performEndOfWizardAction();
				/*
				 * Reset defaults
				 */
				setSimpleData("PF", "N");
				getPropertyDefaults();
				ok = true;

			} else {
				if (isHelperState == true) {
					setSimpleData("wh", "N");
				}
			}
		}
		return ok;
	}

	/**
	 * Method used to clear the screen for another user.
	 */
	private void onAnother() {
		// false drops the current user and all of its data, not just the screen fields.
		iGetUser.clearScreen(false);
		updateHelpers();
		updateButtons();
		refreshScreen();

		if (isHelperState == false && Clib.strEqual(getProperty(
				"PROP_USERPRIV_LOOKUP_FIRST"), "Y")) {
			startActionHelper(new LookupUserHelperState(31));
		}
	}

	/**
	 * Method to process user actions.
	 * 
	 * @param action
	 */
	protected void handleUserAction(ActionObject action) {

		// Screen values are fetched first, so every branch below works on what the user typed.
		fetchScreenData();

		switch (getActionType(action)) {

		case ActionObject.ACTION_ACTION_HELPER: {
			switch (getHelperActionId(action)) {

			/*
			 * Lookup User
			 */
			case LOOKUPUSER_HELPER: {
				startActionHelper(new LookupUserHelperState(31));
				break;
			}

			/*
			 * Display User
			 */
			case DISPLAY_USER_HELPER: {
				startChildState(new DisplayUserState());
				break;
			}
			} // end switch for helper buttons
			break;
		} // end helper button

		case ActionObject.ACTION_NEXT_STEP_BUTTON: {
			switch (getNextStepActionId(action)) {
			
			/*
			 * Get User Information / Renew Privilege
			 */
			case 10014:
			// Both buttons share one path. What happens depends on whether a user is already
			// loaded, not on which button was pressed.
			case NEXT_STEP_ACTION_EXTEND_PRIVILEGE: {

				/*
				 * A user is already loaded: renew the privilege.
				 */
				if (iGetUser.isUserDefined() == true && iGetUser.isNewUser() == false) {
					if (onOK() == true) {
						refreshScreen();
					}
				}
				/*
				 * Otherwise lookup the user that was entered.
				 */
				else if (iGetUser.isUserEntryEmpty() == false) {

					if (iGetUser.getUserDetails() == true) {
						refreshScreen();
					}
				}
				/*
				 * There is no information in the userEntry field to process.
				 */
				else {

					/*
					 * User ID is not used, only the alternative ID.
					 */
					if (Clib.strEqual(
							ConfigLib.getSystem("useuserid_global"), "N")
							&& Clib.strEqual(ConfigLib
									.getSystem("usealtidkey_global"), "Y")) {
						// Chooses the message by whether the site uses only the alternative ID.
						displayExceptionMessage(11726);
					}
					else {
						displayExceptionMessage(16229);
					}
				}
				break;
			}

			/*
			 * Renew another users privilege.
			 */
			case 10015: {
				onAnother();
				break;
			}

			// Also covers the 10009 dismiss button.
			default: {
				close();
				break;
			}
			} // end next step buttons switch
			break;
		} // end next step buttons

		case ActionObject.ACTION_WINDOW: {
			switch (getWindowActionId(action)) {

			case WindowActionObject.WINDOW_ACTION_ACTIVATED: {
				iGetUser.setCurrentAPIUser();
				refreshCurrent();
				break;
			}
			} // end window actions switch
			break;
		} // end window actions

		case ActionObject.ACTION_SCREEN_BUTTON: {
			switch (getScreenButtonActionId(action)) {
			
			/*
			 * GetUser
			 */
			case 507: {
				// Loads the current API user. If that fails, the screen is cleared rather than
				// left half filled.
				iGetUser.getCurrentAPIUser();
				if (iGetUser.getUserDetails() == false) {
					iGetUser.clearScreen(false);
					refreshScreen();
				}
				break;

			}
			} // end screen action buttons switch
			break;
		} // end screen action buttons
		} // end action object type switch
	}

	/*
	 * Select what action should be performed when the wizard ends, based on
	 * the button chosen in the completion dialog.
	 */
	protected void performEndOfWizardAction() {

		/*
		 * Get End of Wizard button to be pressed.
		 */
		int button = getEndOfWizardButtonValue();

		// 1 keeps the user for more changes and 10015 clears for another user. Everything else
		// closes, including 10009 and -1 when there were no buttons.
		switch (button) {
		
		/* make more changes */
		case 1: {
			setSimpleData("PF", "N");
			iGetUser.clearScreen(true);
			break;
		}

		/* do another privilege extension */
		case 10015: {
			onAnother();
			break;
		}

		/* quit sub-wizard */
		default: {
			close();
			break;
		}
		}
	}

	/**
	 * Function to Display the Pop-Up Window with End of Wizard button
	 * Selections.
	 * 
	 * @return The End of Wizard Button Value Selected.
	 */
	private int getEndOfWizardButtonValue() {

		/*
		 * Set up the dialog.
		 */
		String title = "$<privilege_for:u> " + getSimpleData("UA");
		String date = getSimpleData("UQ"); // privilege expiration date
		// Only the literal values "NEVER" and "UNLIMITED" are translated. Any other value is shown
		// as stored.
		if (Clib.strEqual(date, "NEVER")) {
			date = Translation.translate("$<never>");
		}
		String limit = getSimpleData("US"); // check out limit
		if (Clib.strEqual(limit, "UNLIMITED")) {
			limit = Translation.translate("$<unlimited>");
		}

		String message = "$<priv_extended_to:u3>\n"
				+ "         " + date + "\n"
				+ "$<priv_checkouts_allowed1:u>\n$<priv_checkouts_allowed2:3>\n"
				+ "         " + limit;

		/*
		 * Render Dialog Buttons based on the associated Wizard.
		 */
		CompletionDialogHelper dialog = new CompletionDialogHelper();

		/*
		 * The "another" and "more changes" buttons are only offered in the
		 * Renew Privilege Wizard itself.
		 */ 
		if (Clib.strEqual(getAssociatedWizard(), "Wizards.workflows.Circwfs.RenewPrivilegeWizard") == true) {
			// The "another" and "more changes" buttons exist only here. Other callers get just the
			// closing button.
			dialog.addButton(getProperty("PROP_USERPRIV_WIZEND_ANOTHER_NS"), 
					10015, 
					"$<renew_another_users_privilege>");
			
			dialog.addButton(getProperty("PROP_USERPRIV_WIZEND_CHANGE_NS"), 
					1, 
					"$<make_more_changes>");
		}
		
		String labelName;
		if (Clib.strEqual(getAssociatedWizard(), "Wizards.workflows.Circwfs.CheckOutWizard") == true) {
			labelName = "$<continue_checkout>";
		}
		else if (Clib.strEqual(getAssociatedWizard(), "Wizards.workflows.Circwfs.RenewUserWizard") == true) {
			labelName = "$<renew_for_this_user>";
		}
		else if (Clib.strEqual(getAssociatedWizard(), "Wizards.workflows.Circwfs.RenewItemWizard") == true) {
			labelName = "$<renew_item>";
		}
		else if (Clib.strEqual(getAssociatedWizard(), "Wizards.workflows.Circwfs.ModifyUserWizard") == true) {
			labelName = "$<modify_user>";
		}
		else {
			labelName = "$<nsbutton_close:u>";
		}
		// The closing button is always added, and its label depends on the calling wizard.
		dialog.addButton(null, 
				10009, 
				labelName);

		/*
		 * Display dialog and return selected button constant.
		 */
		int selectedButtonValue = -1;
		String[] buttons = dialog.getButtons();
		if (buttons != null) {
			int selectedButton = displayCompletionDialog(title, message, buttons);
			selectedButtonValue = dialog.getButtonValue(selectedButton);
		}
		return selectedButtonValue;
	}

	/**
	 * Implementation of NewUserImpl for this Wizard
	 * 
	 */
	class GetUserImpl extends NewUserImpl implements INewUser {

		public GetUserImpl(StackSpace stack) {
			super(stack);
		}

		/**
		 * Looks up the entered user. If the lookup reports code 2, it tries the previous ID and
		 * then repeats the lookup once that succeeds.
		 */
		@Override
		public boolean getUserDetails() {
			boolean found = true;
			boolean loop = false;
			do {
				loop = false;
				/*
				 * look up the user
				 */
				int rc = sendCommand("eB");
				if (rc == 0) {
					setCurrentUser();
					/*
					 * Show alerts only when not running as a Helper.
					 */
					if (!RenewUserPrivilegeState.this.isHelperState) {

						/*
						 * Display Family Group status if needed, otherwise
						 * the User Alerts if the user is blocked.
						 */
						if (RenewUserPrivilegeState.this.displayUGRPAlerts()) {
							RenewUserPrivilegeState.this.startActionHelper(new UGRPStatusState(31, true));
						} else if (RenewUserPrivilegeState.this.displayAlerts()) {
							RenewUserPrivilegeState.this.startActionHelper(new UserAlertDisplayState());
						}
					}

					/*
					 * Refresh Helper Settings now that a user is defined.
					 */
					RenewUserPrivilegeState.this.updateHelpers();
					/*
					 * Update Buttons since a new user was entered.
					 */
					RenewUserPrivilegeState.this.updateButtons();
					RenewUserPrivilegeState.this.refreshScreen();
				} else if (rc == 2) {
					/* retry with the user's previous ID */
					rc = findUserByPreviousId(2);
					if (rc == 0) {
						// The warning is skipped when EB is "IDAC". loop makes eB run again for
						// the user just found.
						if (!"IDAC".equals(getSimpleData("EB")))
							RenewUserPrivilegeState.this.displayWarningMessage("$(18333)");
						loop = true;
					} else if (rc == 18334) {
						// rc is reset so no error is shown. The chosen user is loaded later in
						// remapWindow.
						RenewUserPrivilegeState.this.startActionHelper(new MultipleUserSelectionState());
						rc = 0;
					}
				}
				// Any other nonzero code is shown and makes the lookup fail.
				if (rc != 0) {
					RenewUserPrivilegeState.this.displayError(rc);
					found = false;
				}
			} while (loop);
			return (found);
		}

		/*
		 * Standardized Clear Screen for the Wizard.
		 */
		@Override
		public void clearScreen(boolean hold) {

			/*
			 * Reset to Defaults when looking up a new user.
			 */
			if (!hold) {
				// hold true keeps the user and only resets wq and the defaults.
				clearCurrentUser();
				clearUser();
				clearSimpleData("wd");
			}

			deleteSimpleData("wq");

			RenewUserPrivilegeState.this.getPropertyDefaults();

		}

		// **********************************************************************************
		// Supporting Methods
		// *********************************************************************************

		private void clearUser() {

			/*
			 * Set Defaults
			 */
			deleteSimpleDataExcept("PF");
			// PF is the only value kept through the delete above, and it is reset to "N".
			setSimpleData("PF", "N");

			/*
			 * Remove Lists
			 */
			if (!isListEmpty("Lb")) {
				removeList("Lb");
			}
			if (!isListEmpty("LC")) {
				removeList("LC");
			}
		}
	}
}
