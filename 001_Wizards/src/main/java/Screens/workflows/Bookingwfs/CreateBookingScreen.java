package Screens.workflows.Bookingwfs;

import Screens.workflows.Circwfs.BasicItemBlock;
import Screens.workflows.Circwfs.TableRows;

/**
 * A new booking: the user (UO, or the alternate id Uk; name UA and standing), the item (NQ, with
 * the item found), the start (bo) and end (bp) and the pickup library (bt).
 */
public class CreateBookingScreen extends BookingScreen {

	private String userField;

	public CreateBookingScreen(String userField) {
		this.userField = userField;
	}

	protected void drawScreen() {
		block(new TableRows() {
			protected void drawRows() {
				user(userField);
				summary();
				write("$<itemID:3u>", "NQ", 20);
			}
		});
		if (!missingRequiredSimpleData("IB"))
			block(new BasicItemBlock(true, true));
		block(new TableRows() {
			protected void drawRows() {
				write("$<start_date:3u>", "bo", 20);
				write("$<end_date:3u>", "bp", 20);
				verify("$<pickup_library:3u>", "bt", "*LIBR");
			}
		});
	}
}
