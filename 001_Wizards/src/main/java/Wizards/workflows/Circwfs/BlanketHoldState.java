package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.BlanketHoldScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.WindowActionObject;
import com.velsanix.platform.wizard.TableRowAction;

/**
 * Works through the "l7" list one entry at a time and places one hold for each entry marked for
 * processing, then shows a completion dialog.
 */
public class BlanketHoldState extends PlaceHoldState {

	/* Constants/Variables */
	private int indexList = 0; // for looping through list
	/**
	 * This count and holdsPlaced feed the completion dialog; clearList resets both to zero.
	 */
	private int itemsNotSelected = 0; // how many were not selected for processing
	private int holdsPlaced = 0; // successful holds placed
	/**
	 * Return values of addToList; only ITEM_SUCCEEDED_ADDED means a list entry was created.
	 */
	private static final int ITEM_FAILED = 0;
	private static final int ITEM_SUCCEEDED = 1;
	private static final int ITEM_SUCCEEDED_ADDED = 2;

	// Data codes from the screen
	static final String[] listDataCodes = { "HO", "HG", "HE", "HK", "HI", "NQ", "IQ", "IB", "DH", "wz" };
	/**
	 * clearItem deletes these codes, so "wz" and the item identifiers are empty again before the
	 * next item is entered.
	 */
	static final String[] itemDataCodes = { "HG", "NQ", "IB", "IA", "IQ", "IS", "wz" };
	/**
	 * Deleted only when the current user is not retained in clearAll.
	 */
	static final String[] blanketHoldDataCodes = { "h1", "HV", "h2" };

	/**
	 * Constructor
	 ******************************************************************************
	 */
	public BlanketHoldState() {

		// Set variables here
		circState = 41;

	} /* end constructor */

	/**
	 * Start the state
	 ******************************************************************************
	 */
	protected void startState() {

		/* Check the demand management property */
		String demand = ConfigLib.getConfig("_CFG_DEMAND_MANAGEMENT");
		// Only the value "2" enables this workflow; a null or any other value shows message 18335
		// and closes the state.
		if (demand == null || !demand.equals("2")) {
			// Blanket holds are not on
			displayExceptionMessage(18335);
			close();
		} else {

			// Create the user and item objects
			iGetUser = new PlaceHoldState.GetUserImpl(stack);
			// The item object must exist before addHelpers and drawScreen run, because
			// updateButtons reads item data through it.
			iNewItem = new NewItemImpl(stack);

			// Set to not clear the screens until they click CLEAR
			bClearItem = false;

			// Retrieve the defaults for the properties
			getPropertyDefaults();

			// Add helper states
			addHelpers();

			// Add the names of the buttons on the screen
			addButtons();

			// Draw the screen
			drawScreen(new BlanketHoldScreen(), true);
		}

	} // end start_state

	/**
	 * Add the helpers to the array list for this state
	 ******************************************************************************
	 */
	protected void addHelpers() {

		/* Add the helpers by screen order */
		if (Clib.strEqual(getProperty("PROP_HOLDBLANKET_USERLOOKUP_H"), "Y")) {
			addActionHelper(1, "1lookusr", "$<circ_all_wfs3_balloon>");// User Lookup
		}
		if (Clib.strEqual(getProperty("PROP_HOLDBLANKET_USERDISP_H"), "Y")) {
			addActionHelper(9, "1usrdsp", "$<circ_all_wfs1_balloon>");
		}
		if (Clib.strEqual(getProperty("PROP_HOLDBLANKET_USERREG_H"), "Y")) {
			addActionHelper(6, "1regiusr", "$<circ_ckout_wfsl2_balloon>");// User Registration
		}
		if (Clib.strEqual(getProperty("PROP_HOLDBLANKET_RENEWUSER_H"), "Y")) {
			addActionHelper(3, "1renewp", "$<renew_privilege:c>");/* Renew User Privilege */
		}
		if (Clib.strEqual(getProperty("PROP_HOLDBLANKET_PAYBILL_H"), "Y")) {
			addActionHelper(5, "1paybill", "$<circ_all_wfs4_balloon>");/* Pay User Bills */
		}
		if (Clib.strEqual(getProperty("PROP_HOLDBLANKET_CONFADDR_H"), "Y")) {
			addActionHelper(4, "1confadd", "$<circ_hplac_wfsl1_balloon>");/* Confirm User Address */
		}
		if (Clib.strEqual(getProperty("PROP_HOLDBLANKET_ITEMLOOKUP_H"), "Y")) {
			addActionHelper(2, "1itmd1", "$<circ_all_wfs2_balloon>"); // Lookup Item
		}

		// Run once here so the item helper's editable state matches the screen data at start.
		updateHelpers();
	}

