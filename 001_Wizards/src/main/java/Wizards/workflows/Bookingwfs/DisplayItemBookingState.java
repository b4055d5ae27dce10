/*
 * Drives the item-booking display. After a hitlist pick it rebuilds helpers, folders and buttons,
 * presets the form from DisplayItemBookingProperty values, and on the Display step sends either a
 * calendar command or a validated date-range command. The calendarRange flag is set in addFolders
 * from the time-period property and shared by createScreen and the action handlers. It picks the
 * retained fields, the command and the screen layout. Screen buttons on the Lb list fetch the
 * calendar for one entry and keep that list intact, and the chosen LK entry becomes the current
 * info.
 */
package Wizards.workflows.Bookingwfs;

import Screens.workflows.Bookingwfs.DisplayItemBookingScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.screen.VelsanixScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.DataTypeDateTime;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;

public class DisplayItemBookingState extends ItemBookingState {

	// retainCalendar: data to save in the calendar range case
	private static final String[] retainCalendar = {"NQ", // Catalog Key
													"IQ", // Lookup field
													"IB", // Lookup Index
													"IA", // Lookup Library
													"bv", // Display mode
													"ya", // Pickup Library
													"yb", // Start month
													"yc", // Number of months to display
													"yd"}; // Start year
	
	// retainDateRange: data to save in the date range case
	private static final String[] retainDateRange = {"NQ", // Catalog Key
													 "IQ", // Lookup field
													 "IB", // Lookup Index
													 "IA", // Lookup Library
													 "bv", // Display mode
													 "ya", // Pickup Library
													 "yb", // Start date
													 "yc"}; // End date
													 
	/**
	 * True unless the time-period property is exactly "S", so a missing property also means
	 * calendar mode; it is only recomputed when addFolders runs.
	 */
	boolean calendarRange = true;
	
	protected void addHelpers() {

		// Helper 8 is only offered once a catalog key (NQ) is loaded.
		if (missingRequiredSimpleData ("NQ") == false) {
			addHelper(8, null);
		}
	}

	protected void addFolders() {

		calendarRange = ! Clib.strEqual (getProperty (DisplayItemBookingProperty.TIME_PERIOD_OPTION_D), "S");

		if (missingRequiredSimpleData ("NQ") == false) {

			if (calendarRange == true)
				addFolder (1,
						   BookingDef.tabIdToName.get (Integer.toString (1)));

			addFolder (2,
					   BookingDef.tabIdToName.get (Integer.toString (2)));

			// Tab 1 is put on top only in calendar mode when the tab preference is not "B";
			// otherwise the default top tab stays.
			if ((calendarRange == true) &&
				(! Clib.strEqual (getProperty (DisplayItemBookingProperty.TAB_DISPLAY_PREFERENCE_D), "B")))
				setTopTab (1);
		}
	}

	protected void addButtons() {

		// Step 1 exists and is the default only with NQ loaded; steps 2, 3 and 10009 are always
		// added, and 10009 is the dismiss button that handleUserAction closes on.
		if (missingRequiredSimpleData ("NQ") == false) {

			addNextStep (1,
						 "Display Item;Bookings");
			setDefaultButton(1);
		}

		addNextStep (2,
					 "$<return_to_lookup_btn>");
		addNextStep (3,
					 "$<new_lookup_button>");
		addNextStep (10009,
					 "$<close:u>");
		setDismissButton(10009);
	}

	protected ButtonInfo getWizardButton (ButtonInfo bi) {

		// A null button passes straight through; otherwise its text is replaced and its tooltip
		// and mnemonics are blanked.
		if (bi == null)
			return (bi);

		bi.setText("$<display_booking>");
		bi.setTooltip("");
		bi.setMnemonics("");

		return (bi);
	}

