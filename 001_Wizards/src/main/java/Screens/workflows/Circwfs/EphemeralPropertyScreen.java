package Screens.workflows.Circwfs;

/**
 * The ephemeral check out properties. Behavior: the renew privilege (wg), pay bill (wi), proxy
 * (wk) and confirm address (wj) buttons, show delinquencies (wh), the barcode (ya), the sounds
 * (wv/wc user block, wz/we item hold block), the slip printed (yf) with its settings buttons and
 * print each item (yg). Defaults: payment type (yd), credit reason (ye). Helpers, with the
 * buttons that open their properties.
 */
public class EphemeralPropertyScreen extends CircPropertyScreen {

	protected void drawFolder(int folder, CircRows r) {
		if (folder == 1) {
			r.check("$<renew_privilege_button>", "wg");
			r.check("$<pay_bills_button>", "wi");
			r.check("$<proxy_button>", "wk");
			r.check("$<confirm_address_button>", "wj");
			r.check("$<show_delinquencies>", "wh");
			r.check("$<use_barcode>", "ya");
			r.check("$<print_each_item>", "yg");
			CheckoutPropertyScreen.drawSounds(r, "wv", "wc", "wz", "we");
			CheckoutPropertyScreen.drawSlips(r, "yf");
		} else if (folder == 2) {
			r.verify("$<payment_type:3u>", "yd", "*PTYP");
			r.verify("$<credit_reason:3u>", "ye", "*CRSN");
		} else {
			r.helper("$<lookup_user_helper>", "wm", 1);
			r.helper("$<register_user_helper>", "wo", 4);
			r.helper("$<pay_bills_helper>", "wp", 5);
			r.helper("$<add_brief_title_helper>", "wq", 6);
			r.helper("$<lookup_item_helper>", "wy", 7);
			r.helper("$<confirm_address_helper>", "ws", 8);
			r.helper("$<change_item_barcode_helper>", "wt", 9);
			r.helper("$<renew_privilege_helper>", "wx", 12);
			r.helper("$<display_user_helper>", "ww", 0);
			r.helper("$<user_alerts_helper>", "wl", 0);
			r.helper("$<user_lost_card_helper>", "wn", 0);
			r.helper("$<alt_circ_rule_helper>", "yi", 0);
		}
	}
}
