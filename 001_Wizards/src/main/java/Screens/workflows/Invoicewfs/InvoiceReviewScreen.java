package Screens.workflows.Invoicewfs;

import Screens.workflows.Orderwfs.OrderCompositeScreen;

import com.velsanix.platform.screen.CompositeScreen;

/**
 * The invoices reviewed (InvoiceReviewState): the invoices found ("LK"), or, with folders, the
 * lines of the one selected ("Lv").
 */
public class InvoiceReviewScreen extends CompositeScreen {

	private boolean showFolders = false;

	public void setShowFolders(boolean showFolders) {
		this.showFolders = showFolders;
	}

	protected void drawScreen() {
		if (showFolders)
			addCenterBlock(new OrderCompositeScreen.ListBlock("Lv", InvoiceCompositeScreen.LINE_CODES,
				InvoiceCompositeScreen.LINE_LABELS, false), true);
		else
			addCenterBlock(new OrderCompositeScreen.ListBlock("LK", InvoiceCompositeScreen.INVOICE_CODES,
				InvoiceCompositeScreen.INVOICE_LABELS, false), true);
	}
}
