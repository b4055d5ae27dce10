package Screens.workflows.Circwfs;

/**
 * The properties of PatronCreditManualRefundHelperProperty.
 */
public class PatronCreditManualRefundHelperPropertyScreen extends CircPropertyScreen {

	protected void drawFolder(int folder, CircRows rows) {
		if (folder == 2) {
			rows.verify("$<patroncredit_manual_ptyp>", "ya", "*PTYP");
			rows.verify("$<patroncredit_manual_crsn>", "yb", "*CRSN");
		}
	}
}

