package Screens.workflows.Policywfs;

/**
 * A booking shipping policy: its pickup time ("ue"), its transit time as days, hours and
 * minutes ("q0" to "q2", kept as "uf") and its closed dates ("wd", ranges such as
 * "start-end,date", kept as "ug" and "uh").
 */
public class DisplayBookingShipping extends PolicyScreen {

	protected void drawFields() {
		addWriteRow("$<pickup_time:3u>", "ue", 10);
		addTimeRow("$<transit_time:3u>", "q0", "$<days:u>", "q1", "$<hours:u>", "q2", "$<minutes:u>");
		addWriteRow("$<closed_dates:3u>", "wd", 60);
	}
}
