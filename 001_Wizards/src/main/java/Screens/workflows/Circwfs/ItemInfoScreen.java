package Screens.workflows.Circwfs;

import com.velsanix.platform.api.ReadFieldUnit;
import com.velsanix.platform.screen.BasicScreen;

/**
 * The item the circulation states have looked up, as labelled read-only rows: item id (NQ),
 * title (IS), author (IA), call number (IQ), item type (IG), library (IL), due date (CI), hold
 * pickup library (HM), transit from (nt) and to (nu), and the message the state made (wo).
 * Rows with no value are left out.
 */
public class ItemInfoScreen extends BasicScreen {

	private static final String[][] ROWS = {
		{"$<itemID:3u>", "NQ"}, {"$<title:3u>", "IS"}, {"$<author:3u>", "IA"},
		{"$<call_number:3u>", "IQ"}, {"$<item_type:3u>", "IG"}, {"$<library:3u>", "IL"},
		{"$<date_due:3u>", "CI"}, {"$<pickup_library:3u>", "HM"},
		{"$<transit_from:3u>", "nt"}, {"$<transit_to:3u>", "nu"}, {"$<status:3u>", "wo"}};

	protected void drawScreen() {
		for (String[] row : ROWS) {
			String value = getSimpleData(row[1]);
			if (value != null && value.length() > 0) {
				addLabeledComponent(row[0], 17, null, row[1], new ReadFieldUnit(50));
				newline();
			}
		}
	}
}
