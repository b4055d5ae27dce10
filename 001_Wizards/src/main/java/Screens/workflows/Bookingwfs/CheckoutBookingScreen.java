package Screens.workflows.Bookingwfs;

import Screens.workflows.Circwfs.TableRows;

import Wizards.workflows.Bookingwfs.BookingDef;

import com.velsanix.platform.subroutine.Ulib;

/**
 * The check out of bookings: what is searched by (we: user 3, item 0 or job 2) and its value
 * (w1) with the current item (button 0), job (2) and user (3), the pickup library and period,
 * the bookings found ("LK", each marked for check out, yd marking all), the user who checks out
 * (UO, name UA) with the standing, and the items checked out ("LQ").
 */
public class CheckoutBookingScreen extends BookingScreen {

	protected void drawScreen() {
		block(new TableRows() {
			protected void drawRows() {
				radio("$<search_by:3u>", "we", BookingDef.VERIFY_BOOKING_SEARCH.replace("+", ""));
				write("$<search_for:3u>", "w1", 30);
				button(0, "$<current_item:u>");
				button(2, "$<current_booking:u>");
				button(3, "$<current_user:u>");
			}
		});
		block(new BookingLookupPreferencesBlock(false, true, false));
		block(new BookingsTab(Ulib.atoi(getSimpleData("we")), true));
		block(new TableRows() {
			protected void drawRows() {
				userRead();
				summary();
				table("LQ", new String[][] {{"NQ", "$<itemID_cs>"}, {"IS", "$<title:u>"},
					{"CI", "$<date_due_cs>"}, {"MA", "$<message:u>"}});
			}
		});
	}
}
