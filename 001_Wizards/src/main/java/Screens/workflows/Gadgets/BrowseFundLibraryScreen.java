package Screens.workflows.Gadgets;

import com.velsanix.platform.api.TableUnit;

/**
 * The fund browse whose picks return each fund with its library.
 */
public class BrowseFundLibraryScreen extends BrowseFundScreen {

	public BrowseFundLibraryScreen(boolean editableFiscalCycle, boolean editableLibrary) {
		super(editableFiscalCycle, editableLibrary);
	}

	/**
	 * The fund's library ("QT") comes first in both lists.
	 */
	protected void addColumns(TableUnit table) {
		addColumnTable(table, "QT", "$<library:u>", 0, false);
		super.addColumns(table);
	}
}
