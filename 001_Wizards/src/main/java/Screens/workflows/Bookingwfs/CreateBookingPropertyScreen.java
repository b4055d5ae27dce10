package Screens.workflows.Bookingwfs;

import Screens.workflows.Circwfs.CircRows;

import com.velsanix.platform.subroutine.Clib;

/**
 * The create booking properties. Behavior: a media desk is given (wa, which shows its default),
 * show delinquencies (wv), the renew privilege button (wx), clear the user (wy) and item (wz).
 * Defaults: the months shown (wc), the start (wd, we) and end (wf, wg) hour and minute, the
 * pickup library (wk) and media desk (wl). Helpers, with the buttons that open their properties.
 */
public class CreateBookingPropertyScreen extends BookingPropertyScreen {

	protected void drawFolder(int folder, CircRows r) {
		if (folder == 1) {
			r.check("$<media_desk>", "wa");
			r.check("$<show_delinquencies>", "wv");
			r.check("$<renew_privilege_button>", "wx");
			r.check("$<clear_user>", "wy");
			r.check("$<clear_item>", "wz");
		} else if (folder == 2) {
			r.write("$<number_of_months:3u>", "wc", 4);
			r.write("$<start_hour:3u>", "wd", 4);
			r.write("$<start_minute:3u>", "we", 4);
			r.write("$<end_hour:3u>", "wf", 4);
			r.write("$<end_minute:3u>", "wg", 4);
			bookings(r, "wk", null, null);
			if (Clib.strEqual(getSimpleData("wa"), "Y"))
				r.write("$<media_desk:3u>", "wl", 20);
		} else {
			r.helper("$<lookup_user_helper>", "wm", 5);
			r.check("$<lookup_first>", "wu");
			r.helper("$<display_user_helper>", "wn", 0);
			r.helper("$<register_user_helper>", "wo", 1);
			r.helper("$<user_lost_card_helper>", "wp", 0);
			r.helper("$<renew_privilege_helper>", "wq", 2);
			r.helper("$<confirm_address_helper>", "wr", 6);
			r.helper("$<pay_bills_helper>", "ws", 3);
			r.helper("$<lookup_item_helper>", "wt", 7);
		}
	}
}
