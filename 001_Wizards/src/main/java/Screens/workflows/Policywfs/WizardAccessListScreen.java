package Screens.workflows.Policywfs;

import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.screen.BasicScreen;

/**
 * A list of the global wizard access job with each row ticked or not ("wa"): its name ("uc") and
 * description ("ud").
 */
public abstract class WizardAccessListScreen extends BasicScreen {

	private String list;

	protected WizardAccessListScreen(String list) {
		this.list = list;
	}

	protected void drawScreen() {
		TableUnit table = createTable(list, 0);
		sortTable(table, true, 1);
		addColumnTable(table, "wa", " ", 1, true);
		addColumnTable(table, "uc", "$<name:u>", 0, false);
		addColumnTable(table, "ud", "$<description:u>", 0, false);
		setExpandableTable(table);
		addTable(table);
	}
}
