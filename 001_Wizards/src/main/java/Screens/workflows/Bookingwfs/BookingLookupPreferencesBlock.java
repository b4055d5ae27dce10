package Screens.workflows.Bookingwfs;

import Screens.shared.RowBlock;

/**
 * What the bookings are looked up for: the pickup library (ya, ALL for every one) and the
 * period, from a start date (yb) to an end date (yc), or, as a calendar, from a start month
 * (yb) of a year (yd) for a number of months (yc). With selectAll, the check box (yd) that marks
 * every booking found for removal. Read only when readOnly is set.
 */
public class BookingLookupPreferencesBlock extends RowBlock {

	private boolean calendar;

	private boolean selectAll;

	public BookingLookupPreferencesBlock(boolean calendar, boolean selectAll, boolean readOnly) {
		super(!readOnly);
		this.calendar = calendar;
		this.selectAll = selectAll;
	}

	protected void drawRows() {
		group("$<booking_d>");
		verify("$<pickup_library:3u>", "ya", "*LIBR");
		if (calendar) {
			write("$<start_month:3u>", "yb", 4);
			write("$<year:3u>", "yd", 6);
			write("$<number_of_months:3u>", "yc", 4);
		} else {
			write("$<start_date:3u>", "yb", 20);
			write("$<end_date:3u>", "yc", 20);
		}
		if (selectAll)
			markAll("yd");
	}
}
