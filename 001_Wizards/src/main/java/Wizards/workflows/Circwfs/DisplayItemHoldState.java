package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.DisplayItemHoldScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.WindowActionObject;
import com.velsanix.platform.wizard.TableRowAction;

/**
 * Looks up an item and shows its holds. Button states follow whether an item id or call number is
 * present.
 */
public class DisplayItemHoldState extends StateObject {
	/********************************************************************************
	 *  Final Data Attributes                                                       *
	 ********************************************************************************/

	// Helper history IDs
	private static final int ITEM_LOOKUP_HELPER = 1;
	private static final int DETAILED_HOLD_COUNT_HELPER = 2;
	/********************************************************************************
	 *  Data Attributes                                                             *
	 ********************************************************************************/

	protected GetItemImpl iGetItem = null;
	/**
	 * Static and filled only once (see initItemInfodDataCodes), so every instance shares the same
	 * array.
	 */
	protected static String itemInfoDataCodes[] = null;

	/********************************************************************************
	 *  Constructor                                                                 *
	 ********************************************************************************/

	/*
	 * ************************************************************************ DisplayItemHoldState ************************************************************************
	 * Purpose: To create an instance of DisplayItemHoldState.
	 * ***********************************************************************
	 */
	public DisplayItemHoldState() {
		// Fills the shared code array if no earlier instance has filled it.
		initItemInfodDataCodes();
	}

	/***********************************************************************
		 *  <p>Specified by Supper</p>                                             
	***********************************************************************/
	/*
	 * *********************************************************************** startState() ************************************************************************ Purpose: setup
	 * the default state of the internal library that holds all the item information. Then add the buttons and helpers and draw the screen. Last put focus on the item id. See Also: remapWindow
	 * ***********************************************************************
	 */
	protected void startState() {
		// GetItemImpl must exist before any action, because the helper, button and window handlers
		// all call it.
		iGetItem = new GetItemImpl(stack);
		addHelpers();
		addButtons();
		drawScreen(new DisplayItemHoldScreen(), true);
		// Focus starts on the item id, because a new state has no item yet.
		focusSimpleDataField("NQ");
	}

	/***********************************************************************
		 *  <p>Class Methods</p>                                                   
	************************************************************************/
	/*
	 * *********************************************************************** addHelpers() ************************************************************************ Purpose: add the
	 * helpers for the state.
	 * ***********************************************************************
	 */
	protected void addHelpers() {
		// Each helper is added only when its property is "Y". The hold count helper also needs
		// _CFG_MULTI set to one.
		if (Clib.strEqual(getProperty("PROP_HOLDDISPI_ITEMLOOKUP_H"), "Y"))
			addActionHelper(ITEM_LOOKUP_HELPER, "1itmd1", "$<circ_all_wfs2_balloon>");
		if (ConfigLib.isConfiguredToOne("_CFG_MULTI") && Clib.strEqual(getProperty("PROP_HOLDDISPI_HOLDCOUNT_H"), "Y"))
			addActionHelper(DETAILED_HOLD_COUNT_HELPER, "0hldcntdisp", "$<detailed_hold_count>");
	}

	/*
	 * *********************************************************************** addButtons() ************************************************************************ Purpose: add the
	 * buttons to the state See Also: updateButtons
	 * ***********************************************************************
	 */
	protected void addButtons() {
		addNextStep(10003, "$<display_this_item_holds_button>");
		addNextStep(10015, "$<display_another_items_holds_button>");
		addNextStep(10009, "$<nsbutton_close:u>");
		setDismissButton(10009);
		// Buttons must be added before updateButtons can set their editable and default states.
		updateButtons();
	}

	/*
	 * *********************************************************************** updateButtons() ************************************************************************ Purpose: Enable
	 * the buttons that fit whether an item has been entered, and set the default button accordingly.
	 * ***********************************************************************
	 */
	protected void updateButtons() {
		// Only one of the two display buttons is editable at a time. With no item id and no call
		// number, "this item" is enabled and is the default. Once either is present, "another
		// item" takes over.
		if (missingRequiredSimpleData("NQ") && missingRequiredSimpleData("IQ")) {
			setNextStepEditable(10015, false);
			setNextStepEditable(10003, true);
			setDefaultButton(10003);
		} else {
			setNextStepEditable(10003, false);
			setNextStepEditable(10015, true);
			setDefaultButton(10015);
		}
	}

	/*
	 * *********************************************************************** initItemInfodDataCodes() ************************************************************************ Purpose: Initialize
	 * the data codes for the item information. These data codes will be used for coping between lists, entries, and simple data. ***********************************************************************
	 */
	protected void initItemInfodDataCodes() {
		// The null check keeps the array from being rebuilt by later instances.
		if (itemInfoDataCodes == null) {
			// All the data codes associated with item information.
			itemInfoDataCodes = new String[5];
			itemInfoDataCodes[0] = "NQ";	// item-id
			itemInfoDataCodes[1] = "IQ";	// call-number
			itemInfoDataCodes[2] = "IB";	// title
			itemInfoDataCodes[3] = "IA";	// author
			itemInfoDataCodes[4] = "IS";	// material-type
		}
	}

