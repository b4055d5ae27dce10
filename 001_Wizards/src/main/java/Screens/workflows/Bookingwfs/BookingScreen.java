package Screens.workflows.Bookingwfs;

import com.velsanix.platform.api.ScreenBlock;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.wizard.StateObject;

/**
 * A booking screen drawn as blocks one below the other, as the booking hit list draws its item
 * or user, the lookup preferences and the bookings.
 */
public abstract class BookingScreen extends BasicScreen {

	protected void block(ScreenBlock block) {
		addScreenBlock(createScreenBlock(block));
		newline();
	}

	/**
	 * Whether the state shows one booking in its booking information (4) and extended
	 * information (5) folders.
	 */
	protected boolean isBookingFolder() {
		return isTopTab(4) || isTopTab(5);
	}

	/**
	 * The booking's folders when the state has them, else the bookings of key (BookingsTab),
	 * marked for removal when mark is set.
	 */
	protected void bookings(int key, boolean mark, boolean editable) {
		if (isBookingFolder())
			block(new BookingInfoBlock(editable));
		else
			block(new BookingsTab(key, mark));
	}

	protected static boolean isTop(Object state, int folder) {
		return state instanceof StateObject && ((StateObject) state).isTopTab(folder);
	}
}
