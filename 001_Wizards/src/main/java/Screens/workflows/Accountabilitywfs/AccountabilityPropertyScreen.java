package Screens.workflows.Accountabilitywfs;

import Screens.workflows.Bookingwfs.BookingPropertyScreen;
import Screens.workflows.Circwfs.CircPropertyScreen;
import Screens.workflows.Circwfs.CircRows;

/**
 * The accountability properties. Behavior: the access restrictions (wq) and need to know (wr)
 * folders shown. Defaults: the item lookup's index (we), type (wf) and library (wg), and where
 * the accountability settings are asked for (create) the new record's classification (gE),
 * bibliographic classification (hm), access restriction (hA) and need to know (hH) with their
 * review dates (wv, ww). Helpers: bibliographic description (wl, its properties button 1) and
 * the item lookup's properties (button 2).
 */
public class AccountabilityPropertyScreen extends CircPropertyScreen {

	private boolean accountabilitySettings;

	public AccountabilityPropertyScreen(boolean accountabilitySettings) {
		this.accountabilitySettings = accountabilitySettings;
	}

	protected void drawFolder(int folder, CircRows r) {
		if (folder == 1) {
			BookingPropertyScreen.checks(r, new String[][] {{"$<acnt_access_restrictions_cs>", "wq"},
				{"$<need_to_know_cs>", "wr"}});
			drawBehavior(r);
		} else if (folder == 2) {
			r.write("$<lookup_index:3u>", "we", 20);
			r.write("$<lookup_type:3u>", "wf", 20);
			r.verify("$<library:3u>", "wg", "*LIBR");
			if (accountabilitySettings) {
				r.group(" $<D600> ");
				for (String[] row : new String[][] {{"$<classification:3u>", "gE"}, {"$<P95:3u>", "hm"}})
					r.verify(row[0], row[1], "*CLRN");
				for (String[] row : new String[][] {{"$<acnt_access_restriction:3u>", "hA"}, {"$<review_date:3u>", "wv"},
						{"$<need_to_know:3u>", "hH"}, {"$<review_date:3u>", "ww"}})
					r.write(row[0], row[1], 20);
			}
		} else {
			r.helper("$<display_description>", "wl", 1);
			r.button(2, "$<lookup_item_helper>");
		}
	}

	/**
	 * The behavior rows a subclass adds.
	 */
	protected void drawBehavior(CircRows r) {
	}
}
