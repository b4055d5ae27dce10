/*
 * Runs a two-mode screen for removing a user's bookings: search mode picks the user, and list mode
 * shows that user's bookings in list "LK". onWizardAction and onCurrentAction both lead into
 * getDeleteBookingInfo. That method checks the filter codes through DeleteBookingUtils, sends
 * "Fj", leaves search mode and rebuilds the title, helpers and buttons for the list.
 * handleUserAction then routes the list-mode buttons: removal with a re-fetch, a fresh lookup with
 * new filters, return or new lookup through the superclass, and close. utils is built in
 * startState, so every path that uses it depends on startState having run first.
 */
package Wizards.workflows.Bookingwfs;

import Wizards.shared.SelectAllEntries;
import Wizards.shared.UnselectAllEntries;

import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.TableRowAction;

/**
 * The state class for Remove User Booking (Patron) workflow.
 */
public class DeleteUserBookingState extends UserBookingState {

	/**
	 * Built in startState and used for the filter codes, for formatting the "LK" list and for the
	 * removal itself.
	 */
	private DeleteBookingUtils utils;

	// simple data kept when the booking list is fetched again
	private final static String[] retainBeforeLookup = {"ya", "yb", "yc", "wa", "wb", "wy", "UM", "k0", "bv", "UO",
			"Uk"};

	public DeleteUserBookingState() {
		super(2);
	}

	@Override
	protected void startState() {
		super.startState();
		// A new DeleteBookingUtils is made on each start and bound to the stack field as it stands
		// after the superclass start.
		utils = new DeleteBookingUtils(stack);
	}

	@Override
	protected void addHelpers() {
		// The helpers are cleared first, so a later call made after setSearch(false) leaves helper
		// 7 off the list-mode screen.
		removeHelperButtons();
		if (isSearch()) {
			addHelper(7, "PROP_BOOKINGREMVU_LOSTCARD_H");
			updateHelpers();
		}
	}

	@Override
	protected void updateHelpers() {
		setHelperEditable(7, isSearch());
	}

	/**
	 * Add the booking and summary folders to the result display,
	 * if a single Booking Item/Copy selected for removal.
	 */
	private void addFolders() {
		removeFolders();
		if (!isSearch() && (getListSize("LK") == 1)) {
			StringBuffer summary = new StringBuffer();
			copyFromEntry(getListEntry("LK", 0), "_ALL");
			if (!missingRequiredSimpleData("IB")) {
				summary.append(getSimpleData("IB"));
				summary.append("/");
			}
			if (!missingRequiredSimpleData("IA")) {
				summary.append(getSimpleData("IA"));
			}
			setSimpleData("yf", summary.toString());
			addFolder(4, BookingDef.tabIdToName.get(Integer.toString(4)));
			addFolder(5, BookingDef.tabIdToName.get(Integer.toString(5)));
			setTopTab(4);
		} else {
			topTab = 0;
		}
	}

	@Override
	protected void addButtons() {
		// The buttons are rebuilt on each call to match the mode: remove and close while
		// searching, and display, remove, return, new lookup and close in list mode.
		removeNextStepButtons();
		if (isSearch()) {
			addNextStep(1, "$<remove_usrbookings_btn>");
			addNextStep(10009, "$<nsbutton_close:u>");
		} else {
			addNextStep(10014, "$<display_usrbookings_btn>");
			addNextStep(1, "$<remove_usrbookings_btn>");
			addNextStep(2, "$<return_to_lookup_btn>");
			addNextStep(3, "$<new_lookup_button>");
			addNextStep(10009, "$<nsbutton_close:u>");
		}
		// Close (10009) exists in both modes, so it can always serve as the dismiss button.
		setDismissButton(10009);
	}

	@Override
	protected void onWizardAction() {
		// Bookings are fetched only once a user is selected; the booking filter defaults are set
		// here, before "bv" and the fetch.
		if (isUserSelected(true)) {
			setBookingLookupDefaults();
			setSimpleData("bv", "3");
			getDeleteBookingInfo();
		}
	}

	@Override
	protected void onCurrentAction() {
		// Unlike onWizardAction, this path skips setBookingLookupDefaults, so the filter values
		// already in simple data are used as they stand.
		if (current.getCurrentUser()) {
			setSimpleData("bv", "3");
			getDeleteBookingInfo();
		}
	}

	/**
	 * Get booking information for deletion
	 * @return true if booking list successfully retrieved
	 */
	private boolean getDeleteBookingInfo() {
		int errCode = 0;
		// Each step returns 0 on success; the filter codes must pass before "Fj" is sent, and the
		// first nonzero code decides which error handler runs.
		if ((errCode = utils.setSearchFilterDataCodes()) == 0) {
			if ((errCode = sendCommand("Fj")) == 0) {
				StringBuffer title = new StringBuffer("$<remove_bookings_for_user> ");
				title.append(getSimpleData("UA"));
				// Search mode is switched off before addHelpers and addButtons, so both build the
				// list-mode set.
				setSearch(false);
				setScreenTitle(title.toString());
				drawScreenTitle();
				addHelpers();
				addButtons();
				utils.formatBookingListForDisplay();
				refreshScreen();
				setSelectedIndex("LK", 0); // select first list entry
				// The first row is selected and passed to current, so a current booking exists
				// even before the user clicks a row.
				current.setCurrentInfo(getListEntry("LK", 0), 3);
			} else {
				// Only the retainSearch values survive, so the user returns to the same search
				// criteria after the error.
				deleteSimpleDataExcept(retainSearch); // preserve search criteria
				handleStandardError(errCode);
			}
		} else {
			handleFilterValidationError(errCode);
		}
		return errCode == 0;
	}

