package Screens.workflows.Invoicewfs;

/**
 * The invoice lookup preferences of the invoice property states: index (ya), lookup type (yb)
 * and library (yc).
 */
public class InvoiceLookupPreferencesBlock extends InvoiceCommonPropertyBlock {

	protected void drawScreen() {
		drawInvoiceLookup(drawGroupBox(null, false, 0));
	}
}
