package Screens.workflows.Circwfs;

/**
 * The alert of a renewal: the item (NQ, title IB) and the server's message (MA).
 */
public class RenewItemAlertScreen extends CircScreen {

	protected void drawRows(TableRows r) {
		r.read("$<item_id:3u>", "NQ", 20);
		r.read("$<title:3u>", "IB", 50);
		r.read("$<message:3u>", "MA", 60);
	}
}
