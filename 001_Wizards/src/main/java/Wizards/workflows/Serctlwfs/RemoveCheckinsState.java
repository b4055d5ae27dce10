package Wizards.workflows.Serctlwfs;

import Screens.workflows.Serctlwfs.SerctlHeaderBlock;

import Wizards.shared.SelectAllEntries;
import Wizards.shared.UnselectAllEntries;

import com.velsanix.platform.api.CheckBoxUnit;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.ReadVarlenFieldUnit;
import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.TransparencyActionObject;

/**
 * Subroutine for removing checkins.
 *
 */
public abstract class RemoveCheckinsState extends StateObject {
	
	/**
	 * A tab to control some settings based which workflow a program instance is called from.
	 */
	private int tab = -1;
	
	/**
	 * The title to display for the screen.
	 */
	protected String screenTitle = "";
	/**
	 * The title to display in the titlebar.
	 */
	protected String title = "";
	/**
	 * The name to display on the removal button.
	 */
	protected String buttonName = "";
	/**
	 * The question to display in a warning when the removal command returns a warning.
	 */
	protected String warning = "";
	/**
	 * Command Code to use for removal.
	 */
	protected String commandCode = "FQ";
	/**
	 * Data codes needed in order to perform removal.
	 */
	protected String[] removeDataCodes = {"GA", "t6", "t7", "Tz", "Tw"};
	
	/**
	 * Constructor.
	 * @param tab Sets the value of the tab variable used for some settings depending from which chain the subroutine is called from.
	 */
	public RemoveCheckinsState(int tab) {
		super();
		this.tab = tab;
	}

	/**
	 * Initial method called by process().
	 * Set up the screen title, add buttons and open the screen.
	 */
	protected void startState() {
		// The title is set before the buttons are added and the screen is drawn, so the first
		// display already shows it.
		setScreenTitle(screenTitle);
		addButtons();
		// When this property is "ALL", the checkbox "wd" and every row of "LQ" start selected
		// before the screen first opens.
		String viewAll = getProperty("PROP_CONTROLEDIT_RMVCHKIN_RBD");
		if (Clib.strEqual(viewAll, "ALL")) {
			setSimpleData("wd", "Y");
			markListEntries("LQ", new SelectAllEntries());
		}
		drawScreen(new RemoveCheckinsScreen(), true);
	}

	/**
	 * Adds the buttons to the screen.
	 */
	protected void addButtons() {
		addNextStep(10003, buttonName);
		addNextStep(10009, "$<nsbutton_close:u>");
	}

	/**
	 * Handles user actions.
	 * Screen is refreshed and data from transparencyActions is fetched.
	 *
	 * @param action The type of action.
	 */
	protected void handleUserAction(ActionObject action) {
		switch (getActionType(action)) {
			// Screen data is fetched first so that "wd" holds the checkbox state just clicked.
			// Only a change to "wd" selects or clears the whole list; other sources only fetch.
			case ActionObject.ACTION_TRANSPARENT:
				fetchScreenData();
				String source = "";
				if (action instanceof TransparencyActionObject) {
					TransparencyActionObject transparencyAction =
							(TransparencyActionObject) action;
					source = transparencyAction.getActionDatacode();
				}
				if (Clib.strEqual(source, "wd")) {
					if (Clib.strEqual(getSimpleData("wd"), "Y")) {
						markListEntries("LQ", new SelectAllEntries());
					} else {
						markListEntries("LQ", new UnselectAllEntries());
					}
					refreshScreen();
				}
				break;
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
				switch (getNextStepActionId(action)) {
					case 10003:
						// This returns false only when no row was selected, so the screen stays
						// open. It returns true even if every deletion failed.
						if (removeCheckins()) {
							close();
						} else {
							refreshScreen();
						}
						break;
					case 10009:
						close();
						break;
				}
		}
	}

	/**
	 * returns true if the NUMERATION option is selected in HTML setups
	 * it's always numeration in templates
	 * @return True if only numeration
	 */
	private boolean isNumeration() {
		if (Clib.strEqual(getSimpleData("Tv"), "NUMERATION")) {
			return true;
		}
		return false;
	}

