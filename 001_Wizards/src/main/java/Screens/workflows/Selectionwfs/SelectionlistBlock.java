package Screens.workflows.Selectionwfs;

import com.velsanix.platform.api.CheckBoxUnit;
import com.velsanix.platform.api.ComponentUnit;
import com.velsanix.platform.api.GraphicsUnit;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.ReadFieldUnit;
import com.velsanix.platform.api.ScreenBlock;
import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.api.VerifyFieldUnit;
import com.velsanix.platform.api.WriteFieldUnit;

import java.awt.Component;

/**
 * A block of the selection list screens: group boxes of labelled rows, written or only read, and
 * tables of lists.
 */
public abstract class SelectionlistBlock extends ScreenBlock {

	/**
	 * Whether the rows can be written.
	 */
	protected boolean editable;

	private GroupBoxUnit box;

	protected SelectionlistBlock(boolean editable) {
		this.editable = editable;
	}

	protected abstract void drawRows();

	protected void drawScreen() {
		drawRows();
	}

	protected void group(String title) {
		if (box != null)
			newline();
		box = createGroupBox(title == null ? null : " " + title + " ", 3);
		setAnchorGroupBox(box, 17);
		addGroupBox(box);
	}

	protected void row(String label, String code, GraphicsUnit field) {
		addLabeledComponentToGroupBox(box, label, 17, null, code, field);
		newlineToGroupBox(box);
	}

	/**
	 * A field written when the block is editable, else read.
	 */
	protected void write(String label, String code, int length) {
		row(label, code, editable ? new WriteFieldUnit(length, length) : new ReadFieldUnit(length));
	}

	protected void read(String label, String code, int length) {
		row(label, code, new ReadFieldUnit(length));
	}

	protected void verify(String label, String code, String list) {
		row(label, code, editable ? new VerifyFieldUnit(stack, list, 16) : new ReadFieldUnit(16));
	}

	protected void check(String label, String code) {
		check(label, code, 0, null);
	}

	/**
	 * A Y/N check box, with the button that opens its settings when buttonLabel is given.
	 */
	protected void check(String label, String code, int button, String buttonLabel) {
		CheckBoxUnit check_box = createCheckBoxInGroupBox(box, "N");
		setDatacodeCheckBox(check_box, code);
		check_box.setLabel(label);
		setAnchorCheckBox(check_box, 17);
		addCheckBox(check_box);
		if (!editable)
			disableCheckBox(check_box);
		if (buttonLabel != null)
			addButton(createButtonInGroupBox(box, button, buttonLabel));
		newlineToGroupBox(box);
	}

	/**
	 * A component of its own, stretched over the group box.
	 */
	protected void component(Component component) {
		ComponentUnit unit = createComponentInGroupBox(box, component);
		setExpandableComponent(unit);
		addComponent(unit);
		newlineToGroupBox(box);
	}

	/**
	 * A button on the row of the group box.
	 */
	protected void button(int id, String label) {
		addButton(createButtonInGroupBox(box, id, label));
	}

	/**
	 * The table of a list, a column for each code; the columns from firstEditable on are written
	 * when the block is editable (none for -1).
	 */
	protected TableUnit table(String list, String[] codes, String[] labels, int firstEditable) {
		TableUnit table = createTableInGroupBox(box, list, 0);
		for (int i = 0; i < codes.length; i++)
			addColumnTable(table, codes[i], labels[i], 0, editable && firstEditable >= 0 && i >= firstEditable);
		setExpandableTable(table);
		addTable(table);
		newlineToGroupBox(box);
		return table;
	}

	/**
	 * The extended information of a list (NP: the field, NE: its value).
	 */
	protected void extendedInfo(String list) {
		group("$<ext_info_s_cs>");
		table(list, new String[] { "NP", "NE" }, new String[] { "$<field:u>", "$<value:u>" }, 1);
	}

	/**
	 * The lines of a list (l0), marked in the first column (wa) when selectable.
	 */
	protected void lines(boolean selectable) {
		TableUnit table = createTableInGroupBox(box, "l0", 0);
		if (selectable)
			addColumnTable(table, "wa", "$<select:u>", 1, true);
		addColumnTable(table, "B6", "$<listline:u>", 0, false);
		addColumnTable(table, "IB", "$<title:u>", 0, false);
		addColumnTable(table, "E4", "$<vendor:u>", 0, false);
		addColumnTable(table, "C3", "$<unit_price:u>", 0, false);
		addColumnTable(table, "qa", "$<orderID:u>", 0, false);
		setExpandableTable(table);
		addTable(table);
		newlineToGroupBox(box);
	}

	/**
	 * The decisions of a list line (l3).
	 */
	protected void decisions() {
		table("l3", new String[] { "F3", "F4", "F5", "F6", "F7" },
			new String[] { "$<selector:u>", "$<decision:u>", "$<quantity:u>", "$<date_decided:u>", "$<expires:u>" }, -1);
	}
}
