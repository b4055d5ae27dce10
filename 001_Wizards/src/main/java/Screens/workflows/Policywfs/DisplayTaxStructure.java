package Screens.workflows.Policywfs;

/**
 * A tax structure policy, the fields its print template prints.
 */
public class DisplayTaxStructure extends PolicyScreen {

	protected void drawFields() {
		addWriteRow("$<tax_policy:3u>", "ue", 20);
		addWriteRow("$<allow_exemptions:3u>", "uf", 20);
		addWriteRow("$<tax_policy:3u>", "ug", 20);
		addWriteRow("$(19733)", "uh", 20);
		addWriteRow("$<allow_exemptions:3u>", "ui", 20);
		addWriteRow("$<tax_policy:3u>", "uj", 20);
		addWriteRow("$(19736)", "uk", 20);
		addWriteRow("$<allow_exemptions:3u>", "ul", 20);
	}
}
