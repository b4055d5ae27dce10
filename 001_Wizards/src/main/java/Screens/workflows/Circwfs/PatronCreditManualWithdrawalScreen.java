package Screens.workflows.Circwfs;

/**
 * The manual withdrawal from a user's credit: the user (UO, UA), the balance available (Z5),
 * the amount withdrawn (z4), its payment type (z1) and credit reason (z2).
 */
public class PatronCreditManualWithdrawalScreen extends CircScreen {

	protected void drawRows(TableRows r) {
		r.userRead();
		r.read("$<balance:3u>", "Z5", 12);
		r.write("$<amount:3u>", "z4", 12);
		r.verify("$<payment_type:3u>", "z1", "*PTYP");
		r.verify("$<credit_reason:3u>", "z2", "*CRSN");
	}
}
