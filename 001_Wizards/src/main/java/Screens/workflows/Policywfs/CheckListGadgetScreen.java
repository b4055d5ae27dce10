package Screens.workflows.Policywfs;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.RadioButtonUnit;
import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.builtin.gadgets.BasicGadgetScreen;
import com.velsanix.platform.dataspace.DataList;

/**
 * The codes of a format field a gadget offers ("Lp": the code "ue" and its description "ud"),
 * each checked or not ("wa"), under the operator ("q0", sent to the state when changed) that
 * some of them take; the gadget gives back the checked codes one after the other.
 */
public abstract class CheckListGadgetScreen extends BasicGadgetScreen {

	protected void drawScreen() {
		String operators = operators();
		if (operators != null) {
			GroupBoxUnit group = createGroupBox(null, GROUPBOX_STYLE_NONE);
			setAnchorGroupBox(group, LEFT);
			addGroupBox(group);
			RadioButtonUnit operator = createRadioButtonInGroupBox(group, operators, getSimpleData("q0"), false);
			setDatacodeRadioButton(operator, "q0");
			setTransparentRadioButton(operator);
			addRadioButton(operator);
			newline();
		}
		TableUnit table = createTable("Lp", 0);
		sortTable(table, true, -1);
		addColumnTable(table, "wa", " ", 1, true);
		addColumns(table);
		setExpandableTable(table);
		addTable(table);
	}

	/**
	 * The operator's choices ("label;VALUE|..."), or null where the gadget takes none.
	 */
	protected String operators() {
		return null;
	}

	/**
	 * The columns after the check box.
	 */
	protected void addColumns(TableUnit table) {
		addColumnTable(table, "ue", "$<code:u>", 0, false);
		addColumnTable(table, "ud", "$<description:u>", 0, false);
	}

	/**
	 * The code of a checked entry as it is given back.
	 */
	protected String checkedCode(DataList entry) {
		return getEntryData(entry, "ue");
	}

	/**
	 * The checked codes one after the other.
	 */
	protected String checkedCodes() {
		StringBuffer codes = new StringBuffer();
		for (int i = 0; i < getListSize("Lp"); i++) {
			DataList entry = getListEntry("Lp", i);
			if ("Y".equals(getEntryData(entry, "wa")))
				codes.append(checkedCode(entry));
		}
		return codes.toString();
	}

	protected Object getGadgetReturnData() {
		return checkedCodes();
	}
}
