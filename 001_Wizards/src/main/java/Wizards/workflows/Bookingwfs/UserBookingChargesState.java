/*
 * Lets the operator enter a user id, or an alternate id, and load that user's booking charges into
 * list "LK" with the "CJ" command. Edited rows are then saved one at a time with the "iw" command,
 * and a completion dialog is shown. The field user stays null until a load succeeds. updateButtons
 * reads it to enable the buttons, and the next-step handler reads it to choose between saving
 * edits and loading again. selectedIndex tracks the chosen row, which is passed to CurrentUtils
 * and restored in remapWindow after a child state returns.
 */
package Wizards.workflows.Bookingwfs;

import Screens.workflows.Bookingwfs.UserBookingChargesScreen;

import Wizards.workflows.Circwfs.DisplayUserState;
import Wizards.workflows.Circwfs.LookupUserHelperState;
import Wizards.workflows.Circwfs.NewUserImpl;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.WindowActionObject;
import com.velsanix.platform.wizard.TableRowAction;

import java.util.ArrayList;

public class UserBookingChargesState extends StateObject {

	// helper ids
	public static final int LOOKUP_USER_HELPER = 1;
	public static final int DISPLAY_USER_HELPER = 2;

	protected static final String DATE_NEVER = "($<never>)";

	/**
	 * For each edited row, these codes are cleared from simple data and then copied from the row
	 * before "iw" is sent.
	 */
	private static String[] editChargeDatacodes = { "NQ", "CH", "bw", "CF", "CQ" };

	/**
	 * Holds the entered id value after a successful "CJ" load. clearScreenData sets it back to
	 * null, and getBookingCharges calls clearScreenData before each load.
	 */
	private String user = null;
	private NewUserImpl iNewUser;

	private CurrentUtils current;
	private int selectedIndex = 0;

	protected void startState() {
		// Created before the helpers run, because every LookupUserHelperState started by this
		// state is given this object.
		iNewUser = new NewUserImpl(stack);
		current = new CurrentUtils(stack);

		addHelpers();
		addButtons();
		drawScreen(new UserBookingChargesScreen(), true);
		focusSimpleDataField(getUserDataCode());

		if (Clib.strEqual(getProperty("PROP_USERBOOKINGCHARGES_LOOKUP_FIRST"), "Y")) {
			startActionHelper(new LookupUserHelperState(52, iNewUser));
		}
	}

	/**
	 * Returns "UO" unless system setting useuserid_global is "N" and usealtidkey_global is "Y".
	 * For example, with "N" and "Y" the result is "Uk", while "Y" and "Y" still gives "UO".
	 */
	private String getUserDataCode() {
		String dataCode = "UO";

		if (Clib.strEqual(ConfigLib.getSystem("useuserid_global"), "N")
		&& Clib.strEqual(ConfigLib.getSystem("usealtidkey_global"), "Y")) {
			dataCode = "Uk";
		}

		return dataCode;
	}

	/**
	 * Populate helper list.
	 */
	protected void addHelpers() {
		if (Clib.strEqual(getProperty("PROP_USERBOOKINGCHARGES_USERLOOKUP_H"), "Y")) {
			addActionHelper(LOOKUP_USER_HELPER, "1lookusr", "$<circ_all_wfs3_balloon>");
		}

		if (Clib.strEqual(getProperty("PROP_USERBOOKINGCHARGES_USERDISP_H"), "Y")) {
			addActionHelper(DISPLAY_USER_HELPER, "1usrdsp", "$<circ_all_wfs1_balloon>");
		}

		updateHelpers();
	}

	/**
	 * Enables the display user helper only when a user id is present.
	 */
	protected void updateHelpers() {
		if (!missingRequiredSimpleData("UO")) {
			setHelperEditable(DISPLAY_USER_HELPER, true);
		} else {
			setHelperEditable(DISPLAY_USER_HELPER, false);
		}
	}

	/**
	 * Populate buttons.
	 */
	protected void addButtons() {
		addNextStep(10014, "$<get_user_information_button>");
		addNextStep(10003, "$<modify_booking_due_dates_button>");
		addNextStep(10015, "$<modify_another_booking_due_dates_button>");
		addNextStep(10009, "$<nsbutton_close:u>");
		setDismissButton(10009);
		updateButtons();
	}

