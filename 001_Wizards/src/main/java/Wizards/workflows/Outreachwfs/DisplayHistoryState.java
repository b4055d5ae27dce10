package Wizards.workflows.Outreachwfs;

import Screens.workflows.Outreachwfs.HistoryCompositeScreen;

/**
 * Class <code>DisplayHistoryState</code> displays an Outreach user's history.
 * Either a single user's History can be displayed, or multiple users can be displayed.
 */
public class DisplayHistoryState extends HistoryState {

/**
 * Constructor
 * 
 * This function sets the property settings.
 */
		public DisplayHistoryState() {
			
			screenTitle	= "$<lookup_user>";
			displayProperty = "PROP_ORCHHISTDISPLAY_DISPLAY_RBD";			// Display history for: One user or Search results
			indexProperty = "PROP_ORCHHISTDISPLAY_USER_LKUP_RBD";			// Index to use to access Outreach user: Name, Barcode, Lost card
			libraryProperty = "PROP_ORCHHISTDISPLAY_USER_LKUP_LIBR_D";	// default library profile to use on user lookup screen
			createOutreachUserProperty = "PROP_ORCHHISTDISPLAY_CREATE_OUTREACH";	// Do you want to be able to create an Outreach record?
			createHistoryProperty = "PROP_ORCHHISTDISPLAY_CREATE_HISTORY";	// Do you want to allow creation of history records?
			lostCardHelperProperty = "PROP_ORCHHISTDISPLAY_USER_LOST_CARD_H";	// Do you want to use lost patron helper data?
		}

/**
 * Starts this state.
 *
 * This function starts this state by performing basic initialization.  When called
 * from a parent state, the current user's history is shown directly; otherwise the
 * helpers and search preferences are set up and the data is cleared.
 */
		protected void startState() {

			currentScreen = new HistoryCompositeScreen ();
			// Clears any leftover "wb" entry so a new lookup starts empty.
			if (!missingRequiredSimpleData ("wb")) {
				clearSimpleData ("wb");
			}
			// Called before the branch because addButtons picks its own button set by whether a
			// parent state exists.
			addButtons ();

			// Opened from a parent state, the current user's history is shown at once and only
			// Close is offered.
			if (getParentState() != null) {
				if (sendEditUserPartA ()) {
					if (userHasHistory ()) {
						showFolders = true;
						showFolders ();
						updateScreenTitle ();
						drawScreen (currentScreen, true);
					} else {
						// A user with no history closes this state instead of showing an empty
						// screen.
						onClose ();
					}
				}
			} else {
				updateScreenTitle ();
				addHelpers ();
				setSearchPreferences ();
				clearRecordData (true);
				drawScreen (currentScreen, true);
				focusSimpleDataField ("wb");
			}
		}

/**
 * Adds the buttons for this state.
 *
 * This function adds the list of buttons that have been specified.
 */
		protected void addButtons() {

			removeNextStepButtons ();
			if (getParentState() != null) {
				addNextStep (10009, "$<nsbutton_close:u>");
				setDefaultButton (10009);
			} else {
				addNextStep (10003, "$<display_history>");
				addNextStep (10015, "$<display_another_users_history_button>");
				addNextStep (66, "$<return_to_list>");
				addNextStep (10009, "$<nsbutton_close:u>");
				// Display and Return start disabled; updateButtons enables them once the list or
				// history allows it.
				setNextStepEditable (10003, false);
				setNextStepEditable (66, false);
				setNextStepEditable (10015, true);
				setNextStepEditable (10009, true);
				setDismissButton (10009);
				setDefaultButton (50);
			}
		}

/**
 * Updates the buttons for this state.
 *
 * This enables and disables the buttons according to what is currently displayed.
 */
		protected void updateButtons() {

			// Each call resets Return, Display Another and Close before the per-screen rules
			// below.
			setNextStepEditable (66, false);
			setNextStepEditable (10015, true);
			setNextStepEditable (10009, true);
			setDismissButton (10009);

			if (currentScreen.getShowFolders()) {
				setNextStepEditable (10003, false);
				// With history shown, Return is enabled when "LA" has entries. With more than one
				// history, a selected one makes Return the default, otherwise Display becomes the
				// default.
				if (!isListEmpty ("LA")) {
					setNextStepEditable (66, true);
				}

				if (isListPresent ("LY")) {
					if (numOfHistories > 1) {
						if (selectedHistory != null)	{
							setNextStepEditable (66, true);
							setDefaultButton (66);
						} else {
							setNextStepEditable (10003, true);
							setDefaultButton (10003);
						}
					}
				} else {
					setDefaultButton (10015);
				}
			} else {
				// On the search screen, Display is usable only when "LA" has entries.
				if (!isListEmpty ("LA")) {
					setNextStepEditable (10003, true);
					setDefaultButton (10003);
				} else {
					setNextStepEditable (10003, false);
					setDefaultButton (50);
				}
			}
		}

/**
 * This function displays the selected User's record.
 * 
 * <p> If an outreach user's history is displayed, the screen title is changed to a more
 * specific title stating the outreach user's history is being displayed.
 *
 * @return true	The selected record was displayed.
 * @return false	The selected record was not displayed.
 * @see HistoryState#displaySelectedRecord
 */
		protected boolean displaySelectedRecord() {

			// The super result is ignored; displayingHistory alone decides the title change and
			// the return value.
			super.displaySelectedRecord();

			if (displayingHistory) {
				screenTitle = "$<display_history_information>";
			}

			return displayingHistory;
		}
}
