package Screens.workflows.Vendorswfs;

import com.velsanix.platform.api.ScreenBlock;
import com.velsanix.platform.api.TableUnit;

/**
 * A folder of figures per vendor or per cycle: the table of a list with one column a figure.
 * Reviewing all vendors, the rows are the vendors (the ReviewAll columns, the vendor column
 * opening the vendor row glossary); displaying one vendor for all cycles, the rows are its cycles
 * (AH, then the figures, the ReviewAll columns from the third on).
 */
public abstract class ReviewAllTab extends ScreenBlock {

	private String list;
	private boolean perCycle;

	/**
	 * @param list     the list shown
	 * @param perCycle true for the cycles of one vendor
	 */
	protected ReviewAllTab(String list, boolean perCycle) {
		this.list = list;
		this.perCycle = perCycle;
	}

	protected abstract String[] getLabels();

	protected abstract String[] getCodes();

	protected void drawScreen() {
		TableUnit table = createTable(list, 0);
		String[] labels = getLabels();
		String[] codes = getCodes();
		int first = 0;
		if (perCycle) {
			addColumnTable(table, "AH", "$<vencyc:u>", 0, false);
			first = 2;
		}
		for (int i = first; i < codes.length; i++)
			addColumnTable(table, codes[i], labels[i], 0, false);
		setExpandableTable(table);
		addTable(table);
		if (!perCycle)
			setTableGlossaryColumn(table, 0, "Wizards.workflows.Vendorswfs.VendorTableGlossaryObject");
	}
}
