package Screens.workflows.Policywfs;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.dataspace.DataList;

/**
 * The policies copied in an ordered list (RenameMultiplePolicies), each to be given a new name: the
 * policy they go before or after, then the copies of the work list, their names ("uc") written,
 * their description ("ud") and the fields of their type shown.
 */
public abstract class RenameMultiplePolicyScreen extends PolicyTableScreen {

	private DataList anchor;

	private String listCode;

	private boolean before;

	public RenameMultiplePolicyScreen(DataList anchor, String listCode, boolean before) {
		this.anchor = anchor;
		this.listCode = listCode;
		this.before = before;
	}

	protected void drawScreen() {
		GroupBoxUnit box = createGroupBox(null, GROUPBOX_STYLE_NONE);
		setAnchorGroupBox(box, LEFT);
		addGroupBox(box);
		addLabelField(createLabelFieldInGroupBox(box, before ? "$<insert_before:3u>" : "$<insert_after:3u>"));
		addLabelField(createLabelFieldInGroupBox(box, getEntryData(anchor, "uc")));
		newlineToGroupBox(box);
		newline();
		addPolicyTable(listCode, "$<new_policy_name:u>", columns());
	}
}
