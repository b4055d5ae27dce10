package Screens.workflows.Gadgets;

import com.velsanix.platform.api.TableUnit;

/**
 * The vendor browse whose picks return each vendor with its library.
 */
public class LibraryVendorScreen extends BrowseVendorScreen {

	public LibraryVendorScreen(boolean editableFiscalCycle, boolean editableLibrary) {
		super(editableFiscalCycle, editableLibrary);
	}

	/**
	 * The vendor's library ("QT") comes first in both lists.
	 */
	protected void addColumns(TableUnit table) {
		addColumnTable(table, "QT", "$<library:u>", 0, false);
		super.addColumns(table);
	}
}