	/*
	 * *********************************************************************** addItemInfoToList() ************************************************************************ Purpose: Add the
	 * item information to the list. See Also: clearOldItemInfo
	 * ***********************************************************************
	 */
	private void addItemInfoToList() {
		// Set each title in the list to have the new item infromation.
		for (int i = 0; i < getListSize("LD"); ++i)
			copyToEntry(getListEntry("LD", i), itemInfoDataCodes);
	}

	/*
	 * *********************************************************************** clearOldItemInfo() ************************************************************************ Purpose: Clear out any
	 * old item information. See Also: addItemInfoToList
	 * ***********************************************************************
	 */
	private void clearOldItemInfo() {
		// Clears the item fields and drops the hold list LD together, so no holds stay behind for
		// a cleared item.
		clearSimpleData(itemInfoDataCodes);
		removeList("LD");
	}

	/***********************************************************************
		 *  <p>Specified by Super</p>                                                    
	***********************************************************************/
	/*
	 * *********************************************************************** remapWindow() ************************************************************************ Purpose: Look up
	 * the item again when returning from the item lookup helper.
	 * ***********************************************************************
	 */
	public void remapWindow() {
		// The item is looked up again only when the item lookup helper returned and set wh to "Y".
		// The lookup runs before super.remapWindow.
		if (getReturnedFromState() instanceof LookupItemHelper && Clib.strEqual(getSimpleData("wh"), "Y"))
			iGetItem.getItemLookup();
		super.remapWindow();
	}

	public void refreshScreen() {
		// Buttons are updated before the screen redraws, so the enabled button matches the current
		// item fields.
		updateButtons();
		super.refreshScreen();
	}

