package Screens.workflows.Policywfs;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.screen.BasicScreen;

/**
 * The policies copied in an ordered list (RenameMultiplePolicies), each to be given a new name:
 * the policy they go before or after, then the copies of the work list, their names ("uc")
 * written, their description ("ud") and the fields of their type shown.
 */
public abstract class RenameMultiplePolicyScreen extends BasicScreen {

	private DataList anchor;

	private String listCode;

	private boolean before;

	public RenameMultiplePolicyScreen(DataList anchor, String listCode, boolean before) {
		this.anchor = anchor;
		this.listCode = listCode;
		this.before = before;
	}

	protected void drawScreen() {
		GroupBoxUnit box = createGroupBox(null, 3);
		setAnchorGroupBox(box, 17);
		addGroupBox(box);
		addLabelField(createLabelFieldInGroupBox(box, before ? "$<insert_before:3u>" : "$<insert_after:3u>"));
		addLabelField(createLabelFieldInGroupBox(box, getEntryData(anchor, "uc")));
		newlineToGroupBox(box);
		newline();
		TableUnit table = createTable(listCode, 0);
		sortTable(table, true, -1);
		addColumnTable(table, "uc", "$<new_policy_name:u>", 0, true);
		addColumnTable(table, "ud", "$<description:u>", 0, false);
		String[] columns = columns();
		for (int i = 0; i < columns.length; i += 2)
			addColumnTable(table, columns[i], columns[i + 1], 0, false);
		setExpandableTable(table);
		addTable(table);
	}

	/**
	 * The columns after name and description: code and label of each.
	 */
	protected abstract String[] columns();
}
