package Screens.workflows.Circwfs;

/**
 * The properties of RenewUserProperty.
 */
public class RenewUserPropertyScreen extends CircPropertyScreen {

	protected void drawFolder(int folder, CircRows rows) {
		if (folder == 1) {
			rows.check("$<showdelinq_ns>", "wu");
			rows.check("$<overrideall>", "wx");
			rows.check("$<prompt_ns>", "wj");
			rows.check("$<resv_ns>", "wk");
			rows.check("$<disp_circ_note>", "wb");
		} else if (folder == 2) {
			rows.write("$<datelimit_d>", "wv", 20);
			rows.write("$<renewall_d>", "wm", 20);
			rows.verify("$<payment_type>", "wy", "*PTYP");
			rows.verify("$<credit_reason>", "wz", "*CRSN");
			rows.write("$<seen_d>", "wc", 20);
		} else if (folder == 3) {
			rows.helper("$<privilege_ns>", "wt", 7);
			rows.helper("$<slip_prt>", "yf", 100);
			rows.helper("$<useralerts_h>", "wl", 0);
			rows.helper("$<acct_warning>", "yb", 102);
			rows.helper("$<lookupuser_h>", "wn", 1);
			rows.helper("$<displayuser_h>", "ww", 0);
			rows.helper("$<lostcard_h>", "wp", 0);
			rows.helper("$<paybill_h>", "wr", 4);
			rows.helper("$<duedate_h>", "ws", 0);
			rows.helper("$<datelimit_h>", "wq", 0);
			rows.helper("$<privilege_h>", "wo", 0);
		}
	}
}

