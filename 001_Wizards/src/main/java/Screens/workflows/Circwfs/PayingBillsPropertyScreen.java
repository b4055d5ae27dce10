package Screens.workflows.Circwfs;

/**
 * The properties of PayingBillsProperty.
 */
public class PayingBillsPropertyScreen extends CircPropertyScreen {

	protected void drawFolder(int folder, CircRows rows) {
		if (folder == 1) {
			rows.check("$<print_slip>", "wq");
			rows.button(4, "$<helper_properties>");
		} else if (folder == 2) {
			rows.verify("$<include_forgiven_ptyp>", "wr", "*PTYP");
			rows.verify("$<pmttype_d>", "wo", "*PTYP");
			rows.verify("$<credit_reason>", "wp", "*CRSN");
		} else if (folder == 3) {
			rows.helper("$<useralerts_h>", "wl", 0);
			rows.helper("$<lookupuser_h>", "wn", 1);
			rows.helper("$<displayuser_h>", "ww", 0);
			rows.helper("$<renewpriv_h>", "wx", 0);
			rows.helper("$<ugrptree_h>", "wm", 0);
			rows.button(5, "$<renew_privilege_helper_property>");
		}
	}
}

