package Screens.workflows.Bookingwfs;

import Screens.workflows.Circwfs.CircRows;

import com.velsanix.platform.subroutine.Clib;

/**
 * The display item bookings defaults: the item lookup (wa type, wb index, wc library), the
 * period shown (wd: a calendar, or S a start and end date), the calendar's year (we) and months
 * (wf) or the start (wg) and end (wh) date, the pickup library (wi) and the folder on top (wj:
 * the calendar, or B the bookings).
 */
public class DisplayItemBookingPropertyScreen extends BookingPropertyScreen {

	protected void drawFolder(int folder, CircRows r) {
		itemLookup(r, "wa", "wb", "wc");
		r.group(" $<booking_d> ");
		r.radio("$<time_period:3u>", "wd", "$<calendar:u>;C|$<start_date:u>;S");
		if (Clib.strEqual(getSimpleData("wd"), "S")) {
			r.write("$<start_date:3u>", "wg", 20);
			r.write("$<end_date:3u>", "wh", 20);
		} else {
			r.write("$<year:3u>", "we", 6);
			r.write("$<number_of_months:3u>", "wf", 4);
			r.radio("$<display_first:3u>", "wj", "$<calendar:u>;C|$<bookings:u>;B");
		}
		r.verify("$<pickup_library:3u>", "wi", "*LIBR");
	}
}