	/**
	 * Adds the current issue to the list of removed issues.
	 */
	protected void addRemovedToTheList() {
		if (!(isListPresent("LS"))) {
			createList("LS");
		}
		// Entries are inserted at FIRST, so "LS" lists removals in reverse processing order. Tz
		// and Tw come from simple data, so this must run right after deleteSingleCheckin has
		// copied the current entry's codes.
		DataList entry = createListEntry("LS", FIRST);
		copyToEntry(entry, "Tz");
		copyToEntry(entry, "Tw");
	}

	/**
	 * Loops through the list and checks whether an expected checkin is marked, and if so, delete it.
	 *
	 * @return True if any entry was selected, otherwise false.
	 */
	protected boolean removeCheckins() {
		// Each row whose "wa" is "Y" is attempted. A result of zero or below counts as removed;
		// any positive code, including a warning the user cancelled, leaves the row out of "LS".
		int selected = 0;
		int removed = 0;
		int result = 0;
		DataList entry;
		int listSize = getListSize("LQ");
		for (int i = 0; i < listSize; i++) {
			entry = getListEntry("LQ", i);
			if (Clib.strEqual(getEntryData(entry, "wa"), "Y")) {
				selected++;
				result = deleteSingleCheckin(entry);
				if (result <= 0) {
					removed++;
					addRemovedToTheList();
				}
			}
		}
		// Once anything was selected, the completion dialog opens even if nothing was removed; an
		// empty "LS" then shows the no-issues message.
		if (selected == 0) {
			displayErrorMessage("$<please_select>");
			return false;
		}
		removeCheckinsComplete();
		return true;
	}

	/**
	 * Displays a complex message dialog containing a screen with the list of removed checkins.
	 */
	protected void removeCheckinsComplete() {
		String[] buttons = {"$<nsbutton_ok:u>"};
		displayComplexMessageDialog(title, new RemoveCheckinsCompleteScreen(), buttons);
	}

	/**
	 * Attempts to delete a checkin.
	 * If the command returns a warning, the user is asked whether to remove it anyway.
	 *
	 * @param entry Checkin object.
	 * @return Returns checkin result.
	 */
	protected int deleteSingleCheckin(DataList entry) {
		int result;
		// The codes and "MA" are cleared first so a field missing from this entry cannot carry the
		// previous entry's value or message into the command.
		deleteSimpleData(removeDataCodes);
		deleteSimpleData("MA");
		copyFromEntry(entry, removeDataCodes);
		setSimpleData("wa", "Y");
		setSimpleData("GE", "1");
		int receiptSelection = -1;
		// The command is resent only while it returns 21198 and the user picks the first button.
		// Example: the first send returns 21198 and Remove is pressed, so T1 and "MA" are deleted
		// and the command is sent again. Cancel returns 21198 to the caller.
		do {
			result = sendCommand(commandCode);
			if (result == 21198) {
				// "a3" is the question DeleteIssueWarning shows below the command's "MA" message.
				setSimpleData("a3", warning);
				receiptSelection = displayWarningMessage();
				if (receiptSelection == 0) {
					deleteSimpleData("T1");
					deleteSimpleData("MA");
				}
			}
		} while (result == 21198 && receiptSelection == 0);
		return result;
	}

	/**
	 * Displays a warning dialog.
	 * Checkin can be removed anyway or removal can be canceled.
	 *
	 * @return Returns button item that was selected in the dialog.
	 */
	private int displayWarningMessage() {
		// Button order matters: index 0 (Remove) is the only choice deleteSingleCheckin treats as
		// confirmation.
		String[] buttons = {"$<nsbutton_remove:u>", "$<nsbutton_cancel:u>"};
		return displayComplexMessageDialog("$<warning_cs>",
				new DeleteIssueWarning(), buttons);
	}

	/**
	 * Extends BasicScreen for displaying the checkins complete screen.
	 *
	 *
	 */
	public class RemoveCheckinsCompleteScreen extends BasicScreen {

