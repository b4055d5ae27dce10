package Screens.workflows.Z3950wfs;

import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.screen.BasicScreen;

/**
 * The records saved from Z39.50 searches: the .mrc and .txt files of the Z3950/Save folder ("l6",
 * file name "fn"), one picked for the view, copy and remove helpers.
 */
public class SavedFilesScreen extends BasicScreen {

	protected void drawScreen() {
		TableUnit table = createTable("l6", 0);
		sortTable(table, true, -1);
		addColumnTable(table, "fn", "$<file_name:u>", 0, false);
		setExpandableTable(table);
		addTable(table);
	}
}
