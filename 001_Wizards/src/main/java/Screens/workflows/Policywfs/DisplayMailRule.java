package Screens.workflows.Policywfs;

/**
 * A mail rule policy (ModifyMailRulePolicy): library ("ue", possibly ALL), user profile ("uf")
 * and item type ("ug").
 */
public class DisplayMailRule extends PolicyScreen {

	protected void drawFields() {
		addChoiceRow("$<library:3u>", "ue", "FLOW:Wizards.workflows.Verifywfs.VerifyLIBRIncludeAll");
		addChoiceRow("$<user_uprf:3u>", "uf", "FLOW:Wizards.workflows.Verifywfs.VerifyUPRF");
		addChoiceRow("$<item_type:3u>", "ug", "FLOW:Wizards.workflows.Verifywfs.VerifyITYP");
	}
}