	@Override
	protected void setUserLookupDefaults() {
		// set default search index, type, and library (if multi-library)
		setSimpleData("wa", getProperty("PROP_BOOKINGREMVU_LKUPINDEX_D"));
		setSimpleData("k0", getProperty("PROP_BOOKINGREMVU_SEARCHTYPE_D"));
		if (ConfigLib.isConfiguredToOne("_CFG_MULTI")) {
			setSimpleData("UM", getProperty("PROP_BOOKINGREMVU_LIBRARY_D"));
		}
	}

	/**
	 * Set lookup defaults
	 * Default pickup location to ALL
	 */
	private void setBookingLookupDefaults() {
		if (ConfigLib.isConfiguredToOne("_CFG_MULTI")) {
			String library = getProperty("PROP_BOOKINGREMVU_PICKUP_LIBRARY_D");
			// In a multi-library setup, a null or empty pickup-library property falls back to
			// "ALL".
			setSimpleData("ya", (library != null && library.length() > 0) ? library : "ALL");
		}
		setSimpleData("yb", getProperty("PROP_BOOKINGREMVU_START_DATE_D"));
		setSimpleData("yc", getProperty("PROP_BOOKINGREMVU_END_DATE_D"));
		// "yd" later decides whether the select/deselect-all action marks or unmarks every row.
		setSimpleData("yd", getProperty("PROP_BOOKINGREMVU_REMVTYPE_RBD"));
	}

	@Override
	public void handleUserAction(final ActionObject action) {
		// While searching, every action except screen button 12 goes to the superclass; button 12
		// is handled here in both modes.
		if (isSearch() && getScreenButtonActionId(action) != 12) {
			super.handleUserAction(action);
		} else {
			switch (getActionType(action)) {
			case ActionObject.ACTION_NEXT_STEP_BUTTON: // next step button
				switch (getNextStepActionId(action)) {
				case 1:
					int errCode = 0;
					// Screen data is read before removal, so the rows the user marked are what
					// removeBookings sees.
					fetchScreenData();
					if (utils.removeBookings(container, getWizardTitle())) {
						// After a successful removal, the current booking is cleared and "LK" is
						// rebuilt by re-sending "Fj".
						CurrentAPI.updateCurrentBooking(null, null, null, null, null, null, null, null);
						removeList("LK");
						errCode = sendCommand("Fj");
						if (errCode == 0) {
							utils.formatBookingListForDisplay();
							refreshScreen();
							setSelectedIndex("LK", 0); // select first list entry
							current.setCurrentInfo(getListEntry("LK", 0), 3);
						} else if (errCode == 308) {
							setNextStepPressed(2);
						} else {
							handleStandardError(errCode);
						}
					}
					break;
				case 3:
				case 2:
					// "LK" is dropped before the superclass handles the return or the new lookup.
					removeList("LK");
					super.handleUserAction(action);
					break;
				case 10003:
				case 10014:
					fetchScreenData();
					// Only the retainBeforeLookup values are kept, then the filter check and "Fj"
					// run again with whatever the user changed on screen.
					deleteSimpleDataExcept(retainBeforeLookup);
					removeList("LK");
					if ((errCode = utils.setSearchFilterDataCodes()) == 0) {
						if ((errCode = sendCommand("Fj")) == 0) {
							utils.formatBookingListForDisplay();
							refreshScreen();
							setSelectedIndex("LK", 0); // select first list entry
							current.setCurrentInfo(getListEntry("LK", 0), 3);
						} else {
							if (errCode == 308) {
								// Code 308 here becomes 17207, and is also stored in "MA" as
								// "$(17207)" before the standard handler runs.
								errCode = 17207;
								setSimpleData("MA", "$(" + errCode + ")");
							}
							handleStandardError(errCode);
						}
					} else {
						handleFilterValidationError(errCode);
					}
					break;
				case 10009:
					close();
					break;
				default:
					break;
				}
				break;
			case ActionObject.ACTION_SCREEN_BUTTON: // screen button
				switch (getScreenButtonActionId(action)) {
				case 12:
					// Screen button 12 re-fetches the list only when current reports a current
					// booking.
					if (current.getCurrentBooking()) {
						getDeleteBookingInfo();
					}
					break;
				default:
					super.handleUserAction(action);
					break;
				}
				break;
			case ActionObject.ACTION_FOLDER: // folder selected
				changeFolder(getFolderActionId(action));
				break;
			case ActionObject.ACTION_TABLE_ROW: // table row selected
				switch (getTableRowActionId(action)) {
				case TableRowAction.TABLE_ROW_ACTION_SELECT:
					DataList selected = getSelected("LK");
					// A clicked row becomes the current info with 3, the same call made after each
					// fetch.
					current.setCurrentInfo(selected, 3);
					break;
				}
				break;
			case ActionObject.ACTION_TRANSPARENT: // select or deselect all rows
				// "yd" equal to "Y" selects every "LK" row; any other value unselects them all.
				markListEntries("LK", Clib.strEqual(getSimpleData("yd"), "Y") ? new SelectAllEntries() : new UnselectAllEntries());
				refreshScreen();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Shows the filter validation error and focuses the offending date field.
	 * @param errCode error returned by the filter validation
	 */
	private void handleFilterValidationError(final int errCode) {
		displayExceptionMessage(errCode);
		// Codes 17994 and 18193 move focus to "yc", which holds the end-date default; every other
		// code focuses "yb", the start date.
		if (errCode == 17994 || errCode == 18193) {
			focusSimpleDataField("yc");
		} else {
			focusSimpleDataField("yb");
		}
	}
}
