package Screens.workflows.Policywfs;

/**
 * A shipping policy, the fields its print template prints.
 */
public class DisplayShipping extends PolicyScreen {

	protected void drawFields() {
		addChoiceRow("$<type:3u>", "ue", "*SHIP_TYPE");
		addWriteRow("$<P627:3u>", "uf", 20);
		addChoiceRow("$<P681:3u>", "ug", "*RFIL:notices::");
	}
}
