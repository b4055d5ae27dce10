package Screens.workflows.Circwfs;

/**
 * The check out properties. Behavior: clear the user (wf) and the item (wj), the renew privilege
 * (wg), pay bill (wi), proxy (wk) and reserve (yj) buttons, renew an item already charged (wb:
 * Y, U or N), the user block dialog (wd), show delinquencies (wh), holds (yk) and notes (yl),
 * the sounds (wv/wc user block, wz/we item hold block), restart on an unknown item (yt), the
 * circulation note (zb), the accountability warning (yb: Y, W or N), cache item ids (y0) and
 * the slip printed (yf) with its settings buttons. Defaults: payment type (yd), credit reason
 * (ye). Helpers, with the buttons that open their properties.
 */
public class CheckoutPropertyScreen extends CircPropertyScreen {

	protected void drawFolder(int folder, CircRows r) {
		if (folder == 1) {
			r.check("$<clear_user>", "wf");
			r.check("$<clear_item>", "wj");
			r.check("$<renew_privilege_button>", "wg");
			r.check("$<pay_bills_button>", "wi");
			r.check("$<proxy_button>", "wk");
			r.check("$<reserve_button>", "yj");
			r.check("$<dialog_user_block>", "wd");
			r.check("$<show_delinquencies>", "wh");
			r.check("$<show_holds>", "yk");
			r.check("$<show_notes>", "yl");
			r.check("$<auto_restart>", "yt");
			r.check("$<display_circ_note>", "zb");
			r.check("$<cache_item_ids>", "y0");
			r.radio("$<renew_if_charged:3u>", "wb", "$<yes:u>;Y|$<ask:u>;U|$<no:u>;N");
			r.radio("$<accountability_warning:3u>", "yb", "$<yes:u>;Y|$<warn:u>;W|$<no:u>;N");
			drawSounds(r, "wv", "wc", "wz", "we");
			drawSlips(r, "yf");
		} else if (folder == 2) {
			r.verify("$<payment_type:3u>", "yd", "*PTYP");
			r.verify("$<credit_reason:3u>", "ye", "*CRSN");
		} else {
			r.helper("$<lookup_user_helper>", "wm", 1);
			r.check("$<lookup_first>", "zl");
			r.helper("$<register_user_helper>", "wo", 4);
			r.helper("$<pay_bills_helper>", "wp", 5);
			r.helper("$<add_brief_title_helper>", "wq", 6);
			r.helper("$<lookup_item_helper>", "wy", 7);
			r.helper("$<confirm_address_helper>", "ws", 8);
			r.helper("$<change_item_barcode_helper>", "wt", 9);
			r.helper("$<renew_privilege_helper>", "wx", 12);
			r.helper("$<print_user_card_helper>", "ya", 14);
			r.helper("$<print_user_helper>", "yp", 15);
			r.helper("$<display_user_helper>", "ww", 0);
			r.helper("$<user_alerts_helper>", "wl", 0);
			r.helper("$<loan_alert_helper>", "wa", 0);
			r.helper("$<alt_circ_rule_helper>", "yi", 0);
			r.helper("$<special_due_date_helper>", "wu", 0);
			r.helper("$<charge_history_helper>", "wr", 0);
			r.helper("$<user_lost_card_helper>", "wn", 0);
		}
	}

	/**
	 * The user block and item hold block sounds: played (check) and wave file.
	 */
	static void drawSounds(CircRows r, String userBlock, String userFile, String holdBlock,
			String holdFile) {
		r.group(" $<sounds> ");
		DischargePropertyScreen.drawSound(r, "$<user_blocked>", userBlock, userFile);
		DischargePropertyScreen.drawSound(r, "$<item_hold_block>", holdBlock, holdFile);
	}

	/**
	 * The slip printed (NONE, SLIP due date, RECT charge receipt, ACNT accountability) and the
	 * buttons 100 to 102 that open their settings.
	 */
	static void drawSlips(CircRows r, String code) {
		r.group(" $<print_slip> ");
		r.radio(null, code, "$<none>;NONE|$<due_date_slip>;SLIP|$<charge_receipt>;RECT"
			+ "|$<accountability_receipt>;ACNT");
		r.button(100, "$<due_date_slip_settings>");
		r.button(101, "$<charge_receipt_settings>");
		r.button(102, "$<accountability_receipt_settings>");
	}
}
