package Screens.workflows.Policywfs;

/**
 * A clearance policy: the clearance level ("ue"), the purge period ("uf") and whether a charge
 * receipt, a destruction certificate and classified handling apply ("ug" to "ui").
 */
public class DisplayClearance extends PolicyScreen {

	protected void drawFields() {
		addWriteRow("$<clearance_level:3u>", "ue", 4);
		addWriteRow("$<purge_period:3u>", "uf", 6);
		addCheckRow("$<charge_receipt:u>", "ug");
		addCheckRow("$<destruction_certificate:u>", "uh");
		addCheckRow("$<classified:u>", "ui");
	}
}
