package Wizards.workflows.Bookingwfs;

import Screens.workflows.Bookingwfs.DeleteItemBookingScreen;

import Wizards.shared.SelectAllEntries;
import Wizards.shared.UnselectAllEntries;

import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.screen.VelsanixScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.ActionObject;

/**
 * Deletes the selected bookings of the currently displayed item
 * 
 */
public class DeleteItemBookingState extends ItemBookingState {

	/**
	 * Data that needs to be retained across the default command to get initial
	 * data and any posting to the server
	 */
	private static final String[] retainData = { "NQ", "IQ", "bx", "bv", "ya", "yb", "yc" };

	/**
	 * Utilities for this remove booking operation.
	 */
	private DeleteBookingUtils utils;

	/**
	 * Redefined version of startState() that also creates the booking
	 * removal utilities.
	 */
	protected void startState() {

		super.startState();
		// Built on this state's stack, so filter codes and list data are shared with the state.
		utils = new DeleteBookingUtils(stack);
	}

	protected void addButtons() {
		String label = "$<remove_itmbookings_btn>";

		// With no item ID, a job ID only changes the remove label. With an item ID, the display
		// bookings button is added and made the default.
		if (missingRequiredSimpleData("NQ")) {
			// booking removal by job ID
			if (missingRequiredSimpleData("bx") == false) {
				label = "$<remove_bookings_btn>";
			}
		} else {
			// item bookings removal with the search redone on request
			addNextStep(10014, "$<display_itmbookings_btn>");
			setDefaultButton(10014);
		}

		// remove all selected bookings
		addNextStep(1, label);

		// return to item search
		addNextStep(2, "$<return_to_lookup_btn>");

		// NEW LOOKUP
		addNextStep(3, "$<new_lookup_button>");

		// close wizard normally
		addNextStep(10009, "$<nsbutton_close:u>");
		setDismissButton(10009);
	}

	/**
	 * Adds the helper shown when an item ID is present.
	 * 
	 */
	protected void addHelpers() {

		// Helper 8 is shown only when an item ID is present.
		if (missingRequiredSimpleData("NQ") == false)
			addHelper(8, null);

	}

	protected void addFolders() {

		// Tabs are shown only for exactly one booking. Otherwise no tab is added and topTab is
		// reset to 0.
		removeFolders();

		if (getListSize("LK") == 1) {
			addFolder(4, BookingDef.tabIdToName.get(Integer.toString(4)));
			addFolder(5, BookingDef.tabIdToName.get(Integer.toString(5)));

			setTopTab(4);
		}

		else
			
			topTab = 0;
	}

	/**
	 * Loads the initial search values on the look up screen
	 * 
	 * @param s
	 *            SearchPreferences object containing search parameters
	 * @return SearchPreferences SearchPreferences object containing the updated
	 *         search parameters
	 */
	protected SearchPreferences getSearchDefaults(SearchPreferences s) {

		// if dialog is active load the values from item properties on the stack
		if (s != null) {
			s.setType(getProperty(DeleteItemBookingProperty.LOOKUP_ITEM_TYPE_D));
			s.setIndex(getProperty(DeleteItemBookingProperty.LOOKUP_ITEM_INDEX_D));
			s.setLibrary(getProperty(DeleteItemBookingProperty.LOOKUP_ITEM_LIBRARY_D));
		}

		return s;
	}

	/**
	 * Loads the screen elements (Text, ToolTip and Mnemonic) for the wizard
	 * main button
	 * 
	 * @param b
	 *            ButtonInfo object that contain the information about the
	 *            button that shows in the lookup screen
	 * @return shows new labels in lookup screen
	 */
	protected ButtonInfo getWizardButton(ButtonInfo b) {

		if (b != null) {
			b.setText("$<remove_booking>");
			b.setTooltip("");
			b.setMnemonics("");
		}
		return b;
	}

	/**
	 * Creates the wizard view and shows on the screen.
	 * 
	 */
	protected VelsanixScreen createScreen() {
		return new DeleteItemBookingScreen();
	}

