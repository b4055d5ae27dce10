package Screens.workflows.Policywfs;

import com.velsanix.platform.dataspace.DataList;

/**
 * The copies of shipping cost policies to be named, with the fields of their list.
 */
public class ShippingCostRenameMultipleScreen extends RenameMultiplePolicyScreen {

	public ShippingCostRenameMultipleScreen(DataList anchor, String listCode, boolean before) {
		super(anchor, listCode, before);
	}

	protected String[] columns() {
		return ListShippingCostPolicies.COLUMNS;
	}
}
