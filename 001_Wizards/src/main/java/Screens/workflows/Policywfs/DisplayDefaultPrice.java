package Screens.workflows.Policywfs;

/**
 * A default price policy, the fields its print template lists: item type ("ue"), library ("uf"),
 * process fee ("uh"), default price ("ug"), processing fee removed ("ui"), default price used
 * ("uj").
 */
public class DisplayDefaultPrice extends PolicyScreen {

	protected void drawFields() {
		addChoiceRow("$<item_type:3u>", "ue", "FLOW:Wizards.workflows.Verifywfs.VerifyITYPIncludeAll");
		addChoiceRow("$<library:3u>", "uf", "FLOW:Wizards.workflows.Verifywfs.VerifyLIBRIncludeAll");
		addWriteRow("$<process_fee:3u>", "uh", 20);
		addWriteRow("$<default_price:3u>", "ug", 20);
		addChoiceRow("$<auto_rmv_pfee:3u>", "ui", YES_NO);
		addChoiceRow("$<use_def_price:3u>", "uj", YES_NO);
	}
}