	/**
	 * Enables the buttons and sets the default button depending on whether a user has been loaded.
	 */
	protected void updateButtons() {
		// Before a load, only 10014 is enabled and it is the default button. After a load, 10003
		// and 10015 are enabled and 10003 becomes the default.
		boolean z = user != null;
		setNextStepEditable(10014, !z);
		setNextStepEditable(10003, z);
		setNextStepEditable(10015, z);
		setDefaultButton(z ? 10003 : 10014);
	}

	/**
	 * Sends the CJ command with type "3" to load the user's booking charges.
	 *
	 * @return true when the command succeeded
	 */
	private boolean getBookingCharges() {
		// Passing true keeps the entered id but drops the old list and resets user and
		// selectedIndex, so user is still null if the command fails.
		clearScreenData(true);

		setSimpleData("bv", "3");
		setSimpleData("S6", "Y");

		int rc = sendCommand("CJ");
		if (rc != 0) {
			switch (rc) {
				// For return codes 302 and 308, a no-bookings message is placed in "MA", so
				// handleStandardError shows it instead of the generic message for the code.
				case 302:
				case 308:
					setSimpleData("MA", "$<no_bookings_found_msg>");
					break;
			}
			// Any failure removes the entered id from simple data.
			deleteSimpleData(getUserDataCode());
			handleStandardError(rc);
		} else {
			// get returned list containing user's bookings
			user = getSimpleData(getUserDataCode());
			if (!isListEmpty("LK")) {
				current.setCurrentInfo(getListEntry("LK", selectedIndex),
					3);
			}
		}
		updateHelpers();
		updateButtons();
		return rc == 0;
	}

	/**
	 * Set error message based on command return code.
	 *
	 * @param rc command return code
	 */
	private void handleStandardError(int rc) {
		// A message already returned in "MA" takes priority over the generic exception text for
		// the return code.
		if (isSimpleDataPresent("MA")) {
			displayErrorMessage(getSimpleData("MA"));
		} else {
			displayExceptionMessage(rc);
		}
	}

	/**
	 * Clear simple data (except for user datacode) and the list.
	 *
	 * @param save -
	 *            true to keep the user datacode
	 */
	private void clearScreenData(boolean save) {
		// With save false, null is passed, so every simple data value is deleted, including the
		// id.
		deleteSimpleDataExcept((save ? getUserDataCode() : (String) null));
		removeList("LK");
		user = null;
		selectedIndex = 0;
		updateHelpers();
		updateButtons();
	}

	private void getCurrentAPIUSerID() {
		iNewUser.setCurrentAPIUser();
	}

	/**
	 * Main handler.
	 */
	public void handleUserAction(ActionObject action) {
		switch (getActionType(action)) {
			case ActionObject.ACTION_ACTION_HELPER:
				switch (getHelperActionId(action)) {
					case LOOKUP_USER_HELPER:
						startActionHelper(new LookupUserHelperState(52, iNewUser));
						break;
					case DISPLAY_USER_HELPER:
						startChildState(new DisplayUserState());
						break;
				}
				break;
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
				switch (getNextStepActionId(action)) {
					// Lookup user bookings.
					case 10014:
					case 10003:
						fetchScreenData();
						if (!missingRequiredSimpleData(getUserDataCode())) {
							// If user "A" is loaded and the field now holds "B", sameUser is false
							// and the charges for "B" are loaded, dropping edits made to "A"'s
							// list.
							boolean sameUser = (user == null) //
								|| Clib.strEqual(user, getSimpleData(getUserDataCode()));
							// if the list is present and no other user
							// has been entered, save the edits
							if ((isListPresent("LK")) && sameUser) {
								// handle editing...
								modifyBookingDueDates();
							} else {
								getBookingCharges();
								// this function doesn't look at edits;
								// it just updates the current list with
								// new data
							}
						} else {
							displayErrorMessage("$<enter_userid_or_altid>");
						}
						refreshScreen();
						break;
					case 10015:
						// Starts over for another user: the id, the list and user are all cleared
						// before focus returns to the id field.
						clearScreenData(false);
						refreshScreen();
						focusSimpleDataField(getUserDataCode());
						if (Clib.strEqual(getProperty("PROP_USERBOOKINGCHARGES_LOOKUP_FIRST"), "Y")) {
							startActionHelper(new LookupUserHelperState(52, iNewUser));
						}
						break;
					case 10009:
						close();
						break;
				}
				break;
			case ActionObject.ACTION_SCREEN_BUTTON:
				switch (getScreenButtonActionId(action)) {
					// Clears everything, then reloads charges and selects row 0 only when
					// current.getCurrentUser() returns true.
					case 507:
						clearScreenData(false);
						if (current.getCurrentUser()) {
							getBookingCharges();
							refreshScreen();
							setSelectedIndex("LK", 0);
						}
						break;
				}
				break;
			case ActionObject.ACTION_TABLE_ROW:
				switch (getTableRowActionId(action)) {
					case TableRowAction.TABLE_ROW_ACTION_SELECT:
						// Keeps selectedIndex in step with the table, so remapWindow can reselect
						// the same row later.
						selectedIndex = getSelectedIndex("LK");
						current.setCurrentInfo(getListEntry("LK", selectedIndex),
							3);
						break;
				}
				break;
			case ActionObject.ACTION_WINDOW:
				switch (getWindowActionId(action)) {
					case WindowActionObject.WINDOW_ACTION_ACTIVATED:
						refreshCurrent();
						break;
				}
				break;
		}

	}

