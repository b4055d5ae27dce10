package Screens.workflows.Selectionwfs;

import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.screen.BasicScreen;

/**
 * The list lines a removal or duplication failed for (l6): the line, its title and vendor.
 */
public class ErrorListScreen extends BasicScreen {

	protected void drawScreen() {
		TableUnit table = createTable("l6", 0);
		addColumnTable(table, "B6", "$<listline:u>", 0, false);
		addColumnTable(table, "IB", "$<title:u>", 0, false);
		addColumnTable(table, "E4", "$<vendor:u>", 0, false);
		setExpandableTable(table);
		addTable(table);
	}
}
