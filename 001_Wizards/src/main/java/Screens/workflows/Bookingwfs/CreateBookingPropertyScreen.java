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
		if (folder == 1)
			checks(r, new String[][] {{"$<media_desk>", "wa"}, {"$<show_delinquencies>", "wv"},
				{"$<renew_privilege_button>", "wx"}, {"$<clear_user>", "wy"}, {"$<clear_item>", "wz"}});
		else if (folder == 2) {
			for (String[] row : new String[][] {{"$<number_of_months:3u>", "wc"}, {"$<start_hour:3u>", "wd"},
					{"$<start_minute:3u>", "we"}, {"$<end_hour:3u>", "wf"}, {"$<end_minute:3u>", "wg"}})
				r.write(row[0], row[1], 4);
			bookings(r, "wk", null, null);
			if (Clib.strEqual(getSimpleData("wa"), "Y"))
				r.write("$<media_desk:3u>", "wl", 20);
		} else {
			r.check("$<lookup_first>", "wu");
			helpers(r, new String[][] {{"$<lookup_user_helper>", "wm", "5"}, {"$<display_user_helper>", "wn", "0"},
				{"$<register_user_helper>", "wo", "1"}, {"$<user_lost_card_helper>", "wp", "0"},
				{"$<renew_privilege_helper>", "wq", "2"}, {"$<confirm_address_helper>", "wr", "6"},
				{"$<pay_bills_helper>", "ws", "3"}, {"$<lookup_item_helper>", "wt", "7"}});
		}
	}
}