		/**
		 * Constructor.
		 */
		public RemoveCheckinsCompleteScreen() {
			super(false, false);
		}

		/**
		 * Opens the screen and fills it with data.
		 */
		protected void drawScreen() {
			LabelFieldUnit labelField;
			if (isListEmpty("LS")) {
				labelField = createLabelField("$<no_issues_were_removed>");
				labelField.setAnchor(LEFT);
				addLabelField(labelField);
			} else {
				// Tab 4 uses the claims heading and tab 7 the issues heading. Tab 14 also shows
				// "a1" and "a2". Any other tab gets no heading.
				switch (tab) {
					case 4:
						labelField =
								createLabelField("$<the_following_claims_were_removed:3>");
						labelField.setAnchor(LEFT);
						addLabelField(labelField);
						newline();
						break;
					case 7:
						labelField =
								createLabelField("$<the_following_issues_were_removed:3>");
						labelField.setAnchor(LEFT);
						addLabelField(labelField);
						newline();
						break;
					case 14:
						String text1 =
								"$<the_following_issues_were_unreceived>";
						if (state instanceof DeleteReceivedIssuesState) {
							text1 = "$<the_following_issues_were_removed:3>";
						}
						labelField = createLabelField(text1);
						labelField.setAnchor(LEFT);
						addLabelField(labelField);
						newline();
						ReadVarlenFieldUnit reason1 = createReadVarlenField(50, 2000);
						setDatacodeReadVarlenField(reason1, "a1");
						addReadVarlenField(reason1);
						newline();
						ReadVarlenFieldUnit reason2 = createReadVarlenField(50, 2000);
						setDatacodeReadVarlenField(reason2, "a2");
						addReadVarlenField(reason2);
						newline();
						break;
				}
				int listSize = getListSize("LS");
				DataList listElement;
				for (int i = 0; i < listSize; i++) {
					listElement = getListEntry("LS", i);
					// Display rule: in numeration mode only the enumeration is shown. Otherwise,
					// when Tz equals Tw, only chronology is filled so the same text is not shown
					// twice.
					if (isNumeration()) {
						setEntryData(listElement, "zY", getEntryData(listElement, "Tz"));
					} else {
						if (!Clib.strEqual(getEntryData(listElement, "Tz"),
								getEntryData(listElement, "Tw"))) {
							setEntryData(listElement, "zY", getEntryData(listElement, "Tz"));
							setEntryData(listElement, "zv", getEntryData(listElement, "Tw"));
						} else {
							setEntryData(listElement, "zv", getEntryData(listElement, "Tw"));
						}
					}
				}
				TableUnit tableUnit = createTable("LS", 0);
				addColumnTable(tableUnit, "zY", "$<enumeration>", 0, false);
				addColumnTable(tableUnit, "zv", "$<chronology>", 0, false);
				addTable(tableUnit);
			}
		}
	}

	/**
	 * Extends BasicScreen for displaying the checkins screen.
	 *
	 *
	 */
   public class RemoveCheckinsScreen extends BasicScreen {

		   /**
		    * Constructor.
		    */
		   public RemoveCheckinsScreen() {
				  super(false, false);
			}

