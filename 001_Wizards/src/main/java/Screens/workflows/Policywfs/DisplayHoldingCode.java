package Screens.workflows.Policywfs;

/**
 * A holding code policy, the fields its print template lists: ignore item ("ul"), code ("ue"),
 * library ("uf"), location ("ug"), item type ("uh"), item categories one and two ("ui", "uj"), D117
 * ("uk"), permanent ("um"), price ("un").
 */
public class DisplayHoldingCode extends PolicyScreen {

	protected void drawFields() {
		addChoiceRow("$<ignore_item:3u>", "ul", YES_NO);
		addWriteRow("$<code:3u>", "ue", 20);
		addChoiceRow("$<library:3u>", "uf", "FLOW:Wizards.workflows.Verifywfs.VerifyLIBR");
		addChoiceRow("$<locn:3u>", "ug", "FLOW:Wizards.workflows.Verifywfs.VerifyLOCN");
		addChoiceRow("$<item_type:3u>", "uh", "FLOW:Wizards.workflows.Verifywfs.VerifyITYP");
		addChoiceRow("$<P530:3u>", "ui", "FLOW:Wizards.workflows.Verifywfs.VerifyICT1");
		addChoiceRow("$<P531:3u>", "uj", "FLOW:Wizards.workflows.Verifywfs.VerifyICT2");
		addChoiceRow("$<D117:3u>", "uk", YES_NO);
		addChoiceRow("$<permanent:3u>", "um", YES_NO);
		addWriteRow("$<price:3u>", "un", 20);
	}
}