	protected SearchPreferences getSearchDefaults (SearchPreferences sp) {

		if (sp == null)
			return (sp);

		sp.setType (getProperty (DisplayItemBookingProperty.LOOKUP_ITEM_TYPE_D));
		sp.setIndex (getProperty (DisplayItemBookingProperty.LOOKUP_ITEM_INDEX_D));
		sp.setLibrary (getProperty (DisplayItemBookingProperty.LOOKUP_ITEM_LIBRARY_D));

		return (sp);
	}

	/**
	 * The layout depends on calendarRange as last set by addFolders.
	 */
	protected VelsanixScreen createScreen() {

		return (new DisplayItemBookingScreen(calendarRange));
	}

	protected void onWizardAction() {

		// Nothing changes unless a hitlist entry was selected.
		if (getSelectedHitlistEntry() == false)
			return;

		// Everything is removed and rebuilt, so NQ arriving with the new entry now adds helper 8,
		// the folders and step 1.
		removeFolders();
		removeNextStepButtons();
		removeHelperButtons();

		addHelpers();
		addFolders();
		addButtons();

		// With both NQ and IQ present the form is only preset for the chosen mode and step 1
		// marked pressed; no command is sent here.
		if ((missingRequiredSimpleData ("NQ") == false) &&
		    (missingRequiredSimpleData ("IQ") == false)) {

			// Pickup library is only preset when _CFG_MULTI is 1
			if (ConfigLib.isConfiguredToOne("_CFG_MULTI") == true)
				setSimpleData("ya", getProperty (DisplayItemBookingProperty.PICKUP_LIBRARY_D));

			setSimpleData("bv", "0");

			if (Clib.strEqual (getProperty (DisplayItemBookingProperty.TIME_PERIOD_OPTION_D), "S") == false) {
				// Calendar page
				setSimpleData("yc", getProperty (DisplayItemBookingProperty.NUMBER_OF_MONTHS_D));
				setSimpleData("yd", getProperty (DisplayItemBookingProperty.CALENDAR_YEAR_D));
				// The year falls back to the current year when the property leaves yd empty, and
				// the start month is always the current month.
				if (missingRequiredSimpleData("yd") == true) {
					setSimpleData("yd", Integer.toString(Subroutine.getCurrentYear()));
				}
				setSimpleData("yb", Integer.toString(Subroutine.getCurrentDate().month));
			} else {
				// Date range
				setSimpleData("yb", getProperty (DisplayItemBookingProperty.START_DATE_D));
				setSimpleData("yc", getProperty (DisplayItemBookingProperty.END_DATE_D));
			}

			setScreenTitle("$<display_items_booking_details>");

			drawScreenTitle();
			refreshScreen();
			reset();

			focusSimpleDataField ("ya");

			setNextStepPressed (1);

			return;
		}

		// Without NQ and IQ, a bx value is needed to send Dj with bv set to "2".
		if (missingRequiredSimpleData ("bx") == true)
			return;

		setSimpleData("bv", "2");

		int ec;
		if ((ec = sendCommand ("Dj")) == 0) {

			// On success the first LK entry becomes current.
			current.setCurrentInfo (getListEntry ("LK", 0));

			setScreenTitle("$<display_bookings_by_job_id>");

			drawScreenTitle();
			refreshScreen();

			reset();

		} else {

			displayError (ec);
		}
	}

