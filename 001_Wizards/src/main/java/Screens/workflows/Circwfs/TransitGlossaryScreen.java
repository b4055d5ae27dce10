package Screens.workflows.Circwfs;

import com.velsanix.platform.dataspace.DataList;

/**
 * The transit of the chosen row: title (IB), item (NQ), from (I8) and to (IL) with the policy description (WP), and the reason (nr).
 */
public class TransitGlossaryScreen extends RowGlossaryScreen {

	public TransitGlossaryScreen(DataList entry) {
		super(entry, new String[][] {{"$<title:3u>", "IB"}, {"$<item_id:3u>", "NQ"}, {"$<transit_from:3u>", "I8"}, {"$<transit_to:3u>", "IL"}, {"$<reason:3u>", "nr"}, {"$<description:3u>", "WP"}});
	}
}