	/**
	 * Select hit list entry to retrieve selected items information
	 * 
	 */
	protected void onWizardAction() {

		// check for a selected item list entry
		if (this.getSelectedHitlistEntry()) {

			// initialize screen message
			StringBuffer title = new StringBuffer("$<select_booking_to_remove:3> ");

			// Clear any old display data before displaying a new item.
			removeFolders(); // remove all tabs

			// remove main buttons
			removeNextStepButtons();

			// remove helper buttons
			removeHelperButtons();

			// bv records how the bookings were found: 2 for a job ID, 1 for bw, 0 for an item. If
			// neither bx nor bw is present, bv is left as it was. The value is parsed later as the
			// booking type.
			if (missingRequiredSimpleData("NQ")
					|| missingRequiredSimpleData("IQ")) {
				if (missingRequiredSimpleData("bx") == false) {
					setSimpleData("bv", "2");
					title.append(Translation.translate("$<jobID:3>  "));
					title.append(getSimpleData("bx"));
				}

				else if (missingRequiredSimpleData("bw") == false) {
					setSimpleData("bv", "1");
					title.append(Translation.translate("$<K15:3>  "));
					title.append(getSimpleData("bw"));
				}
			}

			else {
				// Property defaults and the deletion policy are loaded only for an item search.
				setDefaults();

				setSimpleData("bv", "0");
				setSimpleData("bv", "0");

				title.append(Translation.translate("$<itemID:3> "));
				title.append(getSimpleData("NQ"));
			}

			// format library booking filter data codes and validate
			int errorCode = utils.setSearchFilterDataCodes();

			// The query is sent only after the date filter validates. A range error skips the
			// query and focuses a date field.
			if (errorCode == 0) {
				// send the query command to the ILS
				errorCode = sendCommand("Fj");

				if (errorCode == 0) {
					// Get the data ready to display on the workspace.
					prepareDataForDisplay();

					// initialize screen
					setPanel(false);

					// set the title
					setScreenTitle(title.toString());
					drawScreenTitle();

					// display helpers
					addHelpers();

					// display buttons
					addButtons();

					// format bookings to be displayed
					utils.formatBookingListForDisplay();

					refreshScreen();
					// The previous list selection is restored after the refresh redraws the list.
					setSelectedIndex("LK", selectedIndex);

					int bookingType = Ulib.atoi(getSimpleData("bv"));

					// update the Current item with this bookings's information
					current.setCurrentInfo(getListEntry("LK", selectedIndex), bookingType);

					reset();

				} else {
					// remove all the data from the stack
					deleteSimpleDataExcept((String) null);

					handleStandardError(errorCode);
				}

			} else {
				handleFilterValidationError(errorCode);
			}

		}
	}

	/**
	 * This routine defines the action events that this state must handle that
	 * occur during the lifetime of this state.
	 * 
	 * @param a
	 *            User Action Object
	 */
	public void handleUserAction(ActionObject a) {

		int messageNumber = 0;

		switch (getActionType(a)) {

		case ActionObject.ACTION_NEXT_STEP_BUTTON:
			// Lookup and new lookup buttons, and any other id, go to the base state.
			switch (this.getNextStepActionId(a)) {

			case 10009:
				close();
				break;

			case 3:
			case 2:
			default:

				super.handleUserAction(a);
				break;

			case 1:

				// get data from screen to stack
				fetchScreenData();

				// the booking ID the bookings were found by (type 1), queried again below
				String bookingID = getSimpleData("bw");

				// call routine to remove bookings
				if (utils.removeBookings(this.container, getWizardTitle())) {

					// clear the current booking info.
					CurrentAPI.updateCurrentBooking(null, null, null, null, null, null, null, null);

					// refresh the screen if a message is present
					if ((missingRequiredSimpleData("MA") == false)
							|| (missingRequiredSimpleData("MN") == false))
						// refresh screen
						this.refreshScreen();

					// re-initialize Stack
					this.deleteSimpleDataExcept(retainData);
					if (Clib.strEqual(getSimpleData("bv"), "1"))
						setSimpleData("bw", bookingID);

					removeList("LK");

					// send the query command to the ILS to query the bookings again
					messageNumber = sendCommand("Fj");

					if (messageNumber == 0) {
						// prepare item booking info for display
						prepareDataForDisplay();

						// render the content on the items card
						utils.formatBookingListForDisplay();

						this.refreshScreen();

					} else if (messageNumber == 308) {

						if (missingRequiredSimpleData("NQ") == false)
							setNextStepPressed(2);

						else if (missingRequiredSimpleData("bx") == false)
							setNextStepPressed(3);
					}

					else {
						handleStandardError(messageNumber);
					}
				}

				// refresh the screen showing new list and still item
				// information
				else
					this.refreshScreen();
				break;

			case 10014: // Display bookings button

				// update data on the stack
				fetchScreenData();

				// re-initialize Stack
				this.deleteSimpleDataExcept(retainData);

				// format library booking filter data codes and validate
				messageNumber = utils.setSearchFilterDataCodes();

				if (messageNumber == 0) {
					// remove all the previous entries in list before
					// displaying the new records
					removeList("LK");

					// send the query command to the ILS
					messageNumber = sendCommand("Fj");

					if (messageNumber == 0) {
						// prepare booking data to be displayed
						prepareDataForDisplay();

						// refresh screen
						utils.formatBookingListForDisplay();

						this.refreshScreen();
					}

					else {

						// needed error data is already on the stack, so
						// modify error message in message number and
						// description.
						if (messageNumber == 308) {
							// A 308 from redisplay is reported as 17207. MA is set to its
							// reference, so that text is shown instead of the server's.
							messageNumber = 17207;
							setSimpleData("MA", "$(" + messageNumber + ")");
						}

						handleStandardError(messageNumber);
					}
				}

				else

					handleFilterValidationError(messageNumber);

				break;
			}

			break;

		// What to do with the 'select all' button
		case ActionObject.ACTION_TRANSPARENT:

			// Call the utility routine to handle this event.
			markListEntries("LK", (Clib.strEqual(getSimpleData("yd"), "Y")) ? new SelectAllEntries()
					: new UnselectAllEntries());

			// redraw the screen to show the new 'selected' state of
			// each booking
			refreshScreen();

			break;

		default:

			super.handleUserAction(a);
			break;
		}
	} // handleUserAction

