package Screens.workflows.Circwfs;

import com.velsanix.platform.dataspace.DataList;

/**
 * A bill row: item (NQ), reason (BL), amount (BH), date billed (BI) and amount paid (BA).
 */
public class BillGlossaryScreen extends RowGlossaryScreen {

	public BillGlossaryScreen(DataList entry) {
		super(entry, new String[][] {{"$<item_id:3u>", "NQ"}, {"$<reason:3u>", "BL"},
			{"$<amount:3u>", "BH"}, {"$<date_billed:3u>", "BI"}, {"$<paid:3u>", "BA"}});
	}
}
