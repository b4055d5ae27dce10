package Screens.workflows.Circwfs;

/**
 * The bill user properties. Behavior: clear the user (wf) and the item (wj) after a bill, the
 * pay later (wp) and pay now (wq) buttons, include forgiven payments (wl), print the billing
 * slip (wt, button 4 opens its settings). Defaults: payment type (wr), credit reason (ws).
 * Helpers: lookup user (wn, button 1), display user (ww), user alerts (wm), lookup item (wo,
 * button 3).
 */
public class BillingUserPropertyScreen extends CircPropertyScreen {

	protected void drawFolder(int folder, CircRows r) {
		if (folder == 1) {
			r.check("$<clear_user>", "wf");
			r.check("$<clear_item>", "wj");
			r.check("$<pay_later>", "wp");
			r.check("$<pay_now>", "wq");
			r.check("$<include_forgiven_payments>", "wl");
			r.check("$<print_billing_slip>", "wt");
			r.button(4, "$<billing_slip_settings>");
		} else if (folder == 2) {
			r.verify("$<payment_type:3u>", "wr", "*PTYP");
			r.verify("$<credit_reason:3u>", "ws", "*CRSN");
		} else {
			r.helper("$<lookup_user_helper>", "wn", 1);
			r.helper("$<display_user_helper>", "ww", 0);
			r.helper("$<user_alerts_helper>", "wm", 0);
			r.helper("$<lookup_item_helper>", "wo", 3);
		}
	}
}
