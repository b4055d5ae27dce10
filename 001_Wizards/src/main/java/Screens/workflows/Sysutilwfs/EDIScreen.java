package Screens.workflows.Sysutilwfs;

import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.screen.BasicScreen;

/**
 * The EDI transactions of the folder on top ("Lp", loaded by EDIManagerState). The vendor detail
 * column ("ww") opens the vendor name glossary of the row's vendor key ("uf").
 */
public class EDIScreen extends BasicScreen {

	/**
	 * The index of the vendor detail column, the last one drawColumns adds.
	 */
	protected int vendorColumn = 3;

	protected void drawScreen() {
		TableUnit table = createTable("Lp", 0);
		sortTable(table, true, -1);
		drawColumns(table);
		setExpandableTable(table);
		addTable(table);
		setTableGlossaryColumn(table, vendorColumn,
			"Wizards.workflows.Sysutilwfs.DisplayVendorNameGlossary");
	}

	/**
	 * Adds the transaction columns; the vendor detail column comes last.
	 */
	protected void drawColumns(TableUnit table) {
		addColumnTable(table, "uc", "$<transaction:u>", 0, false);
		addColumnTable(table, "ud", "$<description:u>", 0, false);
		addColumnTable(table, "uf", "$<vendor_id:u>", 0, false);
		addColumnTable(table, "ww", "$<vendor:u>", 0, false);
	}
}
