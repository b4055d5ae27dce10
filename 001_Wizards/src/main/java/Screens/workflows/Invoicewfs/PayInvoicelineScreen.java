package Screens.workflows.Invoicewfs;

/**
 * The line paid (PayInvoicelineState), its payment written.
 */
public class PayInvoicelineScreen extends InvoicelineScreen {

	public PayInvoicelineScreen() {
		super(true);
	}
}
