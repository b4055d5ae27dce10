package Screens.workflows.Policywfs;

/**
 * A credit reason policy: its type ("ue").
 */
public class DisplayCreditReason extends PolicyScreen {

	protected void drawFields() {
		addChoiceRow("$<type:3u>", "ue", "*CRSN_TYPE");
	}
}
