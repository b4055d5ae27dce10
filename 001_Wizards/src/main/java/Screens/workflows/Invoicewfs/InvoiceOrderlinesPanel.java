package Screens.workflows.Invoicewfs;

import Screens.shared.RowBlock;

import Wizards.workflows.Invoicewfs.InvoiceOrderlinesTree;
import Wizards.workflows.Invoicewfs.InvoiceSelectedOrderlinesState;

import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;

import javax.swing.JScrollPane;

/**
 * The orderlines to invoice: the state's tree of the orderlines of the invoice vendor, the
 * invoiceline of the orderline on screen (copies "ie", amount "ia") and its fundings (copies
 * "sf" of each fund "AC"), and the buttons to edit the orderline (3), display its title (5),
 * modify the extended information of the order (17) and of the orderline (18) and display the
 * invoices of the orderline (512).
 */
public class InvoiceOrderlinesPanel extends RowBlock {

	public InvoiceOrderlinesPanel() {
		super(true);
	}

	protected void drawRows() {
		Object state = getCurrentState();
		InvoiceOrderlinesTree tree = state instanceof InvoiceSelectedOrderlinesState
			? ((InvoiceSelectedOrderlinesState) state).getInvoiceSelectedOrderTree() : null;
		group(null);
		if (tree != null && tree.tree != null)
			component(new JScrollPane(tree.tree));
		button(3, "$<orderline:u>");
		button(5, "$<display_item:u>");
		button(17, "$<order:u> $<extended_information:u>");
		button(18, "$<orderline:u> $<extended_information:u>");
		button(512, "$<invoices:u>");
		InvoiceOrderlinesTree.OrderlineNode orderline = tree == null ? null : tree.getUserObjectForValidation();
		ListData invline = orderline == null ? null : orderline.getInvlineInfo();
		if (invline == null || invline.size() == 0)
			return;
		group(null);
		for (int i = 0; i < invline.size(); i++) {
			DataList entry = invline.getEntry(i);
			if ("F".equals(getEntryData(entry, "ir"))) {
				addLabeledComponentToGroupBox(box, "$<fund_id:3u> " + getEntryData(entry, "AC"), LEFT, entry, "sf",
					new WriteFieldUnit(5, 5));
			} else {
				addLabeledComponentToGroupBox(box, "$<copies:3u>", LEFT, entry, "ie", new WriteFieldUnit(5, 5));
				addLabeledComponentToGroupBox(box, "$<amount:3u>", LEFT, entry, "ia", new WriteFieldUnit(12, 12));
			}
			newlineToGroupBox(box);
		}
	}
}
