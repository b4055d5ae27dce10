package Screens.workflows.Gadgets;

import com.velsanix.platform.api.TableUnit;

/**
 * The members ("LA": user ID "UO", name "UA") of a user group the server listed.
 */
public class DisplayGroupMembership extends GadgetRowScreen {

	private String groupName;

	public DisplayGroupMembership(String groupName) {
		this.groupName = groupName;
	}

	protected void drawScreen() {
		startRows();
		addTextRow("$<user_group:u>: " + groupName);
		newline();
		TableUnit table = createTable("LA", 0);
		sortTable(table, true, 0);
		addColumnTable(table, "UO", "$<user_id:u>", 0, false);
		addColumnTable(table, "UA", "$<name:u>", 0, false);
		setExpandableTable(table);
		addTable(table);
	}

	protected Object getGadgetReturnData() {
		return null;
	}
}
