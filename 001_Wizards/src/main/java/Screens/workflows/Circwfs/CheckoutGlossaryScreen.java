package Screens.workflows.Circwfs;

import com.velsanix.platform.dataspace.DataList;

/**
 * A charge of the check out list: item (NQ), title (IS), call number (IQ), due date (CI),
 * bill (BI) and the server's message (MA).
 */
public class CheckoutGlossaryScreen extends RowGlossaryScreen {

	public CheckoutGlossaryScreen(DataList entry) {
		super(entry, new String[][] {{"$<item_id:3u>", "NQ"}, {"$<title:3u>", "IS"},
			{"$<call_number:3u>", "IQ"}, {"$<date_due:3u>", "CI"}, {"$<bills:3u>", "BI"},
			{"$<message:3u>", "MA"}});
	}
}
