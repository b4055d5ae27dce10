package Screens.workflows.Policywfs;

import com.velsanix.platform.dataspace.DataList;

/**
 * The copies of hold map policies to be named, with the fields of their list.
 */
public class HoldMapRenameMultipleScreen extends RenameMultiplePolicyScreen {

	public HoldMapRenameMultipleScreen(DataList anchor, String listCode, boolean before) {
		super(anchor, listCode, before);
	}

	protected String[] columns() {
		return ListHoldMapPolicies.COLUMNS;
	}
}
