package Screens.workflows.Circwfs;

/**
 * Where an item goes next: the item (NQ, title IB), its transit library (nt) and reason (nr), the
 * next status (nu) and the routing message the state built (wo).
 */
public class RoutingMessageScreen extends CircScreen {

	protected void drawRows(TableRows r) {
		r.read("$<item_id:3u>", "NQ", 20);
		r.read("$<title:3u>", "IB", 50);
		r.read("$<transit_library:3u>", "nt", 20);
		r.read("$<reason:3u>", "nr", 20);
		r.read("$<status:3u>", "nu", 20);
		r.read("$<message:3u>", "wo", 60);
	}
}
