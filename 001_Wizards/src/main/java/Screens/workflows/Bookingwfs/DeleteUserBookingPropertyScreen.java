package Screens.workflows.Bookingwfs;

import Screens.workflows.Circwfs.CircRows;

/**
 * The remove user bookings properties. Defaults: mark every booking (wa), the user lookup (wb
 * search type, wc search by, wd library, we sort by), the period (wf, wg) and the pickup library
 * (wh). Helpers: the user lost card (wi).
 */
public class DeleteUserBookingPropertyScreen extends BookingPropertyScreen {

	protected void drawFolder(int folder, CircRows r) {
		if (folder == 2) {
			r.check("$<select_all>", "wa");
			userLookup(r, "wb", "wc", "wd", "we");
			bookings(r, "wh", "wf", "wg");
		} else
			r.helper("$<user_lost_card_helper>", "wi", 0);
	}
}
