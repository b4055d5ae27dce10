package Screens.workflows.Circwfs;

/**
 * The title level holds of an item's title: the item (NQ) or call number (IQ), the title (IS)
 * and its holds ("LD").
 */
public class DisplayTitleHoldScreen extends CircScreen {

	protected void drawRows(TableRows r) {
		r.write("$<item_id:3u>", "NQ", 20);
		r.write("$<call_number:3u>", "IQ", 30);
		r.read("$<title:3u>", "IS", 50);
		r.table("LD", DisplayItemHoldScreen.HOLD_COLUMNS);
	}
}
