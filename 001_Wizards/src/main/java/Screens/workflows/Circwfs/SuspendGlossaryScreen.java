package Screens.workflows.Circwfs;

import com.velsanix.platform.dataspace.DataList;

/**
 * The suspension of the chosen row: its reason (NQ), the item (IB), the date of resumption (BD) and the date suspended (Bt).
 */
public class SuspendGlossaryScreen extends RowGlossaryScreen {

	public SuspendGlossaryScreen(DataList entry) {
		super(entry, new String[][] {{"$<reason:3u>", "NQ"}, {"$<item_id:3u>", "IB"}, {"$<date_of_resumption:3u>", "BD"}, {"$<date_suspended:3u>", "Bt"}});
	}
}
