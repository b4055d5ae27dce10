package Screens.workflows.Policywfs;

import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.screen.BasicScreen;

/**
 * The archive configuration (ARCHIVE_CFG) ModifyHyperionPolicy edits: the entries of its list
 * ("Lp"), each a setting's name ("uc") and its value ("ud"), written in place and saved together.
 */
public class DisplayHyperion extends BasicScreen {

	protected void drawScreen() {
		TableUnit table = createTable("Lp", 0);
		sortTable(table, true, -1);
		addColumnTable(table, "uc", "$<name:u>", 0, false);
		addColumnTable(table, "ud", "$<value:u>", 0, true);
		setExpandableTable(table);
		addTable(table);
	}
}
