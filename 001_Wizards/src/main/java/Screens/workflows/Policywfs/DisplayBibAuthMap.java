package Screens.workflows.Policywfs;

import Wizards.workflows.Verifywfs.SimpleENID;

/**
 * A bibliographic-to-authority map policy (ModifyBibAuthMapPolicy): the catalog entry ID ("ue"),
 * subject source ("uf") and authority format ("ug").
 */
public class DisplayBibAuthMap extends PolicyScreen {

	protected void drawFields() {
		addChoiceRow("$<P389:3u>", "ue", new SimpleENID("CATALOG"));
		addChoiceRow("$<subject_source:3u>", "uf", "*SUBJECT_SOURCE");
		addChoiceRow("$<authority_format:3u>", "ug", "FLOW:Wizards.workflows.Verifywfs.AuthorityFORM");
	}
}
