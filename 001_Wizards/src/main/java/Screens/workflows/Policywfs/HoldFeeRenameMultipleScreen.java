package Screens.workflows.Policywfs;

import com.velsanix.platform.dataspace.DataList;

/**
 * The copies of hold fee policies to be named, with the fields of their list.
 */
public class HoldFeeRenameMultipleScreen extends RenameMultiplePolicyScreen {

	public HoldFeeRenameMultipleScreen(DataList anchor, String listCode, boolean before) {
		super(anchor, listCode, before);
	}

	protected String[] columns() {
		return ListHoldFeePolicies.COLUMNS;
	}
}
