package Screens.workflows.Circwfs;

/**
 * The alert after an item was used or inventoried: the item (NQ, title IS), the server's
 * message (MA) and the item's statuses ("lt": nq, such as CHARGED or INTRANSIT).
 */
public class ItemAlertScreen extends CircScreen {

	protected void drawRows(TableRows r) {
		r.read("$<item_id:3u>", "NQ", 20);
		r.read("$<title:3u>", "IS", 50);
		r.read("$<message:3u>", "MA", 50);
		r.table("lt", new String[][] {{"nq", "$<status:u>"}});
	}
}
