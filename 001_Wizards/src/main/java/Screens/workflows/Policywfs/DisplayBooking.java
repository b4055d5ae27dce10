package Screens.workflows.Policywfs;

/**
 * A booking profile policy: its preparation and clean-up times as days, hours and minutes
 * ("q0" to "q2" and "q3" to "q5", which ModifyBookingProfilePolicy keeps as "ue" and "uf"),
 * whether copies rotate ("uh"), whether it is shippable ("uj") and its fixed time slots ("uk").
 */
public class DisplayBooking extends PolicyScreen {

	protected void drawFields() {
		addTimeRow("$<preparation_time:3u>", "q0", "$<days:u>", "q1", "$<hours:u>", "q2", "$<minutes:u>");
		addTimeRow("$<K20:3u>", "q3", "$<days:u>", "q4", "$<hours:u>", "q5", "$<minutes:u>");
		addCheckRow("$<rotate_copies:u>", "uh");
		addCheckRow("$<shippable:u>", "uj");
		addWriteRow("$<fixed_time_slots:3u>", "uk", 40);
	}
}
