package Screens.workflows.Policywfs;

import Wizards.workflows.Gadgets.DeskHours;

/**
 * A reserve desk policy: its user, location, library, overdue block, hours and alternate rules
 * (the desk hours picked with the DeskHours gadget).
 */
public class DisplayRsv extends PolicyScreen {

	protected void drawFields() {
		addWriteRow("$<userID:3u>", "ue", 20);
		addChoiceRow("$<locn:3u>", "uf", "*LOCN");
		addChoiceRow("$<library:3u>", "ug", "FLOW:Wizards.workflows.Verifywfs.VerifyLIBR");
		addCheckRow("$<overdue_block:3u>", "uh");
		addWriteRow("$<unavailable_hours:3u>", "up", 20);
		addCheckRow("$<allow:3u>", "ui");
		addCheckRow("$<automatically_applied:3u>", "uj");
		addWriteRow("$<not_allowed_until:3u>", "uk", 20);
		addGadgetRow("$<desk_hours:3u>", "ul", 20, new DeskHours());
	}
}
