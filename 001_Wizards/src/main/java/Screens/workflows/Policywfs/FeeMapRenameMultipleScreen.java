package Screens.workflows.Policywfs;

import com.velsanix.platform.dataspace.DataList;

/**
 * The copies of fee map policies to be named, with the fields of their list.
 */
public class FeeMapRenameMultipleScreen extends RenameMultiplePolicyScreen {

	public FeeMapRenameMultipleScreen(DataList anchor, String listCode, boolean before) {
		super(anchor, listCode, before);
	}

	protected String[] columns() {
		return ListFeeMapPolicies.COLUMNS;
	}
}
