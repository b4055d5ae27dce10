package Screens.workflows.Bookingwfs;

import Screens.workflows.Circwfs.BasicItemBlock;

import com.velsanix.platform.subroutine.Ulib;

/**
 * The bookings of an item: the item, the pickup library and period (a calendar of months when
 * calendar is set, else a start and end date), then the calendar (folder 1) or the bookings
 * found (folder 2, by the key in bv).
 */
public class DisplayItemBookingScreen extends BookingScreen {

	private boolean calendar;

	public DisplayItemBookingScreen(boolean calendar) {
		this.calendar = calendar;
	}

	protected void drawScreen() {
		block(new BasicItemBlock());
		block(new BookingLookupPreferencesBlock(calendar, false, false));
		if (isTopTab(1))
			block(new CalendarBlock());
		else
			block(new BookingsTab(Ulib.atoi(getSimpleData("bv"))));
	}
}
