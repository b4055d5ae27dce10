package Screens.workflows.Policywfs;

import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.screen.BasicScreen;

/**
 * The policies of one type ("Lp", listed by ListPolicies) with the name ("uc") and description
 * ("ud") of each, sorted by name or left in the order the server sent them.
 */
public class ListPolicy extends BasicScreen {

	private boolean sorted;

	/**
	 * @param sorted true to sort the list by name
	 */
	public ListPolicy(boolean sorted) {
		this.sorted = sorted;
	}

	protected void drawScreen() {
		TableUnit table = createTable("Lp", 0);
		sortTable(table, true, sorted ? 0 : -1);
		addColumnTable(table, "uc", "$<name:u>", 0, false);
		addColumnTable(table, "ud", "$<description:u>", 0, false);
		setExpandableTable(table);
		addTable(table);
	}
}
