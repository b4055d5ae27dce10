package Screens.workflows.Policywfs;

/**
 * An X12 library tax policy, the fields its print template prints: the library, its tax structure
 * (TMAP), the X12 tax type each of its three taxes maps to (X12_TAX_TYPE) and its tax policy
 * (ATAX).
 */
public class DisplayX12Tax extends PolicyScreen {

	protected void drawFields() {
		addChoiceRow("$<library:3u>", "ue", "*LIBR");
		addChoiceRow("$<tax_structure:3u>", "uf", "*TMAP");
		addChoiceRow("$<tax_1_mapping:3u>", "ug", "*X12_TAX_TYPE");
		addChoiceRow("$<tax_2_mapping:3u>", "uh", "*X12_TAX_TYPE");
		addChoiceRow("$<tax_3_mapping:3u>", "ui", "*X12_TAX_TYPE");
		addChoiceRow("$<tax_policy:3u>", "uj", "*ATAX");
	}
}
