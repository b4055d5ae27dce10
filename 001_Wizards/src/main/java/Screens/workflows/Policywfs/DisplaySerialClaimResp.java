package Screens.workflows.Policywfs;

/**
 * A serial claim response policy, the fields its print template prints.
 */
public class DisplaySerialClaimResp extends PolicyScreen {

	protected void drawFields() {
		addWriteRow("$<code:3u>", "ue", 20);
	}
}
