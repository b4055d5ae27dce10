package Screens.workflows.Circwfs;

/**
 * The properties of RenewItemProperty.
 */
public class RenewItemPropertyScreen extends CircPropertyScreen {

	protected void drawFolder(int folder, CircRows rows) {
		if (folder == 1) {
			rows.check("$<resv_ns>", "wk");
			rows.check("$<prompt_ns>", "wm");
			rows.check("$<disp_circ_note>", "zb");
			rows.check("$<accumulate_fines>", "wb");
		} else if (folder == 2) {
			rows.write("$<seen_d>", "wc", 20);
			rows.verify("$<payment_type>", "wd", "*PTYP");
			rows.verify("$<credit_reason>", "we", "*CRSN");
		} else if (folder == 3) {
			rows.helper("$<privilege_ns>", "wl", 1);
			rows.helper("$<slip_prt>", "yf", 100);
			rows.helper("$<acct_warning>", "yb", 102);
			rows.helper("$<lookupitem_h>", "wn", 2);
			rows.helper("$<barcode_h>", "wo", 3);
			rows.helper("$<duedate_h>", "wp", 0);
			rows.helper("$<paybill_h>", "wq", 5);
		}
	}
}

