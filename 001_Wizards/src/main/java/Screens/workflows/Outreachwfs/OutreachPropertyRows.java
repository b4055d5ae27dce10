package Screens.workflows.Outreachwfs;

import Screens.workflows.Circwfs.CircPropertyScreen;
import Screens.workflows.Circwfs.CircRows;

/**
 * A property screen of the outreach wizards. The property states of one kind share a screen but
 * keep different properties under their data codes, so the rows are looked up by the state's
 * class name. A row is its folder (1 behavior, 2 defaults, 3 helpers), its kind (D a written
 * value, S a Y/N check box, R radio choices, V a policy or verify list, H a helper's check box
 * with the screen button that opens its properties), its label, its data code, and the choices,
 * list or button id.
 */
public abstract class OutreachPropertyRows extends CircPropertyScreen {

	/**
	 * The user lookup's index (cn) and library (code) in the defaults.
	 */
	protected static String[][] lookup(String library) {
		return new String[][] {{"2", "R", "$<user_lookup_by:3u>", "cn", OutreachRows.USER_INDEXES},
			{"2", "V", "$<user_lookup_library:3u>", library, "*LIBR"}};
	}

	/**
	 * The defaults of a new interest or template: active (wb), repeat (wc), rank (wd), interval
	 * days (we), language (wf), item type (wg), item categories (wh, wl), keyword index (wi),
	 * format (wj), location (wk), sort rule (wm) and number requested (wp).
	 */
	protected static String[][] interestDefaults(String kindList, String sortList) {
		return new String[][] {
			{"2", "S", "$<active_uc>", "wb"},
			{"2", "S", "$<repeat>", "wc"},
			{"2", "D", "$<rank:3u>", "wd"},
			{"2", "D", "$<interval_days:3u>", "we"},
			{"2", "V", "$<language:3u>", "wf", "*LANG"},
			{"2", "V", "$<item_type:3u>", "wg", "*ITYP"},
			{"2", "V", "$<item_cat1:3u>", "wh", "*ICT1"},
			{"2", "V", "$<keyword_index:3u>", "wi", kindList},
			{"2", "D", "$<format:3u>", "wj"},
			{"2", "V", "$<location:3u>", "wk", "*LOCN"},
			{"2", "V", "$<item_cat2:3u>", "wl", "*ICT2"},
			{"2", "V", "$<sort_rule:3u>", "wm", sortList},
			{"2", "D", "$<number_requested:3u>", "wp"}};
	}

	/**
	 * The rows of the property state named (its simple class name), several tables joined.
	 */
	protected abstract String[][][] getRows(String stateName);

	protected void drawFolder(int folder, CircRows r) {
		String name = state == null ? "" : state.getClass().getSimpleName();
		for (String[][] rows : getRows(name)) {
			for (String[] row : rows) {
				if (Integer.parseInt(row[0]) != folder)
					continue;
				switch (row[1].charAt(0)) {
				case 'S':
					r.check(row[2], row[3]);
					break;
				case 'R':
					r.radio(row[2], row[3], row[4]);
					break;
				case 'V':
					r.verify(row[2], row[3], row[4]);
					break;
				case 'H':
					r.helper(row[2], row[3], Integer.parseInt(row[4]));
					break;
				default:
					r.write(row[2], row[3], 20);
				}
			}
		}
	}
}
