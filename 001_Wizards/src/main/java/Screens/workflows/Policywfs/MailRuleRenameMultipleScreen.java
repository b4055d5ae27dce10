package Screens.workflows.Policywfs;

import com.velsanix.platform.dataspace.DataList;

/**
 * The copies of mail rule policies to be named, with the fields of their list.
 */
public class MailRuleRenameMultipleScreen extends RenameMultiplePolicyScreen {

	public MailRuleRenameMultipleScreen(DataList anchor, String listCode, boolean before) {
		super(anchor, listCode, before);
	}

	protected String[] columns() {
		return ListMailRulePolicies.COLUMNS;
	}
}
