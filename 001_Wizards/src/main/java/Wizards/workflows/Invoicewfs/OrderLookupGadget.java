/*
 * Lets the user pick an order line from an order search and hands it back to the invoice-line
 * screen. It reuses the add-orderlines state but hides that state's add screen and replaces its
 * buttons with invoice, save and cancel. When the invoice button is pressed, the chosen entry from
 * list "LL" is stamped with the current "QA" and "AH" values and kept. The caller reads it after
 * the gadget returns.
 */
package Wizards.workflows.Invoicewfs;

import Wizards.workflows.Orderwfs.AddOrderlinesState;
import Wizards.workflows.Orderwfs.OrderStateObject;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.ActionObject;

public class OrderLookupGadget extends AddOrderlinesState {

	/**
	 * Stays null until button 15 is handled, and stays null if nothing was selected then.
	 */
	private DataList entry = null;

	public DataList getSelectedOrderEntry() {
		return entry;
	}

	protected void addButtons() {
		addNextStepWithToolTip(15, "$<invoice_orderline_btn>",
				"$<invoice_selected_orderline_tooltip>");
		addNextStepWithToolTip(10005, "$<save_your_changes_button>",
				"$<save_changes_ordertab_tooltip>");
		addNextStepWithToolTip(10009, "$<nsbutton_cancel:u>",
				"$<invoice_ordergadget_cancel_tooltip>");
		// Button 15 is the default, so the default action returns the selection.
		setDefaultButton(15);
	}

	protected void showPanel() {
		searchPanel = new OrderStateObject.OrderSearchPanel(
				new OrderStateObject.SearchPreferences(
						getProperty("PROP_INVOICEADD_LINE_ORDERGADGET_LKP_RBD_D"),
						getProperty("PROP_INVOICEADD_LINE_ORDERGADGET_LKUPTYPE_D"),
						getProperty("PROP_INVOICEADD_LINE_ORDERGADGET_LIBR_D")),
				new OrderStateObject.ButtonInfo("$<display_order>",
						"$<display_order>", "$<display_order_mnm>"), true);
		if (searchPanel != null) {
			((OrderStateObject.OrderSearchPanel) searchPanel).addListeners();
			activate(searchPanel);
		}
	}

	/**
	 * Returning false keeps the superclass from showing its add-orderline screen.
	 */
	protected boolean showAddOrderlineScreen() {
		return false;
	}

	protected String getScreenTitle() {
		return "$<invoice_orderline_title>";
	}

	/**
	 * Handle event for selection of order information.
	 * 
	 * @param actionObject
	 *            User action
	 */

	protected void handleUserAction(ActionObject actionObject) {

		switch (getActionType(actionObject)) {

		case ActionObject.ACTION_NEXT_STEP_BUTTON:
			switch (getNextStepActionId(actionObject)) {

			// Find out which order was selected and return the
			// appropriate fields to the caller.
			case 15:

				// The selection is taken before close() so the caller can read it.
				entry = getSelected("LL");

				if (entry != null) {
					copyToEntry(entry, "QA");
					copyToEntry(entry, "AH");
				}

				close();
				// The action is still passed to the superclass after closing.
				super.handleUserAction(actionObject);
				break;
			default:
				super.handleUserAction(actionObject);
				break;
			}
			break;
		default:
			super.handleUserAction(actionObject);
			break;
		}
	}

}
