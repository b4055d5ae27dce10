package Screens.workflows.Policywfs;

/**
 * An authority map policy (ModifyAuthorityMapPolicy): entry number ("ue"), source of 008/11
 * ("uf") and the authority format it maps to ("ug").
 */
public class DisplayAuthMap extends PolicyScreen {

	protected void drawFields() {
		addWriteRow("$<entry_number:3u>", "ue", 6);
		addChoiceRow("$<source_811:3u>", "uf", "*SRCLIST_8_11");
		addChoiceRow("$<format:3u>", "ug", "FLOW:Wizards.workflows.Verifywfs.AuthorityFORM");
	}
}
