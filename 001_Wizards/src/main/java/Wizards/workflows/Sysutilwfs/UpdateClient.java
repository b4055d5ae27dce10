/*
 * Schedules a staff client update by loading the "updateclient" setting from the server, or
 * building a blank one, and then sending it through a fixed chain of commands. When the system
 * setting update_wf_by_libr is "Y", the user builds a temporary list of library rows with screen
 * buttons. OK then sends one schedule per row and stops at the first failure. The updateByLibrary
 * flag set in startState decides which path scheduleForUpdate takes.
 */
package Wizards.workflows.Sysutilwfs;

import Screens.workflows.Sysutilwfs.UpdateClientScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.graphics.VelsanixTextField;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.verifylist.VerifyList;
import com.velsanix.platform.verifylist.VerifyListCache;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.TableRowAction;

/**
 * This wizard schedules an update of the staff client, per library when enabled.
 * @see Screens.workflows.Sysutilwfs.UpdateClientScreen
 */
public class UpdateClient extends BasicWizard {
	/**
	 * Names the temporary list of library rows, which is recreated empty after every successful
	 * schedule.
	 */
	public static final String TEMP_LIST = "ll";

	/**
	 * Set on each startState; scheduleForUpdate uses it to choose between looping over TEMP_LIST
	 * and sending a single schedule.
	 */
	private boolean updateByLibrary = false;

	/**
	 * The create the object that represents the wizard state.
	 */
	protected StateObject wizardStart() {
		return new UpdateClientState();
	}

	//
	// Inner Class
	//
	class UpdateClientState extends StateObject {
		public UpdateClientState() {
			super();
		}

		/**
		 * Initializes the wizard state.
		 */
		protected void startState() {
			// Only the exact value "Y" turns per-library updates on; any other value, including an
			// empty one, leaves them off.
			updateByLibrary = Clib.strEqual(ConfigLib.getSystem("update_wf_by_libr"), "Y");
			DataList screenData = getReportSetting();
		
			if (updateByLibrary)
				setEntryData(screenData, "p2", "Y");
			else
				setEntryData(screenData, "p2", "N");
		
			// p0 is overwritten with the client name, whether the entry came from the server or
			// was built blank.
			setEntryData(screenData, "p0", Subroutine.getClientName());

			addButtons();
			createList(TEMP_LIST);
			drawScreen(new UpdateClientScreen(screenData), true);
			// Screen button 2 removes the selected row, so it stays disabled until a row is
			// selected.
			setScreenButtonEditable(2, false); // disable until we have selected a library
		}

		private DataList getReportSetting() {
			DataList setting;
			setSimpleData("oc", "$<update_staff_client:u>");
			setSimpleData("ob", "updateclient");
			setSimpleData("ox", "Y");

			// A nonzero gl status gives a blank lD entry with the same four keys, so the screen
			// and scheduleForUpdate can use entry 0 on either path.
			if (sendCommand("gl") != 0) {
				// make an empty one
				createList("lD");
				setting = createListEntry("lD", LAST);
				setEntryData(setting, "p0", "");
				setEntryData(setting, "p1", "N");
				setEntryData(setting, "p2", "N");
				setEntryData(setting, "p3", "");
			}
			else {
				setting = getListEntry("lD", 0); // use the one from the server
			}
			return setting;
		}

		private void addButtons() {
			addNextStep(10003, "$<nsbutton_ok:u>");
			addNextStep(10009, "$<nsbutton_close:u>");
			setDefaultButton(10003);
			setDismissButton(10009);
		}

		/**
		 * The user_action event handler which identifies the action associated
		 * with the event and safely calls the event handler.
		 */
		protected void handleUserAction(ActionObject action) {
			switch (getActionType(action)) {
				case ActionObject.ACTION_NEXT_STEP_BUTTON:
					handleNextStepButtons(action);
					break;

				case ActionObject.ACTION_SCREEN_BUTTON:
					handleScreenButtons(action);
					break;
									
				case ActionObject.ACTION_TABLE_ROW:
					handleTableRowAction(action);
					break;
			}
		}