	/******************************************************************************
	 * Update the helpers for this screen
	 ******************************************************************************
	 */
	protected void updateHelpers() {

		// Check for state changes
		if (Clib.strEqual(getSimpleData("w10"), "Y") || missingRequiredSimpleData("UO")) {
			// Item helper should not be enabled
			setHelperEditable(2, false);
		} else {
			// Reset item helper
			setHelperEditable(2, true);
		}

		// Helper 2 is set before the superclass runs, so any rule the superclass applies to it has
		// the final say.
		super.updateHelpers();

	} // end updateHelpers

	/**
	 * Add buttons to state and set default button
	 ******************************************************************************
	 */
	protected void addButtons() {

		/* Add the buttons to the state. */
		addNextStep(10014, "$<get_user_information_button>"); // Get User Information
		addNextStep(1, "$<add_to_list_button>"); // Add to List
		addNextStep(10003, "$<place_blanket_hold>"); // Place Blanket Hold
		addNextStep(10015, "$<place_hold_for_another_user_button>"); // Place Hold For Another User
		addNextStep(2, "$<nsbutton_clear:u>"); // Clear
		addNextStep(10009, "$<nsbutton_close:u>"); // Close

		// set default and dismiss button
		setDefaultButton(10003);
		// Closing the dialog acts like Close, which also clears "w10".
		setDismissButton(10009);

		updateButtons();
	}

	/******************************************************************************
	 * Update the buttons for this screen
	 ******************************************************************************
	 */
	protected void updateButtons() {

		// Check for state changes
		if (Clib.strEqual(getSimpleData("w10"), "Y") == true) {

			// When "w10" is "Y", only "Place Hold For Another User" stays enabled, and it becomes
			// the default.
			setNextStepEditable(10014, false); // get user information
			setNextStepEditable(1, false); // add to list
			setNextStepEditable(10003, false); // place blanket hold
			setNextStepEditable(10015, true); // place hold for another user
			setNextStepEditable(2, false); // clear

			setDefaultButton(10015);

		} else {

			setNextStepEditable(2, true); // clear

			// default button
			boolean bUserMissing = missingRequiredSimpleData("UO");
			boolean bItemMissing = missingRequiredSimpleData("NQ");
			boolean bCallNumMissing = missingRequiredSimpleData("IQ");
			// True only when "l7" holds at least one entry.
			boolean bHasList = !(getListSize("l7") <= 0);

			// Either an item ID ("NQ") or a call number ("IQ") counts as an item identifier.
			boolean bHasItemId = !bItemMissing || !bCallNumMissing;

			setNextStepEditable(10014, bUserMissing);
			setNextStepEditable(1, !bHasItemId && !bUserMissing);
			setNextStepEditable(10003, bHasList && !bUserMissing);
			setNextStepEditable(10015, !bUserMissing);

			// The first matching branch wins; when none matches, the default button and focus stay
			// unchanged.
			if (!bHasItemId && !bUserMissing) {
				setDefaultButton(1);// Set add to list button
				focusSimpleDataField("NQ");
			} else if (bHasList && !bUserMissing) {
				setDefaultButton(10003);// set Place Blanket Hold
				if (ConfigLib.isConfiguredToOne("_CFG_MULTI")) {
					focusSimpleDataField("HO");
				} else {
					focusSimpleDataField("h1");
				}
			} else if (bUserMissing) {
				// set to Get User button
				setDefaultButton(10014);
				focusSimpleDataField(iGetUser.getUserIDField());
			}
		}

	}

