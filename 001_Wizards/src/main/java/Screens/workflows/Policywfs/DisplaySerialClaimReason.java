package Screens.workflows.Policywfs;

/**
 * A serial claim reason policy, the fields its print template prints.
 */
public class DisplaySerialClaimReason extends PolicyScreen {

	protected void drawFields() {
		addChoiceRow("$<type:3u>", "ug", "*CLAIM_TYPE");
		addWriteRow("$<code:3u>", "ue", 20);
		addWriteRow("$<text:3u>", "uf", 20);
	}
}
