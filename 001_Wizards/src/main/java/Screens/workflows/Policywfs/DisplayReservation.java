package Screens.workflows.Policywfs;

/**
 * A reservation profile policy: its time slots, advance reservation, loan period, early return, expiration and message display.
 */
public class DisplayReservation extends PolicyScreen {

	protected void drawFields() {
		addWriteRow("$<fixed_time_slots:3u>", "ue", 20);
		addWriteRow("$<advanced_reservation:3u>", "uf", 20);
		addWriteRow("$<min_loan_period:3u>", "ui", 20);
		addWriteRow("$<early_return_time:3u>", "uk", 20);
		addWriteRow("$<expiration:3u>", "um", 20);
		addWriteRow("$<message_display:3u>", "uo", 20);
	}
}