	/**
	 * Get screen properties
	 ******************************************************************************
	 */
	protected void getPropertyDefaults() {

		// Get the default hold restriction level
		// and do not allow CALL or SYSTEM level with demand management
		String holdLevel = getProperty("PROP_HOLDBLANKET_LEVEL_D");
		// The level property default is checked. When demand management is not "0", a CALL or
		// SYSTEM default becomes TITLE; otherwise the property default is applied.
		if (!ConfigLib.isConfigured("_CFG_DEMAND_MANAGEMENT", "0")
				&& (Clib.strEqual(holdLevel, "CALL") || Clib.strEqual(holdLevel, "SYSTEM"))) {
			setSimpleData("HK", "TITLE"); // title
		} else {
			setSimpleData("HK", getProperty("PROP_HOLDBLANKET_LEVEL_D"));
		}

		// Get the default hold recall restriction
		setSimpleData("DH", getProperty("PROP_HOLDBLANKET_RECALL_D")); // recall restriction

		// Get the default hold range when demand management is configured
		if (!ConfigLib.isConfigured("_CFG_DEMAND_MANAGEMENT", "0")) {
			// With "_CFG_MULTI" set to "0", the range is forced to LIBRARY and the range property
			// is ignored.
			if (ConfigLib.isConfigured("_CFG_MULTI", "0")) {
				setSimpleData("HE", "LIBRARY"); // LIBRARY
			} else {
				setSimpleData("HE", getProperty("PROP_HOLDBLANKET_RANGE_D")); // hold range
			}
		}

		// Get the reserve restriction
		if (ConfigLib.isConfiguredToOne("_CFG_RESERVES")) {
			setSimpleData("HI", getProperty("PROP_HOLDBLANKET_RESERVE_D")); // reserve restriction
		}

		// Get the default expiration date
		setSimpleData("h1", getProperty("PROP_HOLDBLANKET_BLANKET_EXPIRES_D")); // expiration date

		// Get the default number of copies needed
		setSimpleData("h2", getProperty("PROP_HOLDBLANKET_COPIES_NEEDED_D")); // copies needed

		/* default pickup location for multi-library setups */
		if (Clib.strEqual(ConfigLib.getConfig("_CFG_MULTI"), "1")) {
			// Only the value "N" takes the pickup location from "FE"; any other value leaves "HO"
			// empty and sets the user's library as the default.
			if (Clib.strEqual(getProperty("PROP_HOLDBLANKET_USER_PICKUP_S"), "N")) {
				defaultPickupLocation = getSimpleData("FE");
				setSimpleData("HO", defaultPickupLocation);
			} else {
				userLibraryIsDefault = true;
			}
		}

		if (Clib.strEqual(getProperty("PROP_HOLDBLANKET_USERALERTS_H"), "Y")) {
			dispUserAlerts = true;
		}
	} // end get_property_defaults

	/**
	 * Method to remap windows when a child state returns.
	 ******************************************************************************
	 */
	public void remapWindow() {

		// Get the state that invoked this one
		StateObject retState = getReturnedFromState();

		// Place blanket hold initialization screen
		if (retState instanceof BlanketHoldInitState) {

			// Any value other than "Y" closes the whole state, not just the init screen.
			if (Clib.strEqual(getSimpleData("wh"), "Y")) {
				focusSimpleDataField("NQ");
				refreshScreen(true);
			} else {
				close();
			}

		} // end if ( retState instanceof BlanketHoldInitState )

		// If returned from the item lookup screen
		else if (retState instanceof LookupItemHelper) {

			// If a new item has been entered/selected
			if (Clib.strEqual(getSimpleData("wh"), "Y")) {
				processScreen();
			}

		} // end else if (retState instanceof LookupItemHelper)

		else if (retState instanceof LookupUserHelperState || retState instanceof RegisterNewUserState) {
			if (Clib.strEqual(getSimpleData("wh"), "Y")) {
				clearAll(false, true);
				checkHoldDetails = true;

				// get user details if we havent been booted back to the
				// 'modalDialog'
				if (iGetUser.getUser() && !displayingAlert) {
					// see if a blanket hold has been started
					if (missingRequiredSimpleData("HV")) {
						startActionHelper(new BlanketHoldInitState());
					} else {
						refreshScreen();
					}
				}
			}
		}

		// If a status helper is returned from, process the screen
		else if (retState instanceof UserStatusState || retState instanceof UserBarredMessageState
				|| retState instanceof UserAlertDisplayState || retState instanceof RenewUserPrivilegePromptState) {

			// Reset on every return from a status helper, so a stale alert flag cannot block later
			// processing.
			displayingAlert = false; // default to false

			// if returning from user alerts helper (and not a new user)
			if (retState instanceof UserAlertDisplayState || Clib.strEqual(getSimpleData("wh"), "Y")) {

				boolean bContinue = true;

				// Returning from UserAlertDisplayState
				if (retState instanceof UserAlertDisplayState) {
					displayingAlert = false;
				}
				// RenewUserPrivilegePromptState
				else if (retState instanceof RenewUserPrivilegePromptState) {
					// Restarting at entry 0 walks the list again from the first entry.
					indexList = 0;
					placeBlanketHold();
				}
				// UserStatusState
				else if (retState instanceof UserStatusState) {
					bContinue = iGetUser.getUserDetails();
				}

				// start the blanket hold wizard if there is no blanket ID yet
				if (missingRequiredSimpleData("HV") && bContinue == true) {
					startActionHelper(new BlanketHoldInitState());
				}
			}
			// user returned with no item ID
			else {
				clearAll(false, false);
				// set focus on user id field
				focusSimpleDataField("UO");
				refreshScreen(false);
			}

		}

		// called by the super
		else {
			super.remapWindow();
		}

	} // end remap_window

