package Screens.workflows.Policywfs;

import com.velsanix.platform.api.CheckBoxUnit;
import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.screen.BasicScreen;

/**
 * The policies of one type ("Lp") each checked or not ("wa"), with a box that checks or
 * unchecks them all ("w0", sent to the state when changed), as the states that keep a list of
 * policy keys mark them.
 */
public abstract class PolicyCheckListScreen extends BasicScreen {

	/**
	 * The box and the list; each policy is shown by its key (this code) and description ("ud").
	 */
	protected void drawCheckList(String key) {
		CheckBoxUnit all = createCheckBox("N");
		setDatacodeCheckBox(all, "w0");
		all.setLabel("$<select_all:u>");
		setTransparentCheckBox(all);
		addCheckBox(all);
		newline();

		TableUnit table = createTable("Lp", 0);
		sortTable(table, true, 1);
		addColumnTable(table, "wa", " ", 1, true);
		addColumnTable(table, key, "$<name:u>", 0, false);
		addColumnTable(table, "ud", "$<description:u>", 0, false);
		setExpandableTable(table);
		addTable(table);
	}
}