	/******************************************************************************** handleUserAction() ******************************************************************************** Purpose: handle
	 * user actions ********************************************************************************
	 */
	protected void handleUserAction(ActionObject action) {
		switch (getActionType(action)) {
			case ActionObject.ACTION_ACTION_HELPER:
				switch (getHelperActionId(action)) {
					case ITEM_LOOKUP_HELPER:
						// Clears the item screen before the lookup helper opens, so a new item
						// starts empty.
						iGetItem.clearScreen(false);
						startActionHelper(new LookupItemHelper(10, true));
						break;
					case DETAILED_HOLD_COUNT_HELPER:
						startChildState(new DetailedHoldCountHelperState());
						break;
				}
				break;
			case ActionObject.ACTION_SCREEN_BUTTON:
				switch (getScreenButtonActionId(action)) {
					case 508:
						// Takes the current API call number, then processes it like a typed entry.
						iGetItem.getCurrentAPICallNum();
						processScreen();
						break;
				}
				break;
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
				switch (getNextStepActionId(action)) {
					case 10003:
						// Screen data is fetched first, so processScreen sees what the user typed.
						fetchScreenData();
						processScreen();
						break;
					case 10015:
						// Clears the screen and old item data, then refreshes. With NQ and IQ
						// empty, updateButtons enables "this item" again.
						iGetItem.clearScreen(false);
						clearOldItemInfo();
						refreshScreen();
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
							// The selected hold row supplies the new current API user. This
							// happens only when UO is missing.
							DataList entry = getSelected("LD");
							new NewUserImpl(stack).setCurrentAPIUserFromEntry(entry);
						}
						break;
				}
				break;
			case ActionObject.ACTION_WINDOW:
				switch (getWindowActionId(action)) {
					case WindowActionObject.WINDOW_ACTION_ACTIVATED:
						// Resets the current API item, then redraws the current view.
						iGetItem.setCurrentAPIItem();
						refreshCurrent();
						break;
				}
				break;
		}
	}

	/**
	 * Looks up the item only when an item id or call number is present and differs from the loaded
	 * item. Pressing display again for the same item does nothing.
	 */
	private void processScreen() {
		// Verify the item id is not empty and allow calling the item server.
		if (!iGetItem.isItemIDCallNumEmpty()) {
			if (iGetItem.isNewItem()) {
				iGetItem.getItemLookup();
				refreshScreen();
			}
		} else {
			// Display a message that asks the user to input a call number or item id.
			displayExceptionMessage(16016);
			// Focus moves back to the item id so the user can enter one.
			focusSimpleDataField("NQ");
		}
	}

	/*
	 * *********************************************************************** GetItemImpl ***********************************************************************
	 */
	class GetItemImpl extends NewItemImpl {

		/*
		 * *********************************************************************** GetItemImpl ************************************************************************ Purpose: To create an
		 * instance of GetItemImpl on the given stack.
		 * ***********************************************************************
		 */
		public GetItemImpl(StackSpace stack) {
			// Works on the outer state's data stack, so its simple data is the same as the
			// state's.
			this.stack = stack;
		}

		/*************************************************************************
			 *  <p>Class Methods</p>
		*************************************************************************/

		public void getItemLookup() {
			// Check to see if the user is requesting a new item using a call number.
			// If so, set the call number and request a new item.
			if (Clib.strEqual(getSimpleData("wa"), "N")) {
				// A "wa" of "N" means the lookup goes by call number: wb is moved into IQ, and IU
				// and NQ are blanked.
				setSimpleData("IQ", getSimpleData("wb"));
				setSimpleData("IU", "");
				setSimpleData("NQ", "");
				setSimpleData("NC", "Y");
				setSimpleData("NN", "Y");
			}
			// Set the preferences for the Call #'s the auth xref line and the library.
			setSimpleData("NF", DisplayItemHoldState.this.getProperty("PROP_SR_BIBDISP_ENTRIES_D"));
			setSimpleData("NC", Clib.strEqual(getSimpleData("wa"), "N") ? "Y" : DisplayItemHoldState.this.getProperty("PROP_SR_BIBDISP_VOLS_D"));
			setSimpleData("NN", Clib.strEqual(getSimpleData("wa"), "N") ? "Y" : DisplayItemHoldState.this.getProperty("PROP_SR_BIBDISP_COPIES_D"));
			setSimpleData("DX", DisplayItemHoldState.this.getProperty("PROP_SR_BIBDISP_LIBR_D"));
			setSimpleData("ND", DisplayItemHoldState.this.getProperty("PROP_SR_BIBDISP_SHADOW_D"));
			setSimpleData("DP", DisplayItemHoldState.this.getProperty("PROP_SR_BIBDISP_ORDERSUM_D"));
			setSimpleData("JK", DisplayItemHoldState.this.getProperty("PROP_SR_BIBDISP_BOUND_D"));
			setSimpleData("JO", DisplayItemHoldState.this.getProperty("PROP_SR_BIBDISP_MARCHOLD_D"));
			setSimpleData("JD", DisplayItemHoldState.this.getProperty("PROP_SR_BIBDISP_FIXED_D"));

			// Request the item information from the item server. If the item information
			// is sucessfully loaded then display it in the screen.
			int iRtnCode = DisplayItemHoldState.this.sendCommand("zl");
			// Item data goes into every hold entry and becomes current only when zl succeeds and
			// displayItem2 passes. If displayItem2 fails, the screen and old item data are
			// cleared.
			if (iRtnCode == 0) {
				if (displayItem2()) {
					DisplayItemHoldState.this.addItemInfoToList();
					setCurrentItem();
					DisplayItemHoldState.this.iGetItem.setCurrentAPIItem();
				} else {
					// Clearing here keeps the screen from showing an item whose checks failed.
					DisplayItemHoldState.this.iGetItem.clearScreen(false);
					DisplayItemHoldState.this.clearOldItemInfo();
				}
			} else {
				// Display the error returned by the item server.
				if (isSimpleDataPresent("MA"))
					DisplayItemHoldState.this.displayErrorMessage(getSimpleData("MA"));
				else
					DisplayItemHoldState.this.displayExceptionMessage(iRtnCode);
			}
		}

		/*
		 * *********************************************************************** displayItem2() ************************************************************************ Purpose:Verify max
		 * lines, and get the call # and bib-key based on the type of search the user did. ***********************************************************************
		 */
		public boolean displayItem2() {

			// Both checks always run, so each failure shows its own message. The result is true
			// only if neither fails.
			boolean iToReturn = true;

			// To reduce the amount of processing done when finding the call # and the bib key
			// set all of these properties to 'N'. This will reduce processing only 6 of the
			// largest screens to process.
			setSimpleData("DG", "Y");
			// These flags are set before zA so the command does less work.
			setSimpleData("Dn", "N");
			setSimpleData("DF", "N");
			setSimpleData("DE", "N");
			setSimpleData("dq", "N");
			setSimpleData("DD", "N");
			setSimpleData("DP", "N");

			// Verify we are not getting to many copies.
			int iRtnCode = DisplayItemHoldState.this.sendCommand("zA");
			// Only a positive code fails the check. Zero or negative passes.
			if (iRtnCode > 0) {
				iToReturn = false;
				// Display the exception message to the user.
				if (isSimpleDataPresent("MA"))
					DisplayItemHoldState.this.displayErrorMessage(getSimpleData("MA"));
				else
					DisplayItemHoldState.this.displayExceptionMessage(iRtnCode);
			}
			// If no call number select only call number.
			if (missingRequiredSimpleData("IE")) {
				// Without a call number, wa is set to "I" and the lookup is marked failed.
				setSimpleData("wa", "I");
				DisplayItemHoldState.this.displayExceptionMessage(16206);
				iToReturn = false;
			}
			return iToReturn;
		}

		/*
		 * *********************************************************************** clearScreen() ************************************************************************ Purpose: clear the
		 * screen fields.
		 * ***********************************************************************
		 */
		public void clearScreen(boolean iToRefresh) {
			// Clear the item screen.
			super.clearScreen(iToRefresh);
		}
	}
}
