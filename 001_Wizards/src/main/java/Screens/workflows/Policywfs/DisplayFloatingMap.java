package Screens.workflows.Policywfs;

/**
 * A floating map policy, the fields its print template lists: item group ("ue"), include or exclude
 * ("uf"), item types ("ug").
 */
public class DisplayFloatingMap extends PolicyScreen {

	protected void drawFields() {
		addChoiceRow("$<P539:3u>", "ue", "FLOW:Wizards.workflows.Verifywfs.VerifyLIBRIncludeAll");
		addWriteRow("$<include:u>/$<exclude:3u>", "uf", 20);
		addWriteRow("$<item_types:3u>", "ug", 20);
	}
}
