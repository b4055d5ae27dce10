package Screens.workflows.Circwfs;

/**
 * The ephemeral check out screen: the user (UO or the alternate id, name UA; button 507 takes
 * the current user), the item (NQ, button 508 takes the current item), the number of copies
 * (wi), and the charges made, newest first ("LQ": copies wh, item NQ, title IB, call number IQ,
 * due date CI, bill BI).
 */
public class EphemeralScreen extends CircScreen {

	protected void drawRows(TableRows r) {
		r.user(CheckOutItemScreen.userIdCode());
		r.button(507, "$<current_user:u>");
		r.write("$<item_id:3u>", "NQ", 20);
		r.button(508, "$<current_item:u>");
		r.write("$<number_of_copies:3u>", "wi", 4);
		r.table("LQ", new String[][] {{"wh", "$<copies:u>"}, {"NQ", "$<item_id:u>"},
			{"IB", "$<title:u>"}, {"IQ", "$<call_number:u>"}, {"CI", "$<date_due:u>"},
			{"BI", "$<bills:u>"}});
	}
}
