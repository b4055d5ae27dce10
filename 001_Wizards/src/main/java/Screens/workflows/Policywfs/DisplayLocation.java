package Screens.workflows.Policywfs;

/**
 * A location policy, the fields its print template lists: holdable ("ue"), type ("uf"), shadow
 * ("ug"), reshelving period ("uh"), reshelving location ("ui"), available ("uj").
 */
public class DisplayLocation extends PolicyScreen {

	protected void drawFields() {
		addChoiceRow("$<holdable:3u>", "ue", YES_NO);
		addChoiceRow("$<type:3u>", "uf", "*LOCN_TYPE");
		addChoiceRow("$<shadow:3u>", "ug", YES_NO);
		addChoiceRow("$<reshelving_period:3u>", "uh", "FLOW:Wizards.workflows.Verifywfs.VerifyLPRD");
		addChoiceRow("$<reshelving_location:3u>", "ui", "FLOW:Wizards.workflows.Verifywfs.VerifyLOCN");
		addChoiceRow("$<available:3u>", "uj", YES_NO);
	}
}