	// Handle user actions for the booking display screen
	public void handleUserAction (ActionObject ao) {

		switch (getActionType (ao)) {

        case ActionObject.ACTION_NEXT_STEP_BUTTON:

            switch (getNextStepActionId (ao)) {

            case 1:

				fetchScreenData();

				// Only the retain list for the current mode survives, because yb and yc mean start
				// month and month count in calendar mode but start and end dates in date-range
				// mode.
				deleteSimpleDataExcept ((calendarRange == true) ? retainCalendar : retainDateRange);

				removeList ("LK");
				removeList ("Lb");

				int ec;
				if (calendarRange == true) {

					// Calendar mode copies ya to bh only when present, then yc, yd and yb to bQ,
					// b5 and bP before sending eM.
					if (missingRequiredSimpleData ("ya") == false)
						setSimpleData("bh", getSimpleData("ya"));

					setSimpleData("bQ", getSimpleData("yc"));

					setSimpleData("b5", getSimpleData("yd"));

					setSimpleData("bP", getSimpleData("yb"));

					ec = sendCommand ("eM");

				} else {

					// Date-range values are copied and Dj sent only if validation returns 0; a
					// validation code stays in ec and reaches displayError below.
					ec = DataTypeDateTime.validateDateRange(getSimpleData("yb"), getSimpleData("yc"), false);

					if (ec == 0) {
						if (missingRequiredSimpleData ("ya") == false)
							setSimpleData("bt", getSimpleData("ya"));

						if (missingRequiredSimpleData ("yb") == false)
							setSimpleData("bk", getSimpleData("yb"));

						if (missingRequiredSimpleData ("yc") == false)
							setSimpleData("bl", getSimpleData("yc"));

						ec = sendCommand ("Dj");

					} else if ((ec == 17994) || (ec == 18193)) {

						// These date errors point at the end date
						focusSimpleDataField ("yc");

					} else {

						focusSimpleDataField ("yb");
					}
				}

				if (ec != 0) {

					// Code 308 stores in MA the same number that an empty LK reports through
					// displayExceptionMessage.
					if (ec == 308)
						setSimpleData("MA", "$(17207)");

        			displayError (ec);

				} else if (isListEmpty ("LK") == true) {

        			displayExceptionMessage (17207);
				}

				refreshScreen();

                // The selection and current info are restored only when LK has entries, using bv
                // converted to an int.
                if (isListEmpty ("LK") == false) {
					setSelectedIndex ("LK", selectedIndex);
                	current.setCurrentInfo (getListEntry ("LK", selectedIndex), Ulib.atoi (getSimpleData("bv")));
                }
                return;

			case 10009:
				close();
				return;

			default:
				super.handleUserAction (ao);
				return;
            }

		// Every branch of the next-step case returns, so nothing falls through into the screen button case.
		case ActionObject.ACTION_SCREEN_BUTTON:

			// The button id is used as an index into Lb, so it is checked against Lb's size first.
			int id = getScreenButtonActionId (ao);

			// If the pressed entry has a non-empty "bN",
			// fetch the calendar for the booking date behind the button
			if ((getListSize ("Lb") > id) &&
				(missingRequiredEntryData (getListEntry ("Lb", id), "bN") == false)) {

				String TEMP_BIB_LIST = "TM";
				StringBuffer title = new StringBuffer();

				// Lb is copied to TM because it is removed before and after eM; whatever eM
				// returns, the original list is restored and the same buttons stay valid.
				copyList ("Lb", TEMP_BIB_LIST);
				DataList dl = getListEntry (TEMP_BIB_LIST, id);

				deleteSimpleDataExcept ((calendarRange == true) ? retainCalendar : retainDateRange);

				removeList ("LK");
				removeList ("Lb");

				// The entry's bD, b5 and bL become bP, b5 and b8, and b9 is set to "1".
				setSimpleData("bP", getEntryData(dl, "bD"));
				setSimpleData("b5", getEntryData(dl, "b5"));
				setSimpleData("b8", getEntryData(dl, "bL"));
				setSimpleData("b9", "1");

				// The title joins bP, b8 and b5 with slashes, so values A, B and C give "A/B/C".
				title.append(getSimpleData("bP"));
				title.append("/");
				title.append(getSimpleData("b8"));
				title.append("/");
				title.append(getSimpleData("b5"));

				setSimpleData("wf", title.toString());

				int ec = sendCommand ("eM");

				if (ec != 0) {
					displayError (ec);
				} else {
					// Tab 2 is put on top only after a successful eM.
					setTopTab (2);
				}

				removeList ("Lb");
				copyList (TEMP_BIB_LIST, "Lb");
				removeList (TEMP_BIB_LIST);

				refreshScreen();
			}
			break;

        default:
			// Send to the parent wizard for handling if we weren't doing anything above
			super.handleUserAction (ao);
		}
	}
}