		   /**
		    * Opens the screen and fills it with data.
		    */
		   protected void drawScreen() {
					  String locationLabel = null;
					  String dateLabel = null;
					  String columnName = null;
					  // The tab picks the select-all label and the date column; 4 is claims, 7
					  // predictions and 14 received issues.
					  switch (tab) {
							 case 4:
									locationLabel = "$<remove_all_claims>";
									dateLabel = "$<date_claimed>";
									columnName = "GB";
									break;
							 case 7:
									locationLabel = "$<remove_all_predictions>";
									dateLabel = "$<date_expected:u>";
									columnName = "TB";
									break;
							 case 14:
									locationLabel = "$<unreceive_all_issues>";
									if (state instanceof DeleteReceivedIssuesState) {
										   locationLabel = "$<delete_all_issues>";
										}
									dateLabel = "$<date_received:u>";
									columnName = "TO";
									break;
							}
					  SerctlHeaderBlock header = new SerctlHeaderBlock();
					  addScreenBlock(createScreenBlock(header));
					  newline();
					  GroupBoxUnit group =
								   createGroupBox(null, GROUPBOX_STYLE_PLATFORM);
					  group.setAnchor(LEFT);
					  addGroupBox(group);
					  // The checkbox is bound to "wd" and transparent, so toggling it reaches
					  // handleUserAction as a transparent action with source "wd".
					  CheckBoxUnit checkbox = createCheckBoxInGroupBox(group, "N");
					  setLabelCheckBox(checkbox, locationLabel);
					  setDatacodeCheckBox(checkbox, "wd");
					  setTransparentCheckBox(checkbox);
					  addCheckBox(checkbox);
					  newline();
					  // This must run before the table is built so "zY" and "zv" are filled for
					  // every row.
					  prepareListForDisplay();
					  TableUnit tableUnit = createTable("LQ", 0);
					  // This column holds the "wa" flag that removeCheckins reads as "Y".
					  addColumnTable(tableUnit, "wa", "$<selected:c>", 1, true);
					  addColumnTable(tableUnit, "zY", "$<enumeration>", 0, false);
					  addColumnTable(tableUnit, "zv", "$<chronology>", 0, false);
					  addColumnTable(tableUnit, columnName, dateLabel, 0, false);
					  addTable(tableUnit);
				}

		/**
		 * This uses the same enumeration and chronology rule as the completion screen, applied to
		 * "LQ".
		 */
		private void prepareListForDisplay() {
			DataList element;
			int listSize = getListSize("LQ");
			for (int i = 0; i < listSize; i++) {
				element = getListEntry("LQ", i);
				if (isNumeration()) {
					setEntryData(element, "zY", getEntryData(element, "Tz"));
				} else if (!Clib.strEqual(getEntryData(element, "Tz"),
						getEntryData(element, "Tw"))) {
					setEntryData(element, "zY", getEntryData(element, "Tz"));
					setEntryData(element, "zv", getEntryData(element, "Tw"));
				} else {
					setEntryData(element, "zv", getEntryData(element, "Tw"));
				}
			}
		}
	}

	/**
	 * Extends BasicScreen for a warning screen.
	 * @see com.velsanix.platform.screen.BasicScreen
	 */
	class DeleteIssueWarning extends BasicScreen {

		/**
		 * Opens the screen and fills it with data.
		 */
		public void drawScreen() {
			// This shows the current entry's Tz and Tw from simple data, the command's "MA"
			// message and the "a3" question.
			LabelFieldUnit labelField;
			GroupBoxUnit groupBox1 =
							 createGroupBox(null, GROUPBOX_STYLE_NONE);
			setExpandableGroupBox(groupBox1);
			addGroupBox(groupBox1);
			GroupBoxUnit groupBox2 =
									 createGroupBoxInGroupBox(groupBox1, null, GROUPBOX_STYLE_NONE);
			addGroupBox(groupBox2);
			labelField =
						createLabelFieldInGroupBox(groupBox2, "$<issue:3u>");
			addLabelField(labelField);
			labelField =
						createLabelFieldInGroupBox(groupBox2, "  ");
			addLabelField(labelField);
			labelField =
						createLabelFieldInGroupBox(groupBox2, getSimpleData("Tz"));
			addLabelField(labelField);
			labelField =
						createLabelFieldInGroupBox(groupBox2, "  ");
			addLabelField(labelField);
			labelField =
						createLabelFieldInGroupBox(groupBox2, getSimpleData("Tw"));
			addLabelField(labelField);
			newline();
			ReadVarlenFieldUnit field1 =
										createReadVarlenField(50, 500);
			setDatacodeReadVarlenField(field1, "MA");
			addReadVarlenField(field1);
			newline();
			ReadVarlenFieldUnit field2 =
			createReadVarlenField(50, 2000);
			setDatacodeReadVarlenField(field2, "a3");
			addReadVarlenField(field2);
			newline();
		 }
	}

}
