package Screens.workflows.Policywfs;

import com.velsanix.platform.dataspace.DataList;

/**
 * The copies of floating map policies to be named, with the fields of their list.
 */
public class FloatingMapRenameMultipleScreen extends RenameMultiplePolicyScreen {

	public FloatingMapRenameMultipleScreen(DataList anchor, String listCode, boolean before) {
		super(anchor, listCode, before);
	}

	protected String[] columns() {
		return ListFloatingMapPolicies.COLUMNS;
	}
}
