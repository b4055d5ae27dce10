package Screens.workflows.Invoicewfs;

import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.screen.BasicScreen;

/**
 * The invoice lines a removal failed for (DeleteInvoiceState, "L1"), shown in the error dialog.
 */
public class InvoiceErrorListScreen extends BasicScreen {

	protected void drawScreen() {
		TableUnit table = createTable("L1", 0);
		for (int i = 0; i < InvoiceCompositeScreen.LINE_CODES.length; i++)
			addColumnTable(table, InvoiceCompositeScreen.LINE_CODES[i], InvoiceCompositeScreen.LINE_LABELS[i], 0, false);
		setExpandableTable(table);
		addTable(table);
	}
}
