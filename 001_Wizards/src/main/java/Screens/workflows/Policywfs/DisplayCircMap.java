package Screens.workflows.Policywfs;

/**
 * A circulation map policy (ModifyCircMapPolicy): library ("ue"), user profile ("uf"), item type
 * ("ug") and the circulation rule they map to ("uh"), each possibly ALL.
 */
public class DisplayCircMap extends PolicyScreen {

	protected void drawFields() {
		addChoiceRow("$<library:3u>", "ue", "FLOW:Wizards.workflows.Verifywfs.VerifyLIBRIncludeAll");
		addChoiceRow("$<P1218:3u>", "uf", "FLOW:Wizards.workflows.Verifywfs.VerifyUPRFIncludeAll");
		addChoiceRow("$<item_type:3u>", "ug", "FLOW:Wizards.workflows.Verifywfs.VerifyITYPIncludeAll");
		addChoiceRow("$<circ_rule:3u>", "uh", "FLOW:Wizards.workflows.Verifywfs.VerifyCIRCIncludeAll");
	}
}
