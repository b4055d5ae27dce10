package Screens.workflows.Policywfs;

/**
 * An acquisitions claim reason policy: the claim type ("ug"), the code ("ue") and text ("uf")
 * the claim is sent with, both required unless the type is DONT.
 */
public class DisplayAcqClaimReason extends PolicyScreen {

	protected void drawFields() {
		addChoiceRow("$<type:3u>", "ug", "*CLAIM_TYPE");
		addChoiceRow("$<code:3u>", "ue", "*CODE_NAMES");
		addWriteRow("$<text:3u>", "uf", 60);
	}
}
