package Screens.workflows.Circwfs;

/**
 * The blanket hold properties. Behavior: which hold fields show (level wq, range wh, recall ws,
 * reserve wi, pickup library wc, suspension dates we) and the pay bill button (wx). Defaults:
 * level (wp), range (wk), recall (wr), reserve (wz), expiration (wy), copies needed (wj).
 * Helpers: register user (wt, 1), renew privilege (wa, 2), confirm address (wu, 3), pay bills
 * (wv, 4), display user (wd, 5), user alerts (wl), lookup user (wm, 7), lookup item (wn, 8).
 */
public class BlanketHoldPropertyScreen extends CircPropertyScreen {

	protected void drawFolder(int folder, CircRows r) {
		if (folder == 1) {
			r.group(" $<show_fields> ");
			r.check("$<hold_level:u>", "wq");
			r.check("$<hold_range:u>", "wh");
			r.check("$<recall:u>", "ws");
			r.check("$<reserve:u>", "wi");
			r.check("$<pickup_library:u>", "wc");
			r.check("$<suspension_dates:u>", "we");
			r.check("$<pay_bills_button>", "wx");
		} else if (folder == 2) {
			r.radio("$<hold_level:3u>", "wp", CircRows.HOLD_LEVELS);
			r.radio("$<hold_range:3u>", "wk", CircRows.HOLD_RANGES);
			r.write("$<recall:3u>", "wr", 10);
			r.write("$<reserve:3u>", "wz", 10);
			r.write("$<expiration_date:3u>", "wy", 12);
			r.write("$<copies_needed:3u>", "wj", 4);
		} else {
			r.helper("$<register_user_helper>", "wt", 1);
			r.helper("$<renew_privilege_helper>", "wa", 2);
			r.helper("$<confirm_address_helper>", "wu", 3);
			r.helper("$<pay_bills_helper>", "wv", 4);
			r.helper("$<display_user_helper>", "wd", 5);
			r.helper("$<user_alerts_helper>", "wl", 0);
			r.helper("$<lookup_user_helper>", "wm", 7);
			r.helper("$<lookup_item_helper>", "wn", 8);
		}
	}
}
