/*
 * Drives a screen that records a user and an item, places the item in a shipping package and then
 * marks that package shipped, all through command codes sent to the platform. The state shares
 * named simple-data fields (NQ, IQ, J1, J3, UO and others) and the LB list with every command it
 * sends. startState builds the screen, then handleUserAction routes each helper, button, screen
 * button or table-row action. getItemInfo is the central lookup, and its result code drives
 * updateButtons. remapWindow reacts to whichever child state has just returned. Each path ends by
 * recomputing buttons and helpers and refreshing the screen.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.BasicShipInfoScreen;
import Screens.workflows.Circwfs.BookMailScreen;
import Screens.workflows.Circwfs.RenewItemAlertScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.TableRowAction;
import com.velsanix.workflows.configuration.UserStatus;

public class BookMailState extends StateObject {

	/**
	 * Created in startState from the state stack, so the action handlers and getItemInfo depend on
	 * startState having run first.
	 */
	NewItemImpl iNewItem = null;

	public static final int ITEM_LOOKUP_HELPER = 1;
	public static final int REPLACE_ITEM_BARCODE_HELPER = 2;
	public static final int DISPLAY_USER_HELPER = 3;
	public static final int LOOKUP_SHIPPING_PACKAGE_HELPER = 4;
	public static final int PRINT_PACKING_LIST_HELPER = 5;

	private static final int NEXT_STEP_ACTION_CONFIRM_SHIPMENT = 1;

	private static final String NEVER = "NEVER";
	/**
	 * Package status values written into J2; getItemInfo tests (status & ~3), which is 0 for 1 and
	 * 2 but non-zero for 4.
	 */
	private static final int SHIPPING_PACKAGE_STATUS_IN_PROCESS = 1;
	private static final int SHIPPING_PACKAGE_STATUS_PACKED = 2;
	private static final int SHIPPING_PACKAGE_STATUS_SHIPPED = 4;

	/**
	 * The LB row picked when the barcode helper starts; remapWindow writes the new NQ back into it
	 * and resets it to null.
	 */
	DataList selectedEntry = null;
	/**
	 * listDatacodes are copied from the picked LB entry, itemDatacodes are cleared when focus
	 * returns to NQ, and trackDatacodes and deleteExcept are used once a shipment is confirmed.
	 */
	String[] listDatacodes = { "NQ", "IQ", "IS", "IB", "IA" };
	String[] itemDatacodes = { "IQ", "IS", "IB", "IA" };
	String[] trackDatacodes = { "J1", "J3" };
	String[] deleteExcept = { "J1", "J3", "NQ" };

	/**
	 * Registers the four next-step buttons, then calls updateButtons(0) so their enabled state
	 * matches whatever data is already present.
	 */
	protected void addButtons() {
		addNextStep(10014, "$<get_item_information>");
		addNextStep(10003, "$<ship_item>");
		addNextStep(NEXT_STEP_ACTION_CONFIRM_SHIPMENT, "$<confirm_shipment>");
		addNextStep(10009, "$<nsbutton_close:u>");
		setDismissButton(10009);
		setDefaultButton(10014);
		updateButtons(0);
	}

	/**
	 * status is the result code of the last command, with 0 meaning success. Example: status 0
	 * with UO, NQ and IQ present and J4 absent disables 10014, enables 10003 as the default button
	 * and focuses J1. If J4 holds any value other than NEVER, both ship buttons are disabled.
	 */
	void updateButtons(int status) {
		boolean hasUO = !missingRequiredSimpleData("UO");
		boolean hasNQ = !missingRequiredSimpleData("NQ");
		boolean hasIQ = !missingRequiredSimpleData("IQ");
		boolean hasJ1 = !missingRequiredSimpleData("J1");
		boolean hasActiveJ4 = !missingRequiredSimpleData("J4") && !Clib.strEqual(getSimpleData("J4"), NEVER);
		boolean buttonEnable = (!hasNQ || !hasIQ);
		boolean nexstEnable = (status == 0 || status == 22 || status == 21187) && (hasUO) && (hasNQ) && (hasIQ) && !hasActiveJ4;
		boolean shipEnable = (status != 21172) && (status != 21187) && (hasJ1) && (hasUO) && !hasActiveJ4;
		setNextStepEditable(10014, buttonEnable);
		setNextStepEditable(10003, nexstEnable);
		setNextStepEditable(NEXT_STEP_ACTION_CONFIRM_SHIPMENT, shipEnable);
		if (nexstEnable) {
			setDefaultButton(10003);
			focusSimpleDataField("J1");
		} else if (status == 0 && hasJ1 && hasUO && !hasNQ && !hasActiveJ4) {
			setDefaultButton(NEXT_STEP_ACTION_CONFIRM_SHIPMENT);
		} else {
			setDefaultButton(10014);
			if (status == 21172) {
				focusSimpleDataField("J1");
			} else {
				focusSimpleDataField("NQ");
				// Clears leftover item fields so the next barcode entered in NQ starts from empty
				// item data.
				clearSimpleData(itemDatacodes);
			}
		}
	}

	/**
	 * Only acts when the user-display property is Y, because otherwise that helper was never
	 * added.
	 */
	protected void updateHelpers() {
		boolean isUser = !missingRequiredSimpleData("UO");
		if (Clib.strEqual(getProperty("PROP_ITEMMAIL_USERDISP_H"), "Y"))
			setHelperEditable(DISPLAY_USER_HELPER, isUser);
	}

	void addHelpers() {
		if (Clib.strEqual(getProperty("PROP_ITEMMAIL_USERDISP_H"), "Y"))
			addActionHelper(DISPLAY_USER_HELPER, "1usrdsp", "$<circ_all_wfs1_balloon>");
		if (Clib.strEqual(getProperty("PROP_ITEMMAIL_LOOKUPITEM_H"), "Y"))
			addActionHelper(ITEM_LOOKUP_HELPER, "1itmd1", "$<circ_all_wfs2_balloon>");
		if (Clib.strEqual(getProperty("PROP_ITEMMAIL_BARCODE_H"), "Y"))
			addActionHelper(REPLACE_ITEM_BARCODE_HELPER, "ChangeItemId", "$<change_item_barcode>");
		if (Clib.strEqual(getProperty("PROP_ITEMMAIL_LOOKUPSHIPPINGPACKAGE_H"), "Y"))
			addActionHelper(LOOKUP_SHIPPING_PACKAGE_HELPER, "0searchship1", "$<shipping_package_search:uc>");
		if (Clib.strEqual(getProperty("PROP_ITEMMAIL_PRINTPACKINGLIST_H"), "Y"))
			addActionHelper(PRINT_PACKING_LIST_HELPER, "print1", "$<print_packing_list>");
		updateHelpers();
	}

	protected void handleUserAction(ActionObject actionobject) {
		int actiontype = getActionType(actionobject);
		DataList tempList = null;
		String savedNQ = null;
		switch (actiontype) {
		case ActionObject.ACTION_ACTION_HELPER:
			int helperId = getHelperActionId(actionobject);
			switch (helperId) {
			case ITEM_LOOKUP_HELPER:
				fetchScreenData();
				startActionHelper(new LookupItemHelper(49));
				break;
			case REPLACE_ITEM_BARCODE_HELPER:
				// Saves the data on the stack and carries NQ across the push. If a row was picked,
				// a fresh LB list holding only that row's codes is built for the helper.
				// remapWindow pops this stack.
				selectedEntry = getSelected("LB");
				savedNQ = getSimpleData("NQ");
				pushStack();
				setSimpleData("NQ", savedNQ);
				if (selectedEntry != null) {
					createList("LB");
					copyFromEntry(selectedEntry, listDatacodes);
				}
				startActionHelper(new ChangeItemBarcodeState());
				break;
			case DISPLAY_USER_HELPER:
				startChildState(new DisplayUserState());
				break;
			case LOOKUP_SHIPPING_PACKAGE_HELPER:
				startActionHelper(new LookupShippingPackageHelperState());
				break;
			case PRINT_PACKING_LIST_HELPER:
				startChildState(new PrintPackingListHelperState(getProperty("PROP_LOOKUPSHIPPINGPACKAGE_LABELTEMPLATE_D"), getProperty("PROP_LOOKUPSHIPPINGPACKAGE_PREVIEW_D")));
			}
			break;
		case ActionObject.ACTION_NEXT_STEP_BUTTON:
			int nextstepid = getNextStepActionId(actionobject);
			switch (nextstepid) {
			case 10014:
				lookupShipping();
				break;
			case 10003:
				shipItem();
				break;
			case NEXT_STEP_ACTION_CONFIRM_SHIPMENT:
				confirmShipping();
				break;
			case 10009:
				close();
				break;
			}
			break;
		case ActionObject.ACTION_SCREEN_BUTTON:
			int screenButtonId = getScreenButtonActionId(actionobject);
			switch (screenButtonId) {
			// Reloads the current item from screen data and recomputes buttons from a fresh
			// getItemInfo result.
			case 508:
				fetchScreenData();
				iNewItem.getCurrentAPIItem();
				updateButtons(getItemInfo());
				updateHelpers();
				refreshScreen();
				break;
			}
			break;
		case ActionObject.ACTION_TABLE_ROW:
			int tableRowId = getTableRowActionId(actionobject);
			switch (tableRowId) {
			case TableRowAction.TABLE_ROW_ACTION_SELECT:
				// A row from lP sets the current item only while no barcode has been typed into
				// NQ.
				if (missingRequiredSimpleData("NQ")) {
					tempList = getSelected("lP");
					iNewItem.setCurrentAPIItemFromEntry(tempList);
				}
				break;
			}
			break;
		}
	}

	/**
	 * If J1 was edited on screen, DW first reloads the package with J2 set to 3. On success, the
	 * user is asked to confirm. Choosing OK writes status 4 through WW, and if that succeeds the
	 * packing-list helper starts and the package data is cleared. NQ is held aside while the
	 * commands run and restored at the end, and J2 is always deleted.
	 */
	private void confirmShipping() {
		String[] buttons = { "$<nsbutton_ok:u>", " $<nsbutton_cancel:u> " };
		int result = 0;
		String savedJ1 = getSimpleData("J1");
		fetchScreenData();
		String savedNQ = getSimpleData("NQ");
		clearSimpleData("NQ");
		if (!Clib.strEqual(getSimpleData("J1"), savedJ1)) {
			setSimpleData("J2", Integer.toString(3));
			result = sendCommand("DW");
			if (result != 0) {
				displayExceptionMessage(result);
				updateButtons(result);
				focusSimpleDataField("J1");
			}
		}
		if (result == 0) {
			int confirmhz = displayComplexMessageDialog("$<confirm_shipment:c>", new BasicShipInfoScreen("$<set_status_shipped:7c>"), buttons);
			// Index 0 is the first button, OK.
			if (confirmhz == 0) {
				setSimpleData("J2", Integer.toString(SHIPPING_PACKAGE_STATUS_SHIPPED));
				int i = sendCommand("WW");
				if (i != 0)
					displayExceptionMessage(i);
				else {
					startChildState(new PrintPackingListHelperState(getProperty("PROP_LOOKUPSHIPPINGPACKAGE_LABELTEMPLATE_D"), getProperty("PROP_LOOKUPSHIPPINGPACKAGE_PREVIEW_D")));
					clearSimpleData(trackDatacodes);
					deleteSimpleDataExcept(deleteExcept);
					removeList("LB");
					updateButtons(i);
					updateHelpers();
				}
			}
			focusSimpleDataField("NQ");
		}
		setSimpleData("NQ", savedNQ);
		deleteSimpleData("J2");
		setDefaultButton(10014);
		refreshScreen();
	}

	/**
	 * Reruns getItemInfo when loading the current item changed NQ, when J1 was edited, or when LB
	 * is empty. A 21187 result is shown as a warning rather than an exception. Otherwise, for a
	 * user in good standing, Cv is sent in a loop.
	 */
	private void shipItem() {
		boolean getInfo = false;
		int i = 0;
		String savedJ1 = getSimpleData("J1");
		fetchScreenData();
		String savedNQ = getSimpleData("NQ");
		iNewItem.getCurrentAPIItem();
		// savedJ1 comes from before the screen fetch and savedNQ from after it, so the first test
		// catches a change made by getCurrentAPIItem and the second catches a J1 edit.
		if (!Clib.strEqual(savedNQ, getSimpleData("NQ")) || !Clib.strEqual(savedJ1, getSimpleData("J1")) || getListSize("LB") == 0) {
			getInfo = true;
			setSimpleData("NQ", savedNQ);
		}
		if (getInfo)
			i = getItemInfo();
		if (i != 0) {
			if (i == 21187) {
				displayMessage("$<warning:u>", "$(" + i + ")");
				updateButtons(i);
			} else
				displayExceptionMessage(i);
		} else if (UserStatus.isUserOK(getSimpleData("UO"), false)) {
			boolean shipped = false;
			// Repeats Cv only while it returns one of the listed codes and callOverrideState
			// reports an override; every other result ends the loop.
			do {
				setSimpleData("4M", "Y");
				i = sendCommand("Cv");
				// override responses: ask for an override and retry the command if granted
				if (i == 218 || i == 230 || i == 145 || i == 442 || i == 807 || i == 238 || i == 18 || i == 19 || i == 442 || i == 485) {
					if (!callOverrideState(i))
						shipped = true;
				} else if (i == 0) {
					shipped = true;
					switch (Ulib.atoi(getSimpleData("MN"))) {
					case 934:
					case 1143:
					case 3600:
					case 3699:
					case 3700:
						String[] okButton = { "$<nsbutton_ok>" };
						displayComplexMessageDialog("$<alert:u>", new RenewItemAlertScreen(), okButton);
						break;
					}
					clearSimpleData("IQ");
					updateButtons(i);
					setSimpleData("J2", Integer.toString(SHIPPING_PACKAGE_STATUS_IN_PROCESS));
					// With J1 set to AUTO, DW is sent with an empty J1. If an ls list comes back,
					// J1 is taken from its last entry and DW is sent again before the list is
					// removed.
					if (Clib.strEqual(getSimpleData("J1"), "AUTO")) {
						clearSimpleData("J1");
						i = sendCommand("DW");
						clearSimpleData(listDatacodes);
						if (isListPresent("ls")) {
							setSimpleData("J1", getEntryData(getListEntry("ls", LAST), "J1"));
							i = sendCommand("DW");
							removeList("ls");
						}
					} else {
						clearSimpleData(listDatacodes);
						i = sendCommand("DW");
					}
					if (i != 0)
						displayExceptionMessage(i);
				} else {
					shipped = true;
					displayExceptionMessage(i);
				}
			} while (!shipped);
			deleteSimpleData("OC");
		}
		updateHelpers();
		refreshScreen();
	}

	/**
	 * Uses NQ if present, otherwise J1, and sends DW with J2 set to 3 followed by zh. With neither
	 * present, the result stays 0 and only the buttons are recomputed.
	 */
	private void lookupShipping() {
		int result = 0;
		fetchScreenData();
		if (!missingRequiredSimpleData("NQ"))
			result = getItemInfo();
		else if (!missingRequiredSimpleData("J1")) {
			setSimpleData("J2", Integer.toString(3));
			result = sendCommand("DW");
			if (result != 0)
				displayExceptionMessage(result);
			else
				sendCommand("zh");
			deleteSimpleData("J2");
		}
		updateButtons(result);
		updateHelpers();
		refreshScreen();
	}

	/**
	 * iNewItem must exist before the helpers and buttons are evaluated. LB is created here if it
	 * is absent, and J1 is preset to AUTO when the property asks for it.
	 */
	protected void startState() {
		iNewItem = new NewItemImpl(stack);
		if (!isListPresent("LB"))
			createList("LB");
		if (Clib.strEqual(getProperty("PROP_ITEMMAIL_USEAUTOID_NS"), "Y"))
			setSimpleData("J1", "AUTO");
		addHelpers();
		addButtons();
		drawScreen(new BookMailScreen(), true);
	}

	public void remapWindow() {
		StateObject so = getReturnedFromState();
		String savedNQ = null;
		String savedWh = null;
		if (so instanceof LookupItemHelper) {
			if (Clib.strEqual(getSimpleData("wh"), "Y")) {
				updateButtons(getItemInfo());
				updateHelpers();
			}
		} else if (so instanceof ChangeItemBarcodeState) {
			// NQ and wh are read from the helper's data before popStack restores the saved data,
			// then re-applied, so a changed barcode survives the pop.
			savedNQ = getSimpleData("NQ");
			savedWh = getSimpleData("wh");
			popStack();
			setSimpleData("NQ", savedNQ);
			setSimpleData("wh", savedWh);
			if (selectedEntry != null) {
				if (Clib.strEqual(getSimpleData("wh"), "Y")) {
					setEntryData(selectedEntry, "NQ", getSimpleData("NQ"));
				}
				clearSimpleData(listDatacodes);
				selectedEntry = null;
				setSelectedIndex("LB", -1);
			} else if (Clib.strEqual(getSimpleData("wh"), "Y")) {
				updateButtons(getItemInfo());
				updateHelpers();
			}
		} else if (so instanceof LookupShippingPackageHelperState) {
			// Item fields are cleared so the buttons reflect only the package the lookup returned.
			clearSimpleData("NQ");
			clearSimpleData("IQ");
			updateButtons(0);
			updateHelpers();
		}

		super.remapWindow();
	}

	/**
	 * Returns 0, 21187 when DW found a package, 21189 when HL comes back empty or 4M is not Y, or
	 * the code of a failed command. NQ is cleared during the package commands and restored before
	 * returning.
	 */
	int getItemInfo() {
		boolean getInfo = true;
		boolean sendDW = false;
		boolean sendFP = false;
		int result = 0;
		String savedJ3 = null;
		int dialog = 0;
		clearSimpleData("HL");
		clearSimpleData("Uk");
		String savedUO = null;
		String[] buttonStrings = { " $<yes:u> ", "$<no:u>" };
		savedUO = getSimpleData("UO");
		result = sendCommand("hD");
		if (result != 0) {
			displayExceptionMessage(result);
		} else {
			String userid = getSimpleData("HL");
			if (userid == null || userid.equals("") || !Clib.strEqual(getSimpleData("4M"), "Y")) {
				result = 21189;
				displayExceptionMessage(result);
			} else {
				// UO is set to the id read from HL before zh and zA, and set again after zA so
				// that later steps compare against that id.
				setSimpleData("UO", userid);
				int patresult = sendCommand("zh");
				if (patresult != 0)
					displayExceptionMessage(patresult);
				result = sendCommand("zA");
				if (result != 0)
					displayExceptionMessage(result);
				setSimpleData("UO", userid);
			}
		}
		if (result == 0) {
			iNewItem.setCurrentAPIItem();
			String savedJ1 = getSimpleData("J1");
			savedJ3 = getSimpleData("J3");
			// When J1 matches the J1 of LB's first entry, that package is treated as already
			// loaded and DW is skipped.
			if (isListPresent("LB") && Clib.strEqual(savedJ1, getEntryData(getListEntry("LB", 0), "J1")))
				getInfo = false;
			// A J2 other than 1 blanks savedUO, so the user-changed branches below run whenever UO
			// is non-empty.
			if (!missingRequiredSimpleData("J2") && !Clib.strEqual(getSimpleData("J2"), Integer.toString(SHIPPING_PACKAGE_STATUS_IN_PROCESS)))
				savedUO = "";

			String savedNQ = getSimpleData("NQ");
			clearSimpleData("NQ");
			if (getInfo && !Clib.strEqual(getSimpleData("J1"), "AUTO")) {
				deleteSimpleData("J2");
				result = sendCommand("DW");
				if (result == 0)
					sendDW = true;
			}
			if (!Clib.strEqual(getSimpleData("UO"), savedUO)) {
				// fP is sent only when DW was skipped or failed.
				if (!sendDW || !getInfo) {
					setSimpleData("J2", Integer.toString(SHIPPING_PACKAGE_STATUS_IN_PROCESS));
					result = sendCommand("fP");
					if (result == 0)
						sendFP = true;
				}
			}
			// When a command returns an ls list, J1 is loaded from its first entry and DW is sent
			// with UO cleared.
			if (sendDW || sendFP) {
				if (isListPresent("ls")) {
					setSimpleData("J1", getEntryData(getListEntry("ls", 0), "J1"));
					clearSimpleData("UO");
					result = sendCommand("DW");
					if (result != 0)
						displayExceptionMessage(result);
					removeList("ls");
				}
				if (sendDW) {
					dialog = 0;
					// 21187 is returned even after a successful DW; updateButtons then enables
					// ship but not confirm.
					result = 21187;
					if (isSimpleDataPresent("J2")) {
						int status = Integer.parseInt(getSimpleData("J2"));
						// any status beyond in process / packed
						if ((status & ~3) > 0) {
							clearSimpleData("J4");
							removeList("LB");
						}
					}
				} else if (result == 0) {
					// Answer index 0 is yes and 1 is no.
					dialog = displayComplexMessageDialog("$<shipping_package> $<already_exists>", new BasicShipInfoScreen("$(" + 21186 + ")"), buttonStrings);
				}
			} else {
				if (!Clib.strEqual(getSimpleData("UO"), savedUO)) {
					if (!Clib.strEqual(getSimpleData("J1"), "AUTO"))
						clearSimpleData("J1");
					clearSimpleData("J3");
					removeList("LB");
				}
			}
			deleteSimpleData("J2");
			// 21172 is mapped to 0 so callers treat it as success.
			if (result == 21172)
				result = 0;
			// On no, a package that was already loaded has its J1 and J3 cleared, while a new
			// lookup gets the J1 and J3 restored that were saved before the commands. LB is
			// removed in both cases.
			if (dialog == 1) {
				if (!getInfo) {
					clearSimpleData("J1");
					clearSimpleData("J3");
				} else {
					setSimpleData("J1", savedJ1);
					setSimpleData("J3", savedJ3);
				}
				removeList("LB");
			}
			setSimpleData("NQ", savedNQ);
		}
		return result;
	}

	/**
	 * Codes 218 and 230 open a user-status dialog and count as overridden when wh is Y. Any other
	 * code opens an item override dialog that counts unless it was cancelled, and that dialog may
	 * cancel a hold first.
	 */
	private boolean callOverrideState(int result) {
		boolean overridden = false;
		if (result == 218 || result == 230) {
			startChildDialog(new UserStatusState(51), false);
			if (Clib.strEqual(getSimpleData("wh"), "Y"))
				overridden = true;
		} else {
			ItemOverrideState itemoverridestate = new ItemOverrideState(result, 51);
			startChildDialog(itemoverridestate, false);
			if (!itemoverridestate.isOverrideCancelled()) {
				if (itemoverridestate.isOverrideAndCancelHold()) {
					cancelHold();
				}
				overridden = true;
			}
		}
		return overridden;
	}


	/**
	 * Only results above zero are reported, using the MA text when present and otherwise the
	 * code's message.
	 */
	protected void cancelHold() {
		setSimpleData("UO", getSimpleData("HL"));
		this.deleteSimpleData("HH");
		setSimpleData("us", "N");
		int i = sendCommand("zL");
		if (i > 0) {
			if (isSimpleDataPresent("MA"))
				displayErrorMessage(getSimpleData("MA"));
			else
				displayExceptionMessage(i);
		}
	}


}
