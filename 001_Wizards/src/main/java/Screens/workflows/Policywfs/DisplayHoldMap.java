package Screens.workflows.Policywfs;

/**
 * A hold map policy, the fields its print template lists: library ("ue"), item type ("uf"), user
 * profile ("ug"), permission ("uh"), priority ("ui").
 */
public class DisplayHoldMap extends PolicyScreen {

	protected void drawFields() {
		addChoiceRow("$<P539:3u>", "ue", "FLOW:Wizards.workflows.Verifywfs.VerifyLIBRIncludeAll");
		addChoiceRow("$<item_type:3u>", "uf", "FLOW:Wizards.workflows.Verifywfs.VerifyITYPIncludeAll");
		addChoiceRow("$<P1218:3u>", "ug", "FLOW:Wizards.workflows.Verifywfs.VerifyUPRFIncludeAll");
		addChoiceRow("$<permission:3u>", "uh", "*HMAP_PERMISSIONS");
		addChoiceRow("$<priority:3u>", "ui", "*HMAP_PRIORITY");
	}
}
