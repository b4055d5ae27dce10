package Screens.workflows.Gadgets;

import com.velsanix.platform.api.TableUnit;

/**
 * The requirements of a booking: the booking profile ("q0", shown as "w0"), the quantity ("q1")
 * and the shipping before and after ("q2", "q3", shown as "w2", "w3"), given back as
 * q0:q1:q2:q3.
 */
public class DisplayBookingRequirementList extends DisplayMultipleObjectSelection {

	private static final String[] CODES = {"q0", "q1", "q2", "q3"};
	private static final String SHIPPING = "FLOW:Wizards.workflows.Verifywfs.BookingShippingByNumber";

	public DisplayBookingRequirementList() {
		super(CODES, CODES, ":");
	}

	protected void drawEntryPane() {
		addVerifyRow("$<booking_profile:3u>", "q0",
			"FLOW:Wizards.workflows.Verifywfs.BookingProfileByNumber", 20);
		addWriteRow("$<quantity:3u>", "q1", 4);
		addVerifyRow("$<shipping_before:3u>", "q2", SHIPPING, 20);
		addVerifyRow("$<shipping_after:3u>", "q3", SHIPPING, 20);
	}

	protected void drawColumns(TableUnit table) {
		addColumnTable(table, "w0", "$<booking_profile:u>", 0, false);
		addColumnTable(table, "q1", "$<quantity:u>", TABLE_COLUMN_NUMBER, false);
		addColumnTable(table, "w2", "$<shipping_before:u>", 0, false);
		addColumnTable(table, "w3", "$<shipping_after:u>", 0, false);
	}
}
