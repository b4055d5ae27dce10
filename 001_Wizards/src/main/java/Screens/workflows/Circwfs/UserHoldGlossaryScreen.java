package Screens.workflows.Circwfs;

import com.velsanix.platform.dataspace.DataList;

/**
 * The hold of the chosen row: its title (NS), date (DX), pickup library (HO), priority (qa,
 * "place/count"), status (HK) and expiry (HB); for an item's holds the user who placed it (HL),
 * for a user's holds the item (IB).
 */
public class UserHoldGlossaryScreen extends RowGlossaryScreen {

	public UserHoldGlossaryScreen(DataList entry, boolean isItem) {
		super(entry, new String[][] {{"$<title:3u>", "NS"}, {"$<date_placed:3u>", "DX"},
			{"$<P862:3u>", "HO"}, {"$<priority:3u>", "qa"}, {"$<status:3u>", "HK"},
			{"$<expires:3u>", "HB"},
			isItem ? new String[] {"$<user_id:3u>", "HL"} : new String[] {"$<item_id:3u>", "IB"}});
	}
}
