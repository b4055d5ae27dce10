package Screens.workflows.Policywfs;

import com.velsanix.platform.dataspace.DataList;

/**
 * The copies of credit rule policies to be named, with the fields of their list.
 */
public class CreditRuleRenameMultipleScreen extends RenameMultiplePolicyScreen {

	public CreditRuleRenameMultipleScreen(DataList anchor, String listCode, boolean before) {
		super(anchor, listCode, before);
	}

	protected String[] columns() {
		return ListCreditRulePolicies.COLUMNS;
	}
}
