package Screens.workflows.Circwfs;

/**
 * The fines accumulated while renewing, to be paid: the number of bills (UI) and their total
 * (BI), the payment (BA) with its payment type (BE) and credit reason (z2), and the bills by
 * user ("ly": each user's line, user UO and name UA, then the user's bills: item NQ, title IB,
 * due date CF, amount BI, reason BD).
 */
public class PayAccumulatedFinesScreen extends CircScreen {

	protected void drawRows(TableRows r) {
		r.read("$<unpaid_bills:3u>", "UI", 8);
		r.read("$<total:3u>", "BI", 12);
		r.write("$<payment:3u>", "BA", 12);
		r.verify("$<payment_type:3u>", "BE", "*PTYP");
		r.verify("$<credit_reason:3u>", "z2", "*CRSN");
		r.table("ly", new String[][] {{"UO", "$<user_id:u>"}, {"UA", "$<name:u>"},
			{"NQ", "$<item_id:u>"}, {"IB", "$<title:u>"}, {"CF", "$<date_due:u>"},
			{"BI", "$<amount:u>"}, {"BD", "$<reason:u>"}});
	}
}
