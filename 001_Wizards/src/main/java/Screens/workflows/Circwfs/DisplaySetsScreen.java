package Screens.workflows.Circwfs;

/**
 * The display sets screen: the set (4y) or an item of it (NQ), the number of items (ts) and the
 * set's items ("LB").
 */
public class DisplaySetsScreen extends CircScreen {

	protected void drawRows(TableRows r) {
		r.write("$<set_id:3u>", "4y", 20);
		r.write("$<item_id:3u>", "NQ", 20);
		r.read("$<number_of_items:3u>", "ts", 6);
		r.table("LB", AddSetsScreen.SET_COLUMNS);
	}
}
