package Screens.workflows.Policywfs;

import com.velsanix.platform.dataspace.DataList;

/**
 * The copies of circulation map policies to be named, with the fields of their list.
 */
public class CircMapRenameMultipleScreen extends RenameMultiplePolicyScreen {

	public CircMapRenameMultipleScreen(DataList anchor, String listCode, boolean before) {
		super(anchor, listCode, before);
	}

	protected String[] columns() {
		return ListCircMapPolicies.COLUMNS;
	}
}
