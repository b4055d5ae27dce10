package Screens.workflows.Policywfs;

import com.velsanix.platform.dataspace.DataList;

/**
 * The copies of default price policies to be named, with the fields of their list.
 */
public class DefaultPriceRenameMultipleScreen extends RenameMultiplePolicyScreen {

	public DefaultPriceRenameMultipleScreen(DataList anchor, String listCode, boolean before) {
		super(anchor, listCode, before);
	}

	protected String[] columns() {
		return ListDefaultPricePolicies.COLUMNS;
	}
}
