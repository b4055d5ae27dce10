package Screens.workflows.Invoicewfs;

import Screens.shared.PropertyScreen;

/**
 * The invoice review properties (InvoiceReviewPropertyState): the lookup type (wa) and index (wc).
 */
public class InvoiceReviewPropertyScreen extends PropertyScreen {

	protected void drawDefaults() {
		addCenterBlock(new InvoiceCommonPropertyBlock() {
			protected void drawScreen() {
				drawLookup(drawGroupBox(null, false, 0), "$<lookup_preferences:c>", "wc", "wa", null,
					new Wizards.workflows.Invoicewfs.BuildInvoiceDispLookupList());
			}
		}, true);
	}
}
