package Screens.workflows.Policywfs;

/**
 * A serials control policy, the fields its print template prints.
 */
public class DisplaySerialControl extends PolicyScreen {

	protected void drawFields() {
		addCheckRow("$<serials_control_record_linked_to_orderline_items:3u>", "ue");
	}
}
