package Screens.workflows.Bookingwfs;

import Screens.workflows.Circwfs.BasicItemBlock;

import com.velsanix.platform.subroutine.Ulib;

/**
 * The bookings of an item (or of a job) to remove: the item, the pickup library and period with
 * the check box that marks every booking, and the bookings found, marked one by one; a single
 * booking is shown in its folders.
 */
public class DeleteItemBookingScreen extends BookingScreen {

	protected void drawScreen() {
		if (!missingRequiredSimpleData("NQ")) {
			block(new BasicItemBlock());
			block(new BookingLookupPreferencesBlock(false, true, false));
		}
		bookings(Ulib.atoi(getSimpleData("bv")), true, false);
	}
}