	/**
	 * Walks every "LK" row and handles only non-null rows that report edited. For each row, the
	 * command's "MA" message is copied back into that row and the row's datacodes are reset. Rows
	 * where rc is not positive also take the "CF" value into "bp". The counts are then passed to
	 * the completion dialog.
	 */
	protected void modifyBookingDueDates() {
		DataList ld;
		int succeeded = 0;
		int failed = 0;
		int rc;

		for (int i = 0; i < getListSize("LK"); i++) {
			ld = getListEntry("LK", i);
			if (ld != null && ld.edited()) {
				// Clearing first means values left by the previous row's command are gone before
				// this row's values are copied in.
				deleteSimpleData(editChargeDatacodes);
				deleteSimpleData("MA");

				copyFromEntry(ld, editChargeDatacodes);

				rc = sendCommand("iw");

				if (rc > 0) {
					++succeeded;
					copyToEntry(ld, "MA");


				} else {
					++failed;
					copyToEntry(ld, "MA");
					setEntryData(ld, "bp", getSimpleData("CF"));


				}
				ld.resetDatacodes("_ALL");
			}
		}
		// report status of changes
		displayBkgChargesCompletionDialog(failed, succeeded);
	}

	/**
	 * Shows a three-button dialog titled with the wizard title followed by ": " and the translated
	 * completion word. Choice 1 presses 10015 to start over and choice 2 presses 10009 to close.
	 * Any other choice, including 0 for review, leaves the state as it is.
	 */
	private void displayBkgChargesCompletionDialog(int failedCount, int updatedCount) {
		StringBuffer buffer = new StringBuffer();
		ArrayList button = new ArrayList();
		button.add("$<review:u>");
		button.add("$<modify_another_booking_due_dates_btn>");
		button.add("$<close>");
		String[] dialog_button = new String[button.size()];

		for (int i = 0; i < button.size(); ++i) {
			dialog_button[i] = (String) button.get(i);
		}
		StringBuffer b = new StringBuffer(wizard.getWizardTitle());
		b.append(": ").append(Translation.translate("$<complete:u>"));

		buffer.append(failedCount);
		buffer.append((failedCount == 1 ? " $<booking_charge_updated>\n" : " $<booking_charges_updated>\n"));
		buffer.append(updatedCount);
		buffer.append((updatedCount == 1 ? " $<booking_charge_failed>\n" : " $<booking_charges_failed>\n"));

		int choice = displayCompletionDialog(b.toString(), buffer.toString(), dialog_button);

		switch (choice) {
			case 1:
				setNextStepPressed(10015);
				break;
			case 2:
				setNextStepPressed(10009);
				break;
		}
	}

	@Override
	public void remapWindow() {
		// Only a return from the lookup helper is handled here. A "wh" value of "N" clears the
		// screen, "Y" loads charges for the chosen user, and any other value changes nothing.
		if (getReturnedFromState() instanceof LookupUserHelperState) {
			if (Clib.strEqual(getSimpleData("wh"), "N")) {
				clearScreenData(false);
			} else if (Clib.strEqual(getSimpleData("wh"), "Y")) {
				getBookingCharges();
			}
		}
		super.remapWindow();
		// The selection is restored only after the superclass has remapped, and only when a list
		// exists.
		if (isListPresent("LK")) {
			setSelectedIndex("LK", selectedIndex);
		}
	}

}
