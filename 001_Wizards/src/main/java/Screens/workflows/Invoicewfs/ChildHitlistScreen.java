package Screens.workflows.Invoicewfs;

import Screens.workflows.Orderwfs.OrderCompositeScreen;

import Wizards.workflows.Invoicewfs.ChildHitlistState;

import com.velsanix.platform.graphics.VelsanixTable;
import com.velsanix.platform.screen.CompositeScreen;

/**
 * What an invoice lookup by order, title or vendor found (ChildHitlistState): on folder 4 the
 * orderlines ("LL") above the invoice lines of the one selected ("Lv"), on the others the
 * invoice lines or invoices ("Lv").
 */
public class ChildHitlistScreen extends CompositeScreen {

	private int recordType;

	public ChildHitlistScreen(int recordType) {
		this.recordType = recordType;
	}

	/**
	 * The table of the invoice lines, refreshed when another orderline is selected.
	 */
	public VelsanixTable getInvoicelines() {
		return getTable("Lv");
	}

	protected void drawScreen() {
		if (isTopTab(4))
			addHeaderBlock(new OrderCompositeScreen.ListBlock("LL", new String[] {"QA", "SA", "VA", "AH", "QT", "SW"},
				new String[] {"$<orderID:u>", "$<orderline:u>", "$<P1240:u>", "$<fiscyc:u>", "$<library:u>", "$<qty:u>"}, false));
		// A vendor lookup lists the vendor's invoices, the others invoice lines.
		boolean invoices = recordType == ChildHitlistState.VENDOR;
		addCenterBlock(new OrderCompositeScreen.ListBlock("Lv", invoices ? InvoiceCompositeScreen.INVOICE_CODES : InvoiceCompositeScreen.LINE_CODES,
			invoices ? InvoiceCompositeScreen.INVOICE_LABELS : InvoiceCompositeScreen.LINE_LABELS, false), true);
	}
}
