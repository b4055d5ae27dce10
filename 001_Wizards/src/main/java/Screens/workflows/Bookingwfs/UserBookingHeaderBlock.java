package Screens.workflows.Bookingwfs;

import Screens.workflows.Circwfs.CircRows;

/**
 * The user whose bookings are listed: id (UO) and name (UA), with the profile (PE) and library
 * (UM) the lookup found.
 */
public class UserBookingHeaderBlock extends CircRows {

	protected void drawRows() {
		read("$<user_id:3u>", "UO", 20);
		read("$<name:3u>", "UA", 40);
		read("$<profile:3u>", "PE", 20);
		read("$<library:3u>", "UM", 20);
	}
}
