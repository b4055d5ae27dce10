package Screens.workflows.Circwfs;

/**
 * The manual refund of a user's credit: the user (UO, UA), the payment type (z1) and credit
 * reason (z2) of the refund, select all (wa), and the bills paid that can be refunded ("LF":
 * check wa, item IB, reason BJ, amount billed BI, paid BH, amount to refund z4).
 */
public class PatronCreditManualRefundScreen extends CircScreen {

	protected void drawRows(TableRows r) {
		r.userRead();
		r.verify("$<payment_type:3u>", "z1", "*PTYP");
		r.verify("$<credit_reason:3u>", "z2", "*CRSN");
		r.check("$<select_all:u>", "wa");
		r.table("LF", new String[][] {{"+wa", "$<select:u>"}, {"IB", "$<item_id:u>"},
			{"BJ", "$<reason:u>"}, {"BI", "$<amount_billed:u>"}, {"BH", "$<amount_paid:u>"},
			{"z4", "$<refund:u>"}});
	}
}
