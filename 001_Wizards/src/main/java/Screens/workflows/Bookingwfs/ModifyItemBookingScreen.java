package Screens.workflows.Bookingwfs;

/**
 * The booking being modified, in its folders: its information, with its start and end (or
 * time slot) written, and its extended information.
 */
public class ModifyItemBookingScreen extends BookingScreen {

	protected void drawScreen() {
		block(new BookingInfoBlock(true));
	}
}
