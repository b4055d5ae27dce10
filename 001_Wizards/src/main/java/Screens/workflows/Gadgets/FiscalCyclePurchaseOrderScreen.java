package Screens.workflows.Gadgets;

import com.velsanix.platform.api.TableUnit;

/**
 * The order browse whose picks return each order with its fiscal cycle.
 */
public class FiscalCyclePurchaseOrderScreen extends BrowseOrderScreen {

	public FiscalCyclePurchaseOrderScreen(boolean editableFiscalCycle, boolean editableLibrary) {
		super(editableFiscalCycle, editableLibrary);
	}

	/**
	 * The order's library ("QT") and fiscal cycle ("AH") come first in both lists.
	 */
	protected void addColumns(TableUnit table) {
		addColumnTable(table, "QT", "$<library:u>", 0, false);
		addColumnTable(table, "AH", "$<fiscal_cycle:u>", 0, false);
		super.addColumns(table);
	}
}
