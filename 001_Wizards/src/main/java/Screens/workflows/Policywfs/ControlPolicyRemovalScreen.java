package Screens.workflows.Policywfs;

import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.screen.BasicScreen;

/**
 * The policy types of one module whose removal is controlled ("Lp", in the module's folder):
 * each type's description ("ud") and key ("uc"); ControlPolicyRemovalState configures the one
 * picked.
 */
public class ControlPolicyRemovalScreen extends BasicScreen {

	protected void drawScreen() {
		TableUnit table = createTable("Lp", 0);
		sortTable(table, true, 0);
		addColumnTable(table, "ud", "$<description:u>", 0, false);
		addColumnTable(table, "uc", "$<type:u>", 0, false);
		setExpandableTable(table);
		addTable(table);
	}
}
