package Screens.workflows.Bookingwfs;

import Screens.workflows.Circwfs.CircRows;

/**
 * The modify item booking properties. Behavior: the renew privilege prompt (wx). Defaults: the
 * item lookup (wb type, wc index, wd library), the period (we, wf) and the pickup library (wh).
 * Helpers: replace the booked item (wi).
 */
public class ModifyItemBookingPropertyScreen extends BookingPropertyScreen {

	protected void drawFolder(int folder, CircRows r) {
		if (folder == 1)
			r.check("$<renew_privilege_button>", "wx");
		else if (folder == 2) {
			itemLookup(r, "wb", "wc", "wd");
			bookings(r, "wh", "we", "wf");
		} else
			r.helper("$<replace_item>", "wi", 0);
	}
}
