package Screens.workflows.Invoicewfs;

/**
 * The screen of the invoice line states (CommonInvoicelineState, AddInvoicelineState): the
 * folders of the invoice screen, the line written when editable.
 */
public class InvoicelineScreen extends InvoiceCompositeScreen {

	public InvoicelineScreen(boolean editable) {
		super(0, null);
		this.editable = editable;
	}
}
