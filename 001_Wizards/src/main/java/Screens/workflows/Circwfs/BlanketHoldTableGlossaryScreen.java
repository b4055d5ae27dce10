package Screens.workflows.Circwfs;

import com.velsanix.platform.dataspace.DataList;

/**
 * A row of the blanket hold's item list: item, call number, title and the hold's level, range,
 * recall, reserve and pickup library.
 */
public class BlanketHoldTableGlossaryScreen extends RowGlossaryScreen {

	public BlanketHoldTableGlossaryScreen(DataList entry) {
		super(entry, new String[][] {{"$<item_id:3u>", "NQ"}, {"$<call_number:3u>", "IQ"},
			{"$<title:3u>", "IB"}, {"$<hold_level:3u>", "HK"}, {"$<hold_range:3u>", "HE"},
			{"$<recall:3u>", "DH"}, {"$<reserve:3u>", "HI"}, {"$<pickup_library:3u>", "HO"}});
	}
}
