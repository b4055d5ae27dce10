package Screens.workflows.Policywfs;

/**
 * A tax policy, the fields its print template prints.
 */
public class DisplayTaxPolicy extends PolicyScreen {

	protected void drawFields() {
		addWriteRow("$<tax_type:3u>", "ue", 20);
		addWriteRow("$<flat_amount:3u>", "uf", 20);
		addWriteRow("$<percentage:3u>", "ug", 20);
	}
}
