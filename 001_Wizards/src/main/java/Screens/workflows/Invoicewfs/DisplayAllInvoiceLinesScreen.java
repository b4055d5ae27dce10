package Screens.workflows.Invoicewfs;

import Screens.workflows.Orderwfs.OrderCompositeScreen;

import com.velsanix.platform.screen.CompositeScreen;

/**
 * Every line of the invoice (DisplayAllInvoiceLinesState, "Lv").
 */
public class DisplayAllInvoiceLinesScreen extends CompositeScreen {

	protected void drawScreen() {
		addCenterBlock(new OrderCompositeScreen.ListBlock("Lv", InvoiceCompositeScreen.LINE_CODES,
			InvoiceCompositeScreen.LINE_LABELS, false), true);
	}
}
