package Screens.workflows.Policywfs;

import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.screen.BasicScreen;

/**
 * The user standing policies ("Lp", listed by ListUserstandingPolicy) with the name ("uc"),
 * description ("ud") and delinquency type ("uf") the list retrieval asks for, sorted by name.
 */
public class ListUserstandingPolicies extends BasicScreen {

	protected void drawScreen() {
		TableUnit table = createTable("Lp", 0);
		sortTable(table, true, 0);
		addColumnTable(table, "uc", "$<name:u>", 0, false);
		addColumnTable(table, "ud", "$<description:u>", 0, false);
		addColumnTable(table, "uf", "$<delinquency_type:u>", 0, false);
		setExpandableTable(table);
		addTable(table);
	}
}