	/**
	 * handles the filter validation errors
	 * 
	 * @param errorCode
	 *            Error code whose description needs to be translated
	 */
	private void handleFilterValidationError(int errorCode) {
		// display the message
		displayExceptionMessage(errorCode);

		// Codes 17994 and 18193 put the cursor on the end date field; every other code goes to the
		// start date field.
		if (errorCode == 17994 || errorCode == 18193)
			focusSimpleDataField("yc");

		else
			focusSimpleDataField("yb");
	}

	/**
	 * Sets the appropriate defaults in the data of the screen related to the
	 * deletion policy and displays appropriate values
	 * 
	 */
	private void setDefaults() {

		// set the deletion policy
		setSimpleData("yd", getProperty(DeleteItemBookingProperty.REMOVE_SELECTED_D));

		// Get the date range if any
		if (!missingRequiredSimpleData("NQ")
				&& !missingRequiredSimpleData("IQ")) {
			// The pickup library filter is set only for a multi-library configuration, and an
			// empty property means "ALL".
			if (ConfigLib.isConfiguredToOne("_CFG_MULTI")) {
				String librariesPickUp = getProperty(DeleteItemBookingProperty.PICKUP_LIBRARY_D);

				if (librariesPickUp != null && librariesPickUp.length() > 0)
					setSimpleData("ya", librariesPickUp);

				else
					setSimpleData("ya", "ALL");
			}

			// Start and end dates are copied even when the property is empty, so the filter can be
			// cleared.
			String beginDate = getProperty(DeleteItemBookingProperty.START_DATE_D);
			setSimpleData("yb", beginDate);

			String endDate = getProperty(DeleteItemBookingProperty.END_DATE_D);
			setSimpleData("yc", endDate);

		}
	}

	/**
	 * Copies the booking data from the list to the stack for display.
	 */
	private void prepareDataForDisplay() {

		int listSize = getListSize("LK");
		if (listSize > 0) {
			DataList booking = getListEntry("LK", 0);

			// IG is taken from the first booking only when the search was by item.
			if (!missingRequiredSimpleData("NQ")
					&& !missingRequiredSimpleData("IQ"))
				setSimpleData("IG", getEntryData(booking, "IG"));

			// Only a single booking is copied in full to the stack. yf joins IB and IA as "IB/IA",
			// so IB "X" and IA "Y" give "X/Y", and IB alone gives "X/".
			if (listSize == 1) {
				// initialize statements for string formatting
				StringBuffer statement = new StringBuffer();

				// copy the data of the first in the list to the stack
				copyFromEntry(booking, "_ALL");

				// format the display string from the IB and IA values
				if (missingRequiredSimpleData("IB") == false) {
					statement.append(getSimpleData("IB")).append("/");
				}

				if (missingRequiredSimpleData("IA") == false) {
					statement.append(getSimpleData("IA"));
				}

				setSimpleData("yf", statement.toString());
			}

		}
	}
}
