package Screens.workflows.Circwfs;

import com.velsanix.platform.api.ReadFieldUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.screen.BasicScreen;

/**
 * The node chosen in a user group tree: the group (parent entry: group id P2, name 4c) and, for a
 * member, the user (entry: id UO, name UA, profile PE, library UM). The tree state sets both
 * entries and refreshes.
 */
public class DisplayUGRPUsers extends BasicScreen {

	private DataList parentEntry;
	private DataList entry;

	public DisplayUGRPUsers(int treeType) {
	}

	public void setParentEntry(DataList parentEntry) {
		this.parentEntry = parentEntry;
	}

	public void setEntry(DataList entry) {
		this.entry = entry;
	}

	protected void drawScreen() {
		if (parentEntry != null) {
			addRow("$<group_id:3u>", parentEntry, "P2", 20);
			addRow("$<user_group:3u>", parentEntry, "4c", 40);
		}
		if (entry != null) {
			addRow("$<user_id:3u>", entry, "UO", 20);
			addRow("$<name:3u>", entry, "UA", 40);
			addRow("$<profile:3u>", entry, "PE", 20);
			addRow("$<library:3u>", entry, "UM", 20);
		}
	}

	private void addRow(String label, DataList data, String code, int length) {
		addLabeledComponent(label, 17, data, code, new ReadFieldUnit(length));
		newline();
	}
}
