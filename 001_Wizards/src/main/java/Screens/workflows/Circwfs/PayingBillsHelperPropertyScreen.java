package Screens.workflows.Circwfs;

/**
 * The properties of PayingBillsHelperProperty.
 */
public class PayingBillsHelperPropertyScreen extends CircPropertyScreen {

	protected void drawFolder(int folder, CircRows rows) {
		if (folder == 1) {
			rows.check("$<payingbills_slip_prt>", "yq");
		} else if (folder == 2) {
			rows.verify("$<payingbills_include_forgiven_ptyp>", "yr", "*PTYP");
			rows.verify("$<payingbills_pmttype_d>", "yo", "*PTYP");
			rows.verify("$<payingbills_credit_reason>", "yp", "*CRSN");
		}
	}
}

