package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.DisplayTitleHoldScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.TableRowAction;

/**
 * Shows all holds on the title of an item chosen through the item lookup helper. The lookup opens
 * as soon as the state starts.
 */
public class DisplayTitleHoldState extends StateObject {
	/********************************************************************************
	 *  Final Data Attributes                                                       *
	 ********************************************************************************/

	// Helper history IDs
	private static final int ITEM_LOOKUP_HELPER = 1;
	private static final int DETAILED_HOLD_COUNT_HELPER = 2;
	/********************************************************************************
	 *  Data Attributes                                                             *
	 ********************************************************************************/

	private LookupItemHelper lookupHelper = null;

	/***********************************************************************
		 *  <p>Specified by Supper</p>                                             
	***********************************************************************/
	/*
	 * *********************************************************************** startState() ************************************************************************ Purpose: create the
	 * item lookup helper, add the helpers and buttons, draw the screen and then start the lookup helper. See Also: remapWindow
	 * ***********************************************************************
	 */
	protected void startState() {
		// One lookup helper instance is built here and reused for the first lookup, the helper
		// button and "another title".
		lookupHelper = new LookupItemHelper(43, true);
		addHelpers();
		addButtons();
		drawScreen(new DisplayTitleHoldScreen(), true);
		// The screen is drawn before the helper starts, so the lookup opens over it.
		startActionHelper(lookupHelper);
	}

	/***********************************************************************
		 *  <p>Class Methods</p>                                                   
	************************************************************************/
	/*
	 * *********************************************************************** addHelpers() ************************************************************************ Purpose: add the helpers for
	 * the state. See Also: updateHelpers
	 * ***********************************************************************
	 */
	protected void addHelpers() {
		if (Clib.strEqual(getProperty("PROP_HOLDDISPT_ITEMLOOKUP_H"), "Y"))
			addActionHelper(ITEM_LOOKUP_HELPER, "1itmd1", "$<circ_all_wfs2_balloon>");
		if (ConfigLib.isConfiguredToOne("_CFG_MULTI") && Clib.strEqual(getProperty("PROP_HOLDDISPT_HOLDCOUNT_H"), "Y"))
			addActionHelper(DETAILED_HOLD_COUNT_HELPER, "0hldcntdisp", "$<detailed_hold_count>");
		// Runs right after the helpers are added, so the hold count helper starts disabled when no
		// item is entered.
		updateHelpers();
	}

	/*
	 * *********************************************************************** addButtons() ************************************************************************ Purpose: add the buttons to
	 * the state
	 * ***********************************************************************
	 */
	protected void addButtons() {
		addNextStep(10003, "$<display_another_titles_holds_button>");
		addNextStep(10009, "$<nsbutton_close:u>");
		setDismissButton(10009);
	}

	/*
	 * *********************************************************************** updateHelpers() ************************************************************************ Purpose: Update who has
	 * what helpers currently enabled. ***********************************************************************
	 */
	private void updateHelpers() {
		// The detailed hold count is editable only when an item id or call number is present.
		if (missingRequiredSimpleData("NQ") && missingRequiredSimpleData("IQ"))
			setHelperEditable(DETAILED_HOLD_COUNT_HELPER, false);
		else
			setHelperEditable(DETAILED_HOLD_COUNT_HELPER, true);
	}

	/*
	 * *********************************************************************** addTitleInfoToList() ************************************************************************ Purpose: Add the title
	 * information to the list.
	 * ***********************************************************************
	 */
	private void addTitleInfoToList() {
		// Set each title in the list to have the new item infromation.
		for (int i = 0; i < getListSize("LD"); ++i) {
			DataList entry = getListEntry("LD", i);
			// Only title and author are copied into each hold entry.
			copyToEntry(entry, "IB"); // title
			copyToEntry(entry, "IA"); // author
		}
	}

	/***********************************************************************
		 *  <p>Specified by Super</p>                                                    
	***********************************************************************/
	/*
	 * *********************************************************************** remapWindow() ************************************************************************ Purpose: Load the title
	 * holds when returning from the item lookup helper with an item.
	 * ***********************************************************************
	 */
	public void remapWindow() {
		// Holds load only when returning from the item lookup helper with an item id or call
		// number.
		if (getReturnedFromState() instanceof LookupItemHelper && (!missingRequiredSimpleData("NQ") || !missingRequiredSimpleData("IQ"))) {

			// HK and HE must be set before DD is sent.
			setSimpleData("HK", "TITLE");
			setSimpleData("HE", "SYSTEM");
			int iRetCode = sendCommand("DD");
			// Only a positive code is shown as an error. Zero or negative fills in the list.
			if (iRetCode > 0)
				displayExceptionMessage(iRetCode);
			else {
				addTitleInfoToList();
				updateHelpers();
			}
		}
		// super.remapWindow runs on every return, whether or not holds were loaded.
		super.remapWindow();
	}

	/******************************************************************************** handleUserAction() ******************************************************************************** Purpose: handle
	 * user actions ********************************************************************************
	 */
	protected void handleUserAction(ActionObject action) {
		switch (getActionType(action)) {
		case ActionObject.ACTION_ACTION_HELPER:
			switch (getHelperActionId(action)) {
			case ITEM_LOOKUP_HELPER:
				startActionHelper(lookupHelper);
				break;
			case DETAILED_HOLD_COUNT_HELPER:
				startChildState(new DetailedHoldCountHelperState());
				break;
			}
			break;
		case ActionObject.ACTION_NEXT_STEP_BUTTON:
			switch (getNextStepActionId(action)) {
			case 10003:
				// Removes the previous title's simple data, including NQ, and its hold list before
				// the same lookup helper reopens.
				deleteSimpleDataExcept("NQ");
				deleteSimpleData("NQ");
				removeList("LD");
				startActionHelper(lookupHelper);
				break;
			case 10009:
				close();
				break;
			}
			break;
		case ActionObject.ACTION_TABLE_ROW:
			switch (getTableRowActionId(action)) {
			case TableRowAction.TABLE_ROW_ACTION_SELECT:
				// If the user selected a new user, but did not select a new item then
				// change the current API user, and remain in the currently entered
				// item.
				if (missingRequiredSimpleData("UO")) {
					// The selected hold row supplies the new current API user. This happens only
					// when UO is missing.
					DataList entry = getSelected("LD");
					new NewUserImpl(stack).setCurrentAPIUserFromEntry(entry);
				}
				break;
			}
			break;
		}
	}
}
