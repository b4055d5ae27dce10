package Screens.workflows.Policywfs;

import Wizards.workflows.Gadgets.ClosedDateList;
import Wizards.workflows.Gadgets.PickupTime;

/**
 * A booking shipping policy: its pickup time ("ue", PickupTime gadget), its transit time as days,
 * hours and minutes ("q0" to "q2", kept as "uf") and its closed dates ("wd", ranges such as
 * "start-end,date", kept as "ug" and "uh", ClosedDateList gadget).
 */
public class DisplayBookingShipping extends PolicyScreen {

	protected void drawFields() {
		addGadgetRow("$<pickup_time:3u>", "ue", 10, new PickupTime());
		addTimeRow("$<transit_time:3u>", "q0", "$<days:u>", "q1", "$<hours:u>", "q2", "$<minutes:u>");
		addGadgetRow("$<closed_dates:3u>", "wd", 60, new ClosedDateList());
	}
}
