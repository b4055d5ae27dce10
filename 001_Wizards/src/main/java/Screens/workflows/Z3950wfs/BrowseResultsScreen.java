package Screens.workflows.Z3950wfs;

import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.screen.BasicScreen;

/**
 * The terms a scan returned ("l2": term "gt", the number of records holding it "go"), one picked
 * to search for.
 */
public class BrowseResultsScreen extends BasicScreen {

	protected void drawScreen() {
		TableUnit table = createTable("l2", 0);
		addColumnTable(table, "gt", "$<term:u>", 0, false);
		addColumnTable(table, "go", "$<hits:u>", TABLE_COLUMN_NUMBER, false);
		setExpandableTable(table);
		addTable(table);
	}
}
