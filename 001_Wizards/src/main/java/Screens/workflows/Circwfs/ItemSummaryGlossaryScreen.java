package Screens.workflows.Circwfs;

/**
 * The current item in short: item (NQ), title (IS) and call number (IQ).
 */
public class ItemSummaryGlossaryScreen extends RowGlossaryScreen {

	public ItemSummaryGlossaryScreen() {
		super(null, new String[][] {{"$<item_id:3u>", "NQ"}, {"$<title:3u>", "IS"},
			{"$<call_number:3u>", "IQ"}});
	}
}
