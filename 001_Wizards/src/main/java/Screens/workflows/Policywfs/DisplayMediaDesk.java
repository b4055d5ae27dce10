package Screens.workflows.Policywfs;

/**
 * A media desk policy: its desk hours ("ue"), library ("uf") and closed dates ("wd").
 */
public class DisplayMediaDesk extends PolicyScreen {

	protected void drawFields() {
		addWriteRow("$<desk_hours:3u>", "ue", 20);
		addChoiceRow("$<library:3u>", "uf", "FLOW:Wizards.workflows.Verifywfs.VerifyLIBR");
		addWriteRow("$<closed_dates:3u>", "wd", 20);
	}
}
