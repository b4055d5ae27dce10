package Screens.workflows.Bookingwfs;

import Screens.workflows.Circwfs.TableRows;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;

/**
 * The due dates of a user's booking charges: the user id (UO, or the alternate id Uk) with the
 * current user button (507) and name (UA), and the charges ("LK": item NQ, title IB, booking
 * bw, charged CH, start bo, end bp) with the new due date (CF) written.
 */
public class UserBookingChargesScreen extends BookingScreen {

	protected void drawScreen() {
		block(new TableRows() {
			protected void drawRows() {
				boolean altID = Clib.strEqual(ConfigLib.getSystem("useuserid_global"), "N")
					&& Clib.strEqual(ConfigLib.getSystem("usealtidkey_global"), "Y");
				user(altID ? "Uk" : "UO");
				button(507, "$<current_user:u>");
				table("LK", new String[][] {{"NQ", "$<itemID_cs>"}, {"IB", "$<title:u>"},
					{"bw", "$<booking_id:u>"}, {"CH", "$<date_charged:u>"}, {"bo", "$<start_date:u>"},
					{"bp", "$<end_date:u>"}, {"+CF", "$<date_due_cs>"}});
			}
		});
	}
}
