package Screens.workflows.Z3950wfs;

import com.velsanix.platform.api.ButtonUnit;
import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.screen.BasicScreen;

/**
 * The Z39.50 destinations the server lists ("L77"): each ticked ("wa") to connect to, its name
 * ("Ma") and a column opening its settings (SelectDestinationGlossaryState, by "Mf"). The buttons
 * Select All (1) and Unselect All (2) tick or clear them all.
 */
public class SelectDestinationScreen extends BasicScreen {

	protected void drawScreen() {
		TableUnit table = createTable("L77", 0);
		addColumnTable(table, "wa", " ", TABLE_COLUMN_BOOLEAN, true);
		addColumnTable(table, "Ma", "$<destination:u>", 0, false);
		addColumnTable(table, "Mf", "$<details:u>", 0, false);
		setExpandableTable(table);
		addTable(table);
		setTableGlossaryColumn(table, 2, "Wizards.workflows.Z3950wfs.SelectDestinationGlossaryState");
		newline();
		addScreenButtons(new String[] {"$<select_all:u>", "$<unselect_all:u>"});
	}

	/**
	 * The buttons, numbered from 1 in order.
	 */
	private void addScreenButtons(String[] labels) {
		for (int i = 0; i < labels.length; i++) {
			ButtonUnit button = createButton(i + 1, labels[i]);
			setAnchorButton(button, LEFT);
			addButton(button);
		}
	}
}
