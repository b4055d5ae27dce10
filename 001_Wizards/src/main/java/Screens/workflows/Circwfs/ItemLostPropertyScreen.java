package Screens.workflows.Circwfs;

/**
 * The mark item lost properties. Behavior: bill the user at once (wq), show the item (wn), the
 * pay now button (ws) and the wizard end (zm; zn another, zq close; zr). Defaults: payment type
 * (wu), credit reason (wv). Helpers: lookup item (wy, button 1) and look up first (zp), lookup
 * user (wx, button 2).
 */
public class ItemLostPropertyScreen extends CircPropertyScreen {

	protected void drawFolder(int folder, CircRows r) {
		if (folder == 1) {
			r.check("$<bill_automatically>", "wq");
			r.check("$<show_item>", "wn");
			r.check("$<pay_now_button>", "ws");
			r.wizardEnd("zm", new String[][] {{"zn", "$<mark_another_item_lost>"},
				{"zq", "$<nsbutton_close:u>"}}, "zr",
				"$<mark_another_item_lost>;ANOTHER|$<nsbutton_close:u>;CLOSE");
		} else if (folder == 2) {
			r.verify("$<payment_type:3u>", "wu", "*PTYP");
			r.verify("$<credit_reason:3u>", "wv", "*CRSN");
		} else {
			r.helper("$<lookup_item_helper>", "wy", 1);
			r.check("$<lookup_first>", "zp");
			r.helper("$<lookup_user_helper>", "wx", 2);
		}
	}
}
