package Screens.workflows.Policywfs;

/**
 * An X12 library tax policy, the fields its print template prints.
 */
public class DisplayX12Tax extends PolicyScreen {

	protected void drawFields() {
		addChoiceRow("$<library:3u>", "ue", "*X12T");
		addChoiceRow("$<tax_structure:3u>", "uf", "*X12T");
		addChoiceRow("$<tax_1_mapping:3u>", "ug", "*X12T");
		addChoiceRow("$<tax_2_mapping:3u>", "uh", "*X12T");
		addChoiceRow("$<tax_3_mapping:3u>", "ui", "*X12T");
		addChoiceRow("$<tax_policy:3u>", "uj", "*X12T");
	}
}
