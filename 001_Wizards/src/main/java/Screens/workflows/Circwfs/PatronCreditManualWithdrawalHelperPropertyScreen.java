package Screens.workflows.Circwfs;

/**
 * The properties of PatronCreditManualWithdrawalHelperProperty.
 */
public class PatronCreditManualWithdrawalHelperPropertyScreen extends CircPropertyScreen {

	protected void drawFolder(int folder, CircRows rows) {
		if (folder == 2) {
			rows.verify("$<patroncredit_withdrawal_ptyp>", "ya", "*PTYP");
			rows.verify("$<patroncredit_withdrawal_crsn>", "yb", "*CRSN");
		}
	}
}

