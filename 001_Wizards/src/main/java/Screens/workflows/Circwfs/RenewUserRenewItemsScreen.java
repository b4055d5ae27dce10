package Screens.workflows.Circwfs;

/**
 * The renew user screen: the user (UO) with the current user button (507), renew all (wr) and
 * mark all seen (wc), and the user's charges ("LE"), each checked to renew (wa) and as seen
 * (wb), with the item, the due date (CI), the new due date (CF) and the server's message (MA).
 */
public class RenewUserRenewItemsScreen extends CircScreen {

	protected void drawRows(TableRows r) {
		r.user("UO");
		r.button(507, "$<current_user:u>");
		r.check("$<renew_all:u>", "wr");
		r.check("$<seen:u>", "wc");
		r.table("LE", new String[][] {{"+wa", "$<renew:u>"}, {"+wb", "$<seen:u>"},
			{"NQ", "$<item_id:u>"}, {"IB", "$<title:u>"}, {"CI", "$<date_due:u>"},
			{"CF", "$<new_due_date:u>"}, {"MA", "$<message:u>"}});
	}
}
