package Screens.workflows.Reportwfs;

import Screens.shared.RowScreen;

import com.velsanix.platform.api.CheckBoxUnit;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.RadioButtonUnit;
import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.api.WriteFieldUnit;

/**
 * The rows the report screens are built of, in one group box: read and written fields, Y/N check
 * boxes, choices and the tables of the report lists.
 */
public abstract class ReportScreen extends RowScreen {

	protected GroupBoxUnit box;

	protected void group(String title) {
		if (box != null)
			newline();
		box = createGroupBox(title == null ? null : " " + title + " ", GROUPBOX_STYLE_NONE);
		setAnchorGroupBox(box, LEFT);
		addGroupBox(box);
	}

	protected void read(String label, String code) {
		addLabeledComponentToGroupBox(box, label, LEFT, null, code, createReadFieldInGroupBox(box, 40));
		newlineToGroupBox(box);
	}

	/**
	 * A written field that opens the gadget named (null for none).
	 */
	protected WriteFieldUnit write(String label, String code, int length, Object gadget) {
		WriteFieldUnit field = new WriteFieldUnit(length, 256);
		if (gadget != null)
			setGadgetWriteField(field, gadget);
		addLabeledComponentToGroupBox(box, label, LEFT, null, code, field);
		newlineToGroupBox(box);
		return field;
	}

	/**
	 * A Y/N check box; a transparent one tells the state of each change at once.
	 */
	protected void check(String label, String code, boolean transparent) {
		CheckBoxUnit check_box = createCheckBoxInGroupBox(box, "N");
		setDatacodeCheckBox(check_box, code);
		check_box.setLabel(label);
		setAnchorCheckBox(check_box, LEFT);
		if (transparent)
			setTransparentCheckBox(check_box);
		addCheckBox(check_box);
		newlineToGroupBox(box);
	}

	/**
	 * A choice of values ("label;value|label;value"), preset to the first value named; it tells the
	 * state of each change at once.
	 */
	protected void choice(String code, String choices, String preset) {
		RadioButtonUnit radio = createRadioButtonInGroupBox(box, choices, preset, false);
		setDatacodeRadioButton(radio, code);
		setTransparentRadioButton(radio);
		addRadioButton(radio);
		newlineToGroupBox(box);
	}

	/**
	 * The table of a list, after a column of check boxes that mark its rows (mark) when given.
	 */
	protected TableUnit table(String list, String mark, String[] codes, String[] labels) {
		TableUnit table = createTableInGroupBox(box, list, 0);
		if (mark != null)
			addColumnTable(table, mark, "$<select:u>", 1, true);
		for (int i = 0; i < codes.length; i++)
			addColumnTable(table, codes[i], labels[i], 0, false);
		setExpandableTable(table);
		addTable(table);
		newlineToGroupBox(box);
		return table;
	}
}
