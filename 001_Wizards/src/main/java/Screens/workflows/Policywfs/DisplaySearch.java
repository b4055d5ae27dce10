package Screens.workflows.Policywfs;

/**
 * A search policy, the fields its print template prints.
 */
public class DisplaySearch extends PolicyScreen {

	protected void drawFields() {
		addWriteRow("$<D312:3u>", "ue", 20);
		addChoiceRow("$<keyword_index:3u>", "uf", "FLOW:Wizards.workflows.Verifywfs.VerifyKIND");
		addChoiceRow("$<browse_index:3u>", "ug", "FLOW:Wizards.workflows.Verifywfs.VerifyBIND");
		addChoiceRow("$<thesaurus:3u>", "uh", "FLOW:Wizards.workflows.Verifywfs.ThesaurusATHS");
		addChoiceRow("$<special_processing:3u>", "ui", "*SPECIAL_PROC");
	}
}
