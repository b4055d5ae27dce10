package Screens.workflows.Gadgets;

import Screens.shared.BrowsePolicyTableUnit;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.RadioButtonUnit;
import com.velsanix.platform.builtin.gadgets.Screens.BrowseScreen;
import com.velsanix.platform.builtin.gadgets.Screens.DisplayMultiplePolicy;
import com.velsanix.platform.wizard.StateObject;

/**
 * The policy browse (command "mo", list "Lp"): whether the value holds the policies picked, not
 * those, invalid ones or none ("q0"), then the policies by name ("uc") and description ("ud"),
 * several rows at a time, moved to the policies picked ("lt") by the buttons or a double-click.
 */
public class BrowsePolicyScreen extends BrowseScreen {

	public static final String[] entrycodes = {"uc", "ud"};

	private static final String OPERATORS = "$<contains_selected_policies:u>;CONTAIN|"
		+ "$<not_contains_selected_policies:u>;NOT_CONTAIN|$<contains_invalid_policies:u>;INVALID|"
		+ "$<contains_no_policy:u>;EMPTY";

	private BrowsePolicyTableUnit fromTable;
	private BrowsePolicyTableUnit toTable;

	public BrowsePolicyScreen() {
		super("+$<name:u>;NAME", "Lp", entrycodes,
			new String[] {"$<name:u>", "$<description:u>"}, null);
	}

	protected void drawHeader() {
		GroupBoxUnit box = createGroupBox(null, GROUPBOX_STYLE_NONE);
		setExpandableGroupBox(box);
		addGroupBox(box);
		RadioButtonUnit operator = createRadioButtonInGroupBox(box, OPERATORS,
			DisplayMultiplePolicy.CONTAIN, false);
		setDatacodeRadioButton(operator, "q0");
		setTransparentRadioButton(operator);
		addRadioButton(operator);
		drawLine(false);
	}

	protected void drawSelectFromTable() {
		fromTable = drawPolicyTable(listcode);
	}

	protected void drawSelectedTable() {
		toTable = drawPolicyTable("lt");
	}

	private BrowsePolicyTableUnit drawPolicyTable(String list) {
		GroupBoxUnit box = createGroupBox(null, GROUPBOX_STYLE_NONE);
		setExpandableGroupBox(box);
		addGroupBox(box);
		StateObject owner = (StateObject) state;
		initializeSortTableProperties(list);
		BrowsePolicyTableUnit table = new BrowsePolicyTableUnit(owner, getList(list),
			owner.getTableSortBy(list), owner.getTableSortOrder(list), 5);
		table.setGroupBox(box);
		table.setGridPosition(box.getNextPositionX(), box.getNextPositionY());
		setExpandableTable(table);
		retainFocusTable(table, true);
		addColumns(table);
		addTable(table);
		table.setMultipleSelectionMode(true);
		return table;
	}

	public BrowsePolicyTableUnit getFromTable() {
		return fromTable;
	}

	public BrowsePolicyTableUnit getToTable() {
		return toTable;
	}
}
