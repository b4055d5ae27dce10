package Screens.workflows.Policywfs;

/**
 * A keyword index policy, the fields its print template lists: type ("uf"), internal name ("ue"),
 * synonyms ("ug"), sort index ("uh"), use attribute ("ui").
 */
public class DisplayKeywordIndex extends PolicyScreen {

	protected void drawFields() {
		addChoiceRow("$<type:3u>", "uf", "+$<searchable>;SEARCHABLE|+$<synonym_list>;SYN_LIST|$<non_searchable>;NON_SRCHBL|$<internal_synonym>;INT_SYNONM");
		addChoiceRow("$<internal_name:3u>", "ue", "FLOW:Wizards.workflows.Verifywfs.ShortNames");
		addChoiceRow("$<synonyms:3u>", "ug", "FLOW:Wizards.workflows.Verifywfs.SearchableKIND");
		addChoiceRow("$<sort_index:3u>", "uh", "FLOW:Wizards.workflows.Verifywfs.SrchAndNonsrchKIND");
		addChoiceRow("$<use_attribute:3u>", "ui", "FLOW:Wizards.workflows.Verifywfs.VerifyUseAttribute");
	}
}
