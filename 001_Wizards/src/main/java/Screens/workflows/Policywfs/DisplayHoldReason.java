package Screens.workflows.Policywfs;

/**
 * A hold reason policy, the fields its print template lists: hold reason type ("ue").
 */
public class DisplayHoldReason extends PolicyScreen {

	protected void drawFields() {
		addChoiceRow("$<hold_reason_type:3u>", "ue", "*HOLD_REASON_TYPE");
	}
}