	/**
	 * update the list with the item information
	 ******************************************************************************
	 */
	private void updateList() {

		// Mark the entry for processing
		setSimpleData("wz", "Y");

		/* Updates the list with the current data. */
		if (!isListPresent("l7")) {
			// List is not present, create a new one
			createList("l7");
		}

		// add entry
		DataList list = createListEntry("l7", LAST);

		// add item and user data to list
		copyToEntry(list, listDataCodes);

		// The item data is cleared only after it has been copied into the entry, so the next item
		// starts from an empty field.
		clearItem(); // clear item

	} // end updateList

	/**
	 * method to call to add to a list
	 ******************************************************************************
	 */
	protected int addToList() {

		// Stays ITEM_FAILED unless an item is checked or added.
		int iReturn = 0;

		// if there is no item ID and a new call number was entered,
		// or the item ID has changed
		if ((missingRequiredSimpleData("NQ") && !missingRequiredSimpleData("IQ")
				&& !Clib.strEqual(getSimpleData("IQ"), currentCallNum))
				|| !Clib.strEqual(getSimpleData("NQ"), currentItemId)) {
			// Check the item ID number
			if (checkItem()) {
				// set the current item
				iNewItem.setCurrentAPIItem();

				// The first valid item is not added; ITEM_SUCCEEDED puts focus on the hold
				// details, and checkHoldDetails is cleared below, so the next call adds it.
				if (checkHoldDetails || iGetUser.isUserEntryEmpty() || iGetUser.isNewUser()) {
					iReturn = ITEM_SUCCEEDED;
				} else {

					// update list
					updateList();
					iReturn = ITEM_SUCCEEDED_ADDED;
					checkHoldDetails = true;
				}
			} else // the item check failed
			{
				// force a refresh
				refreshScreen(false);
			}
		}
		// item already checked, add it to the list
		else if ((!missingRequiredSimpleData("NQ") || !missingRequiredSimpleData("IQ"))
				&& iGetUser.isUserEntryEmpty() == false && iGetUser.isNewUser() == false && !checkHoldDetails) {
			// update list
			updateList();
			iReturn = ITEM_SUCCEEDED_ADDED;
			checkHoldDetails = true;
		}

		// If we should not add an item, then
		// place the cursor in the item field. When successful we need to place
		// cursor on the hold details.
		if (iReturn != ITEM_SUCCEEDED_ADDED) {
			if (iReturn == ITEM_SUCCEEDED) {

				checkHoldDetails = false;
				// Place cursor in hold details
				if (ConfigLib.isConfiguredToOne("_CFG_MULTI")) {
					focusSimpleDataField("HO");
				} else {
					focusSimpleDataField("HG");
				}
			} else {
				focusSimpleDataField("NQ");
			}
		}
		return iReturn;

	} // end addToList

