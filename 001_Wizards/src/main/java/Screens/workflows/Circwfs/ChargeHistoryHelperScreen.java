package Screens.workflows.Circwfs;

/**
 * The charge history of the user (UO) or item (NQ): the charges found ("Le": item NQ, title IB,
 * user UO and name UA, due date CI).
 */
public class ChargeHistoryHelperScreen extends CircScreen {

	protected void drawRows(TableRows r) {
		r.read("$<user_id:3u>", "UO", 20);
		r.read("$<item_id:3u>", "NQ", 20);
		r.table("Le", new String[][] {{"NQ", "$<item_id:u>"}, {"IB", "$<title:u>"},
			{"UO", "$<user_id:u>"}, {"UA", "$<name:u>"}, {"CI", "$<date_due:u>"}});
	}
}
