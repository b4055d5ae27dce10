package Screens.workflows.Policywfs;

/**
 * A bill reason policy: the yes/no flag "ue", the tax rate ("ug") and the tax base ("uh").
 */
public class DisplayBillReason extends PolicyScreen {

	protected void drawFields() {
		addChoiceRow("$<P64:3u>", "ue", YES_NO);
		addWriteRow("$<tax_rate:3u>", "ug", 10);
		addWriteRow("$<tax_base:3u>", "uh", 10);
	}
}
