package Screens.workflows.Policywfs;

/**
 * A credit reason policy: its type ("ue").
 */
public class DisplayCreditReason extends PolicyScreen {

	protected void drawFields() {
		addChoiceRow("$<type:3>", "ue", "*CRSN_TYPE");
	}
}