	/**
	 * The parameter hides the field of the same name. The method returns false only when the
	 * entry's "wz" is "N".
	 */
	private boolean getIndividualHoldDataCodes(int indexList) {

		boolean success = true;
		// copy the item and hold details of the list entry to the screen data
		DataList temp = getListEntry("l7", indexList);
		if (Clib.strEqual(getEntryData(temp, "wz"), "N")) // don't process
		{
			success = false;
		} else {
			setSimpleData("NQ", getEntryData(temp, "NQ"));
			setSimpleData("IQ", getEntryData(temp, "IQ"));
			setSimpleData("IB", getEntryData(temp, "IB"));
			// Optional codes are copied only when the entry has them; otherwise the screen keeps
			// its current value, which may come from the previous entry.
			if (!missingRequiredEntryData(temp, "HO")) {
				setSimpleData("HO", getEntryData(temp, "HO"));
			}

			if (!missingRequiredEntryData(temp, "HG")) {
				setSimpleData("HG", getEntryData(temp, "HG"));
			}
			if (!missingRequiredEntryData(temp, "HE")) {
				setSimpleData("HE", getEntryData(temp, "HE"));
			}
			if (!missingRequiredEntryData(temp, "HK")) {
				setSimpleData("HK", getEntryData(temp, "HK"));
			}
			if (!missingRequiredEntryData(temp, "HI")) {
				setSimpleData("HI", getEntryData(temp, "HI"));
			}

			if (!missingRequiredEntryData(temp, "DH")) {
				setSimpleData("DH", getEntryData(temp, "DH"));
			}

		}

		return success; // nonselected item indicator

	} // end getIndividualHoldDataCodes

	/**
	 * Validates all the data needed for the blanket hold list
	 ***************************************************************************
	 */
	private boolean validateData() {

		boolean ret = false; // default to false

		// Fields are checked in this order, and only the first missing one is reported and
		// focused.
		if (missingRequiredSimpleData("h2")) {
			displayErrorMessage("$(17986) $<copies_needed>");
			focusSimpleDataField("h2");
		} else if (missingRequiredSimpleData("h1")) {
			displayErrorMessage("$(17986) $<expires>");
			focusSimpleDataField("h1");
		} else if (missingRequiredSimpleData("HK")) {
			displayErrorMessage("$(17986) $<level>");
			focusSimpleDataField("HK");
		} else if (missingRequiredSimpleData("HE")) {
			displayErrorMessage("$(17986) $<range>");
			focusSimpleDataField("HE");
		} else if (ConfigLib.isConfiguredToOne("_CFG_MULTI") && missingRequiredSimpleData("HO")) {
			displayErrorMessage("$(17986) $<pickup_at>");
			focusSimpleDataField("HO");
		} else if (missingRequiredSimpleData("HV")) {
			displayErrorMessage("$(17986) $<blanket_id>");
			focusSimpleDataField("HV");
		} else {
			ret = true;
		}
		return ret;

	} // end validate_data

	/**
	 * Place a hold in a loop
	 ***************************************************************************
	 */
	protected void placeBlanketHold() {

		/* Validate the blanket hold details */
		if (validateData()) {

			/* Loop while still in the list */
			while (indexList < getListSize("l7")) {
				// Unselected entries are skipped but counted, so the dialog can show how many were
				// selected.
				if (getIndividualHoldDataCodes(indexList) == false) {

					indexList += 1;
					itemsNotSelected++;
				} else {
					/* place the hold */
					setSimpleDataEdited(editedOverrideCodes);
					doHoldCommand();

					indexList += 1;

				}
			}

			// completed processing list
			if (indexList == getListSize("l7") && indexList > 0) {
				iNewItem.setCurrentAPIItem();
				doCompleteModalDialog();
			}
		}

	}

	/******************************************************************************
	 * doHoldCommand - create a plain hold
	 ******************************************************************************
	 */
	protected void doHoldCommand() {

		// set to continue until done
		boolean bCallAgain = true;
		while (bCallAgain) {
			// force method to be called only one more time
			bCallAgain = false;
			// The hold's "HB" value is refreshed from the expiration date "h1" before every
			// attempt.
			setSimpleData("HB", getSimpleData("h1"));

			// place hold, and check to see if we need to "call again"
			int iRet = createHold();
			// A result of -1 retries with no limit. Only 0 counts as placed; any other result
			// counts neither way.
			if (iRet == -1) {
				bCallAgain = true;
			} else {

				if (iRet == 0) {
					holdsPlaced++;
				}
			}
		}

	} // end do_hold_command

