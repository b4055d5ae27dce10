package Screens.workflows.Policywfs;

import Wizards.workflows.Gadgets.ClosedDateList;
import Wizards.workflows.Gadgets.DeskHours;

/**
 * A media desk policy: its desk hours ("ue", DeskHours gadget), library ("uf") and closed dates
 * ("wd", ClosedDateList gadget).
 */
public class DisplayMediaDesk extends PolicyScreen {

	protected void drawFields() {
		addGadgetRow("$<desk_hours:3u>", "ue", 20, new DeskHours());
		addChoiceRow("$<library:3u>", "uf", "FLOW:Wizards.workflows.Verifywfs.VerifyLIBR");
		addGadgetRow("$<closed_dates:3u>", "wd", 20, new ClosedDateList());
	}
}
