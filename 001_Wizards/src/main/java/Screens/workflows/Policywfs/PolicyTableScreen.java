package Screens.workflows.Policywfs;

import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.screen.BasicScreen;

/**
 * Policies shown as the rows of a table in the order of their list: name ("uc"), description ("ud")
 * and the fields of their type.
 */
public abstract class PolicyTableScreen extends BasicScreen {

	/**
	 * The table of the list; the names are written when a label is given for them.
	 */
	protected void addPolicyTable(String list, String nameLabel, String[] columns) {
		TableUnit table = createTable(list, 0);
		sortTable(table, true, -1);
		addColumnTable(table, "uc", nameLabel == null ? "$<name:u>" : nameLabel, 0, nameLabel != null);
		addColumnTable(table, "ud", "$<description:u>", 0, false);
		for (int i = 0; i < columns.length; i += 2)
			addColumnTable(table, columns[i], columns[i + 1], 0, false);
		setExpandableTable(table);
		addTable(table);
	}

	/**
	 * The fields shown after name and description: code and label of each.
	 */
	protected String[] columns() {
		return new String[0];
	}
}
