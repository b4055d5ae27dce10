/*
 * Defines the property keys for the item-booking display wizard and registers each one, with a
 * short code, in a shared map that the constructor hands to BookingProperty. The property screen
 * draws the base screen first and then the booking-specific screen. Transparent actions re-read
 * the screen and redraw it; all other actions go to the base class.
 */
package Wizards.workflows.Bookingwfs;

import Screens.workflows.Bookingwfs.DisplayItemBookingPropertyScreen;

import Wizards.shared.HelperInfo;

import com.velsanix.platform.wizard.ActionObject;

import java.util.HashMap;

public class DisplayItemBookingProperty extends BookingProperty {

	public static final String LOOKUP_ITEM_TYPE_D = "PROP_BOOKINGDISP1_LKUP_TYPE_D";
	public static final String LOOKUP_ITEM_INDEX_D = "PROP_BOOKINGDISP1_LKUP_RBD";
	public static final String LOOKUP_ITEM_LIBRARY_D = "PROP_BOOKINGDISP1_ITEM_LKUP_LIBR_D";
	public static final String TIME_PERIOD_OPTION_D = "PROP_BOOKINGDISP1_TIME_PERIOD_OPTION_D";
	public static final String CALENDAR_YEAR_D = "PROP_BOOKINGDISP1_CALENDAR_YEAR";
	public static final String NUMBER_OF_MONTHS_D = "PROP_BOOKINGDISP1_CALENDAR_NUMOFMONTHS";
	public static final String START_DATE_D = "PROP_BOOKINGDISP1_START_DATE_D";
	public static final String END_DATE_D = "PROP_BOOKINGDISP1_END_DATE_D";
	public static final String PICKUP_LIBRARY_D = "PROP_BOOKINGDISP1_PICKUP_LIBRARY_D";
	public static final String TAB_DISPLAY_PREFERENCE_D = "PROP_BOOKINGDISP1_TAB_DISPLAY_PREFERENCE_D";

	/**
	 * Static and filled once by the initializer below before any constructor runs, so every
	 * instance passes the same map to the base constructor.
	 */
	private static final HashMap <String, HelperInfo> propsInfo = new HashMap <String, HelperInfo> ();

	static {

		propsInfo.put ("LookupItemTypeKey", new HelperInfo(LOOKUP_ITEM_TYPE_D, "wa"));
		propsInfo.put ("LookupItemIndexKey", new HelperInfo(LOOKUP_ITEM_INDEX_D, "wb"));
		propsInfo.put ("LookupItemLibraryKey", new HelperInfo(LOOKUP_ITEM_LIBRARY_D, "wc"));
		propsInfo.put ("TimePeriodOptionKey", new HelperInfo(TIME_PERIOD_OPTION_D, "wd"));
		propsInfo.put ("CalendarYearKey", new HelperInfo(CALENDAR_YEAR_D, "we"));
		propsInfo.put ("NumberOfMonthsKey", new HelperInfo(NUMBER_OF_MONTHS_D, "wf"));
		propsInfo.put ("StartDateKey", new HelperInfo(START_DATE_D, "wg"));
		propsInfo.put ("EndDateKey", new HelperInfo(END_DATE_D, "wh"));
		propsInfo.put ("PickupLibraryKey", new HelperInfo(PICKUP_LIBRARY_D, "wi"));
		propsInfo.put ("TabDisplayPreferenceKey", new HelperInfo(TAB_DISPLAY_PREFERENCE_D, "wj"));
	}

	public DisplayItemBookingProperty () {
		super (propsInfo);
	}

	@Override
	public boolean isPresentHelpers () {
		// Returns false whatever the property map holds.
		return false;
	}

	protected void drawPropertyScreen () {

		// The base screen must be drawn before this one is added with its flag set to true.
		super.drawPropertyScreen();

		drawScreen (new DisplayItemBookingPropertyScreen (), true);
	}

	protected void handleUserAction (ActionObject ao) {

		switch (getActionType (ao)) {
		case ActionObject.ACTION_TRANSPARENT:
			// Pick up the changed values and redraw
			fetchScreenData();
			// The redraw follows the fetch so the screen shows the values just read back.
			refreshScreen();
			break;

		// Any action other than a transparent one is left to the base class.
		default:
			super.handleUserAction (ao);
		}
	}
}
