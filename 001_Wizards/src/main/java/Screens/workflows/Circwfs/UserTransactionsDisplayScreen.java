package Screens.workflows.Circwfs;

/**
 * The transactions of the user found (eR): the user (UO, UA), the user's standing, and the
 * checkouts ("LE": item NQ, title IB, due CI), bills ("LF": item wu, reason BL, amount BH),
 * holds ("LD": item NQ, title IB, pickup HO, status HK) and suspensions ("LN": reason NQ, ends
 * Bt).
 */
public class UserTransactionsDisplayScreen extends CircScreen {

	protected void drawRows(TableRows r) {
		r.userRead();
		r.summary();
		r.group(" $<checkouts:u> ");
		r.table("LE", new String[][] {{"NQ", "$<item_id:u>"}, {"IB", "$<title:u>"},
			{"CI", "$<date_due:u>"}});
		r.group(" $<bills:u> ");
		r.table("LF", new String[][] {{"wu", "$<item_id:u>"}, {"BL", "$<reason:u>"},
			{"BH", "$<amount:u>"}});
		r.group(" $<holds:u> ");
		r.table("LD", new String[][] {{"NQ", "$<item_id:u>"}, {"IB", "$<title:u>"},
			{"HO", "$<P862:u>"}, {"HK", "$<status:u>"}});
		r.group(" $<suspension:u> ");
		r.table("LN", new String[][] {{"NQ", "$<reason:u>"}, {"Bt", "$<suspended_until:u>"}});
	}
}
