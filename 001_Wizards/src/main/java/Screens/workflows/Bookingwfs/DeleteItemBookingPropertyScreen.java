package Screens.workflows.Bookingwfs;

import Screens.workflows.Circwfs.CircRows;

/**
 * The remove item bookings defaults: mark every booking (wa), the item lookup (wb type, wc
 * index, wd library), the period (we, wf) and the pickup library (wh).
 */
public class DeleteItemBookingPropertyScreen extends BookingPropertyScreen {

	protected void drawFolder(int folder, CircRows r) {
		r.check("$<select_all>", "wa");
		itemLookup(r, "wb", "wc", "wd");
		bookings(r, "wh", "we", "wf");
	}
}
