package Screens.workflows.Circwfs;

/**
 * The create patron credit properties. Behavior: display the credit history (wx) and print the
 * credit slip (wz, button 100). Defaults: payment type (z1), credit reason (z2). Helpers: lookup
 * user (wy, button 1) and look up first (zl), manual refund (y1, 110), manual withdrawal (y2,
 * 111).
 */
public class CreatePatronCreditPropertyScreen extends CircPropertyScreen {

	protected void drawFolder(int folder, CircRows r) {
		if (folder == 1) {
			r.check("$<display_credit_history>", "wx");
			r.check("$<print_credit_slip>", "wz");
			r.button(100, "$<credit_slip_settings>");
		} else if (folder == 2) {
			r.verify("$<payment_type:3u>", "z1", "*PTYP");
			r.verify("$<credit_reason:3u>", "z2", "*CRSN");
		} else {
			r.helper("$<lookup_user_helper>", "wy", 1);
			r.check("$<lookup_first>", "zl");
			r.helper("$<manual_refund_helper>", "y1", 110);
			r.helper("$<manual_withdrawal_helper>", "y2", 111);
		}
	}
}