	/**
	 * Screen action handler
	 *
	 * @param ao the action
	 */
	public void handleUserAction(ActionObject ao) {

		switch (getActionType(ao)) {
		case ActionObject.ACTION_SCREEN_BUTTON:
			switch (getScreenButtonActionId(ao)) {
			case 507:
				boolean bProcess = true;
				fetchScreenData();

				// get the new user
				iGetUser.getCurrentAPIUser();
				bProcess = iGetUser.getUser();

				// Either an item ID or a call number on screen sends the entry through addToList.
				if (bProcess && (!missingRequiredSimpleData("NQ") || !missingRequiredSimpleData("IQ"))) {
					int iReturn = addToList();
					if (iReturn != ITEM_FAILED) {
						// ITEM_FAILED skips this refresh, because addToList already refreshed the
						// screen.
						refreshScreen(iReturn == ITEM_SUCCEEDED_ADDED);
					}
				}
				// process the user details
				else if (bProcess && !displayingAlert) {
					if (missingRequiredSimpleData("HV")) {
						startActionHelper(new BlanketHoldInitState());
					} else {
						refreshScreen();
					}
				}
				break;

			case 508:
				fetchScreenData();
				iNewItem.getCurrentAPIItem();
				processScreen();
				break;
			}
			break;

		case ActionObject.ACTION_ACTION_HELPER:
			fetchScreenData();
			switch (getHelperActionId(ao)) {
			case 1:
				startActionHelper(new LookupUserHelperState(circState, iGetUser));
				break;
			case 9:
				startChildState(new DisplayUserState());
				break;
			case 5:
				startActionHelper(new PayBillsState(circState, false));
				break;
			case 6:
				startActionHelper(new RegisterNewUserState());
				break;
			case 4:
				startChildState(new UserAddressState(true));
				break;
			case 2:
				// Created once and reused for later lookups in this state.
				if (lookupItemHelper == null) {
					lookupItemHelper = new LookupItemHelper(circState, true);
				}
				startActionHelper(lookupItemHelper);
				break;
			case 3:
				startActionHelper(new RenewUserPrivilegeState());
				break;
			}
			break;

		case ActionObject.ACTION_NEXT_STEP_BUTTON:
			switch (getNextStepActionId(ao)) {
			case 10009:
				// "w10" is cleared before closing, so it does not leak to later use of the shared
				// data.
				clearSimpleData("w10");
				close();
				break;
			case 2:
				clearAll(true, true);
				refreshScreen();
				break;
			case 1:
			case 10014:
				fetchScreenData();
				processScreen();
				break;
			case 10003:
				fetchScreenData();
				placeBlanketHold();
				break;
			case 10015:
				clearAll(false, false);
				refreshScreen();
				break;
			}
			break;

		case ActionObject.ACTION_TABLE_ROW:
			switch (getTableRowActionId(ao)) {
			case TableRowAction.TABLE_ROW_ACTION_SELECT:
				// The selected row becomes the current item only when no item ID is entered.
				if (missingRequiredSimpleData("NQ")) {
					DataList list = getSelected("l7");
					iNewItem.setCurrentAPIItemFromEntry(list);
				}
				break;
			}
			break;

		case ActionObject.ACTION_WINDOW:
			switch (getWindowActionId(ao)) {
			case WindowActionObject.WINDOW_ACTION_ACTIVATED:
				// Save the current data
				iGetUser.setCurrentAPIUser();
				iNewItem.setCurrentAPIItem();
				refreshCurrent();
				break;
			}
			break;

		}

	} // end handle_user_action

	/******************************************************************************
	 * Clears the list and item data, and the user and hold details unless they
	 * are retained
	 ******************************************************************************
	 */
	protected void clearAll(boolean bRetainCurrentUser, boolean bRetainCurrentItem) {

		// Clear the basic item data, etc.
		clearList(); // will also invoke clear item stuff
		// Clearing "w10" re-enables the normal buttons in updateButtons.
		clearSimpleData("w10");

		// clear the hold details
		if (!bRetainCurrentItem) {
			// Setting this means the next item stops at the hold details before it is added to the
			// list.
			checkHoldDetails = true;
			clearSimpleData(holdDataCodes);
		}

		// Both branches clear the user screen with the same item-retention flag; they differ only
		// in what is restored afterwards.
		if (!bRetainCurrentUser) {
			iGetUser.clearScreen(bRetainCurrentItem);
			deleteSimpleData(blanketHoldDataCodes);
			getPropertyDefaults();
		} else {
			iGetUser.clearScreen(bRetainCurrentItem);
			if (!bRetainCurrentItem) {
				getPropertyDefaults();
			} else {
				// remap user display info
				if (!missingRequiredSimpleData("UO")) {
					iGetUser.getUserDetails();
				}
			}
		}

	} // clearall