		private void handleNextStepButtons(ActionObject action) {
			switch (getNextStepActionId(action)) {
				case 10003:
					fetchScreenData();
					scheduleForUpdate();
					break;
	
				case 10009:
					close();					
					break;
			}
		}

		private void handleScreenButtons(ActionObject action) {
			// The library verify list is fetched on every screen button press but used only by
			// button 1, which resolves p3's comma-separated values into display text.
			VerifyList libs = VerifyListCache.get(new StackSpace(stack), "*LIBR");
			DataList row;
			String rawLibs;
			fetchScreenData();

			switch (getScreenButtonActionId(action)) {
				case 1:
					String displayLibs;
					rawLibs = getSimpleData("p3");
					displayLibs = VelsanixTextField.resolveInternalStringList(libs, rawLibs, ",", ",");
					
					// Each add appends a row with display text in p0 and the raw p3 and oe values
					// for sending; clearing the fields lets the next library start from empty
					// input.
					row = createListEntry(TEMP_LIST, LAST);
					setEntryData(row, "p0", displayLibs); // for display
					setEntryData(row, "p3", getSimpleData("p3")); // for saving
					setEntryData(row, "oe", getSimpleData("oe"));  // for saving
					clearSimpleData("p3");
					clearSimpleData("oe");
					break;

				case 2:
					remove( );
					break;
			}

			refreshScreen();
			// After any screen button the remove button is disabled again, so a new row selection
			// is needed before the next removal.
			setScreenButtonEditable(2, false);
		}

		private void remove( )
		{
			// Removes the row at the current selection index of TEMP_LIST.
			removeEntry(TEMP_LIST, getSelectedIndex(TEMP_LIST));

		}

		private void handleTableRowAction(ActionObject action)
		{
			switch (getTableRowActionId(action))
			{
				// Selecting a row enables the remove button. Double-clicking a row removes the selected row
				// directly.
				case TableRowAction.TABLE_ROW_ACTION_SELECT:
					setScreenButtonEditable(2, true);
					break;

				case TableRowAction.TABLE_ROW_ACTION_DOUBLE_CLICKED:
					// Screen data is fetched first, as in handleScreenButtons, before the selected
					// row is removed.
					fetchScreenData( );
					remove( );
					refreshScreen();
					setScreenButtonEditable(2, false);
					break;
			}
		}

		private void scheduleForUpdate() {
			DataList settingEntry;

			int callStatus = 0;

			int selectedIndex = 0;
			String[] data = {"p0", "p1", "p2", "p3"};

			if (updateByLibrary) {
				// schedule each library row of the temporary list
				settingEntry = getListEntry("lD", 0);
				while ((callStatus == 0) && (selectedIndex < getListSize(TEMP_LIST))) {
					DataList libraryList = getListEntry(TEMP_LIST, selectedIndex);

					setEntryData(settingEntry, "p3", getEntryData(libraryList, "p3"));
					setEntryDataEdited(settingEntry, data);
					setSimpleData("oe", getEntryData(libraryList, "oe"));

					callStatus = scheduleSingle();
					selectedIndex++;
				}
			}
			else {
				callStatus = scheduleSingle();
			}

			// On failure the temporary list is left as it was, so the rows are still there; only
			// success clears it.
			if( callStatus != 0 ) {
				displayExceptionMessage( callStatus );
			}
			else          // else clean the data to prepare for next add
			{
				// removeList followed by createList leaves an empty list under the same name for
				// the next batch.
				removeList(TEMP_LIST); // clears the list and saves memory
				createList(TEMP_LIST);
				refreshScreen();
				setScreenButtonEditable(2, false);
			}
		}

		private int scheduleSingle() {
			int callStatus = 0;
			clearSimpleData("oa");

			setSimpleData("o6", "Y");
			// The three sends run in a fixed order: go with lH, go with lD, then ge with od set to
			// "o". Each runs only if the previous one returned 0, and the first nonzero status is
			// returned.
			callStatus = sendListCommand("go", "lH", true);

			if (callStatus == 0) {
				callStatus = sendListCommand("go", "lD", true);
			}

			if (callStatus == 0) {
				setSimpleData("od", "o");
				callStatus = sendCommand("ge");
			}
			return callStatus;
		}
		
	}
}
