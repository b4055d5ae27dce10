package Screens.workflows.Bookingwfs;

import Screens.workflows.Circwfs.CircRows;

/**
 * The check out of bookings properties. Behavior: clear the user (wf), item (wj) and booking
 * (yu), the renew privilege (wg) and pay bill (wi) buttons, the user block dialog (wd), show
 * delinquencies (wh), holds (yk) and notes (yl), the circulation note (zb), the sounds (wv/wc
 * user block, wz/we item hold block) and the slip printed (yf, with the settings of the due
 * date slip, 100, and of the charge receipt, 101). Defaults: mark every booking (wb), the
 * period (wy, wp), the pickup library (wk), the item lookup type (wr), the credit reason (ye)
 * and payment type (yd). Helpers, with the buttons that open their properties.
 */
public class CheckoutBookingPropertyScreen extends BookingPropertyScreen {

	protected void drawFolder(int folder, CircRows r) {
		if (folder == 1) {
			checks(r, new String[][] {{"$<clear_user>", "wf"}, {"$<clear_item>", "wj"}, {"$<clear_booking>", "yu"},
				{"$<renew_privilege_button>", "wg"}, {"$<pay_bills_button>", "wi"}, {"$<dialog_user_block>", "wd"},
				{"$<show_delinquencies>", "wh"}, {"$<show_holds>", "yk"}, {"$<show_notes>", "yl"},
				{"$<display_circ_note>", "zb"}});
			r.group(" $<sounds> ");
			r.check("$<user_blocked>", "wv");
			r.write("$<wave_file:3u>", "wc", 40);
			r.check("$<item_hold_block>", "wz");
			r.write("$<wave_file:3u>", "we", 40);
			r.group(" $<print_slip> ");
			r.radio(null, "yf", "$<none>;NONE|$<due_date_slip>;SLIP|$<charge_receipt>;RECT");
			r.button(100, "$<due_date_slip_settings>");
			r.button(101, "$<charge_receipt_settings>");
		} else if (folder == 2) {
			r.check("$<select_all>", "wb");
			bookings(r, "wk", "wy", "wp");
			r.write("$<lookup_type:3u>", "wr", 20);
			r.verify("$<credit_reason:3u>", "ye", "*CRSN");
			r.verify("$<payment_type:3u>", "yd", "*PTYP");
		} else {
			r.check("$<lookup_first>", "wu");
			helpers(r, new String[][] {{"$<lookup_user_helper>", "wm", "5"}, {"$<display_user_helper>", "wn", "0"},
				{"$<renew_privilege_helper>", "wq", "2"}, {"$<pay_bills_helper>", "ws", "3"},
				{"$<lookup_item_helper>", "wt", "7"}, {"$<user_alerts_helper>", "wl", "0"},
				{"$<loan_alert_helper>", "wa", "0"}, {"$<checkout_helper>", "ym", "0"}, {"$<create_bookings>", "yn", "0"}});
		}
	}
}
