package Screens.workflows.Bookingwfs;

import Screens.workflows.Circwfs.CircPropertyScreen;
import Screens.workflows.Circwfs.CircRows;
import Screens.workflows.Circwfs.LookupUserScreen;

/**
 * A booking property screen (BookingProperty): the rows its folders share, each bound to the
 * datacode its property state gives the setting.
 */
public abstract class BookingPropertyScreen extends CircPropertyScreen {

	/**
	 * The item lookup's type, index and library.
	 */
	protected static void itemLookup(CircRows r, String type, String index, String library) {
		r.group(" $<item_lookup> ");
		r.write("$<lookup_type:3u>", type, 20);
		r.write("$<lookup_index:3u>", index, 20);
		r.verify("$<library:3u>", library, "*LIBR");
	}

	/**
	 * The user lookup's search by, search or browse, library and sort.
	 */
	protected static void userLookup(CircRows r, String type, String index, String library, String sortBy) {
		r.group(" $<lookup_user> ");
		r.radio("$<search_type:3u>", type, LookupUserScreen.SEARCH_TYPES);
		r.radio("$<search_by:3u>", index, LookupUserScreen.CRITERIA);
		r.verify("$<library:3u>", library, "*LIBR");
		r.write("$<sort_by:3u>", sortBy, 12);
	}

	/**
	 * The bookings looked up: their pickup library and period.
	 */
	protected static void bookings(CircRows r, String pickup, String start, String end) {
		r.group(" $<booking_d> ");
		r.verify("$<pickup_library:3u>", pickup, "*LIBR");
		if (start != null) {
			r.write("$<start_date:3u>", start, 20);
			r.write("$<end_date:3u>", end, 20);
		}
	}

	/**
	 * Y/N check boxes, a label and its datacode each.
	 */
	public static void checks(CircRows r, String[][] rows) {
		for (String[] row : rows)
			r.check(row[0], row[1]);
	}

	/**
	 * Helpers: label, datacode and the id of the button that opens its properties (0 for none).
	 */
	public static void helpers(CircRows r, String[][] rows) {
		for (String[] row : rows)
			r.helper(row[0], row[1], Integer.parseInt(row[2]));
	}
}
