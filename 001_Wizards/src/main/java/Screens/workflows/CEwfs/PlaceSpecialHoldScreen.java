package Screens.workflows.CEwfs;

import Screens.workflows.Circwfs.CircRows;

/**
 * The place special hold screen: the item (NQ) and what the item check found (item id IQ, copy
 * IS, title IB, author IA), the hold's expiry (HB), level (HK), range (HE), recall status (DH)
 * and reserve (HI).
 */
public class PlaceSpecialHoldScreen extends CEScreen {

	protected void drawRows(CERows r) {
		r.write("$<item_id:3u>", "NQ", 20);
		r.read("$<call_number:3u>", "IQ", 30);
		r.read("$<copy:3u>", "IS", 6);
		r.read("$<title:3u>", "IB", 50);
		r.read("$<author:3u>", "IA", 40);
		r.group(null);
		r.write("$<expires:3u>", "HB", 16);
		r.radio("$<hold_level:3u>", "HK", CircRows.HOLD_LEVELS);
		r.radio("$<hold_range:3u>", "HE", CircRows.HOLD_RANGES);
		r.write("$<recall_status:3u>", "DH", 10);
		r.write("$<reserve:3u>", "HI", 10);
	}
}
