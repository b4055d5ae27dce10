package Screens.workflows.Bookingwfs;

import Screens.workflows.Circwfs.CircRows;

/**
 * The modify user booking properties. Behavior: the renew privilege prompt (wx). Defaults: the
 * user lookup (wb search type, wc search by, wd library, we sort by), the period (wf, wg) and
 * the pickup library (wh). Helpers: the user lost card (wi) and replace the booked item (wj).
 */
public class ModifyUserBookingPropertyScreen extends BookingPropertyScreen {

	protected void drawFolder(int folder, CircRows r) {
		if (folder == 1)
			r.check("$<renew_privilege_button>", "wx");
		else if (folder == 2) {
			userLookup(r, "wb", "wc", "wd", "we");
			bookings(r, "wh", "wf", "wg");
		} else {
			r.helper("$<user_lost_card_helper>", "wi", 0);
			r.helper("$<replace_item>", "wj", 0);
		}
	}
}