	/**
	 * method to clear the item field and item specific details
	 ******************************************************************************
	 */
	protected void clearList() {

		// Resetting these makes the next completion dialog count only the new list.
		indexList = 0;
		itemsNotSelected = 0; /* amount of items that were not selected */
		holdsPlaced = 0; /* amount of hold items that were successfully placed */
		removeList("l7");
		clearItem(); /* Call your local custom clear_item */
	}

	/**
	 * Clears the clear item data
	 ***************************************************************************
	 */
	protected void clearItem() {
		deleteSimpleData(itemDataCodes);

		// reset current item and call number ids
		currentItemId = "";
		currentCallNum = "";
	}

	/**
	 * method to call to process items
	 ******************************************************************************
	 */
	public boolean processScreen() {

		boolean bProcess = true;
		int iReturn = ITEM_FAILED;

		// get the user first if this is a new user
		if (iGetUser.isNewUser()) {
			// will do nothing if no entry is present
			if (!iGetUser.isUserEntryEmpty()) {
				// get user info
				bProcess = iGetUser.getUser();

				if (bProcess && (!missingRequiredSimpleData("NQ") || !missingRequiredSimpleData("IQ"))) {
					iReturn = addToList();
				} else if (!displayingAlert) {
					if (bProcess && missingRequiredSimpleData("HV")) {
						startActionHelper(new BlanketHoldInitState());
					} else {
						refreshScreen();
					}
				}
			}

		}
		// existing user
		else {
			iReturn = addToList();
		}

		// ITEM_FAILED does not refresh here; a failed item check already refreshed the screen
		// inside addToList.
		if (iReturn != ITEM_FAILED) {
			refreshScreen(iReturn == ITEM_SUCCEEDED_ADDED);
		}

		return bProcess;

	} // end process_screen

	/**
	 * Prompts user with place another hold, Review holds, or close options.
	 ******************************************************************************
	 */
	protected void doCompleteModalDialog() {

		// define buttons for the completion dialog
		int iButtonValue = -1;
		CompletionDialogHelper h = new CompletionDialogHelper();
		h.addButton(null, 0, "$<place_hold_for_another_user>");
		h.addButton(null, 1, "$<review_holds>");
		h.addButton(null, 2, "$<place_another_hold_for_this_user>");
		h.addButton(null, 3, "$<nsbutton_close:u>");
		String[] buttons = h.getButtons();
		// If no buttons are returned, iButtonValue stays -1 and the default case closes the state.
		if (buttons != null) {

			StringBuffer sb = new StringBuffer();
			// Example: with 5 entries and 1 not selected, the dialog shows 4 items selected;
			// holdsPlaced counts only holds whose result was 0.
			sb.append(getListSize("l7") - itemsNotSelected);
			sb.append(" $<items_selected_c>\n\n");
			sb.append(holdsPlaced);
			sb.append(" $<holds_placed>\n\n");
			sb.append('\n');

			iButtonValue = h.getButtonValue(displayCompletionDialog("$<complete:u>", sb.toString(), buttons));
			sb = null;
			h = null;
		}

		clearItem(); /* clear the item specific data ( call number, item id, etc. ) */

		// check the response from the user.
		switch (iButtonValue) {
		case 0:
			clearAll(false, false);
			refreshScreen();
			break;
		case 1:
			// With "w10" set to "Y", every button except "Place Hold For Another User" is
			// disabled.
			setSimpleData("w10", "Y");
			refreshScreen();
			break;
		case 2:
			clearList();
			clearSimpleData("w10");

			clearSimpleData("HV"); /* clear the blanket ID */

			/* Redraw the current patrons name and information */
			iGetUser.getUserDetails();
			refreshScreen();

			// The next item stops at the hold details before it is added.
			checkHoldDetails = true;/* for error checking when adding to list */

			setSimpleDataEdited(blanketHoldDataCodes);

			/* These have been changed/checked by the user */
			setSimpleDataEdited(editedOverrideCodes);

			// The blanket ID was cleared above, so the init helper must run again to supply a new
			// one.
			startActionHelper(new BlanketHoldInitState());
			break;

		default:
			close();
			break;
		}

	} // end do_complete_modal_dialog

} // end public class BlanketHoldState ( end file )
