package Screens.workflows.Bookingwfs;

import Screens.shared.RowBlock;

/**
 * The bookings found ("LK") for the search key the state used: by item (0) a booking's job,
 * user and dates; by user (3) its job, item, title and dates; by job (2) or booking (1) its
 * item, title, user and dates. A first column of check boxes (wa) marks the bookings to remove.
 */
public class BookingsTab extends RowBlock {

	private int key;

	private boolean mark;

	public BookingsTab(int key) {
		this(key, false);
	}

	public BookingsTab(int key, boolean mark) {
		super(false);
		this.key = key;
		this.mark = mark;
	}

	protected void drawRows() {
		if (!isListPresent("LK"))
			createList("LK");
		group("$<bookings:u>");
		String[] dates = {"$<start_date:u>", "$<end_date:u>"};
		if (key == 0)
			table("LK", mark ? "wa" : null, new String[] {"bx", "UO", "UA", "bo", "bp"},
				new String[] {"$<jobID:u>", "$<user_id:u>", "$<name:u>", dates[0], dates[1]}, -1);
		else if (key == 3)
			table("LK", mark ? "wa" : null, new String[] {"bx", "NQ", "IB", "bo", "bp"},
				new String[] {"$<jobID:u>", "$<itemID:u>", "$<title:u>", dates[0], dates[1]}, -1);
		else
			table("LK", mark ? "wa" : null, new String[] {"NQ", "IB", "UO", "bo", "bp"},
				new String[] {"$<itemID:u>", "$<title:u>", "$<user_id:u>", dates[0], dates[1]}, -1);
	}
}
