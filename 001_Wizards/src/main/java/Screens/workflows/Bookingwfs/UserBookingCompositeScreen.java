package Screens.workflows.Bookingwfs;

import Screens.workflows.Circwfs.LookupUserScreen;

import Wizards.workflows.Bookingwfs.BookingDef;
import Wizards.workflows.Bookingwfs.UserBookingState;

/**
 * The screen of a booking job that starts from a user: while the state searches, the user
 * lookup with the pickup library and period of the bookings wanted; then the user found with
 * the bookings to remove (each marked, or one in its folders) or, to modify, the booking chosen
 * in its folders.
 */
public class UserBookingCompositeScreen extends LookupUserScreen {

	private int action;

	public UserBookingCompositeScreen(int action) {
		super(action);
		this.action = action;
	}

	protected void drawScreen() {
		boolean search = !(state instanceof UserBookingState) || ((UserBookingState) state).isSearch();
		if (search) {
			super.drawScreen();
			newline();
			add(new BookingLookupPreferencesBlock(false, false, false));
		} else if (action == BookingDef.DELETE_USER_BOOKING) {
			add(new UserBookingHeaderBlock());
			add(new BookingLookupPreferencesBlock(false, true, false));
			add(isTopTab(4) || isTopTab(5) ? new BookingInfoBlock(false) : new BookingsTab(3, true));
		} else {
			add(new UserBookingHeaderBlock());
			add(new BookingInfoBlock(true));
		}
	}

	private void add(com.velsanix.platform.api.ScreenBlock block) {
		addScreenBlock(createScreenBlock(block));
		newline();
	}
}
