package Screens.workflows.Bookingwfs;

import Screens.workflows.Circwfs.CircRows;

/**
 * A booking's information, read only, as the booking glossaries copy it into simple data: the
 * booking (bx), title and author (yf), the user (UO, name UA), the item (NQ) and the booking's
 * start (bk) and end (bl).
 */
public class BookingInfoTabNew extends CircRows {

	protected void drawRows() {
		read("$<booking_id:3u>", "bx", 20);
		read("$<title:3u>", "yf", 60);
		read("$<user_id:3u>", "UO", 20);
		read("$<name:3u>", "UA", 40);
		read("$<item_id:3u>", "NQ", 20);
		read("$<start_date:3u>", "bk", 20);
		read("$<end_date:3u>", "bl", 20);
	}
}
