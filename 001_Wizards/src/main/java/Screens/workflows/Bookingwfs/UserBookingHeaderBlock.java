package Screens.workflows.Bookingwfs;

import Screens.workflows.Circwfs.CircRows;

/**
 * The user whose bookings are listed: id (UO) and name (UA), with the profile (PE) and library
 * (UM) the lookup found.
 */
public class UserBookingHeaderBlock extends CircRows {

	protected void drawRows() {
		for (String[] row : new String[][] {{"$<user_id:3u>", "UO"}, {"$<name:3u>", "UA"}, {"$<profile:3u>", "PE"},
				{"$<library:3u>", "UM"}})
			read(row[0], row[1], 30);
	}
}
