package Screens.shared;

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
 * A block of labelled rows in group boxes, written or only read, and tables of lists.
 */
public abstract class RowBlock extends ScreenBlock {

	/**
	 * Whether the rows can be written.
	 */
	protected boolean editable;

	protected GroupBoxUnit box;

	protected RowBlock(boolean editable) {
		this.editable = editable;
	}

	protected abstract void drawRows();

	protected void drawScreen() {
		drawRows();
	}

	protected void group(String title) {
		if (box != null)
			newline();
		box = createGroupBox(title == null ? null : " " + title + " ", GROUPBOX_STYLE_NONE);
		setAnchorGroupBox(box, LEFT);
		addGroupBox(box);
	}

	protected void row(String label, String code, GraphicsUnit field) {
		addLabeledComponentToGroupBox(box, label, LEFT, null, code, field);
		newlineToGroupBox(box);
	}

	/**
	 * A field written when the block is editable, else read.
	 */
	protected void write(String label, String code, int length) {
		row(label, code, editable ? new WriteFieldUnit(length, 256) : new ReadFieldUnit(length));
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
		setAnchorCheckBox(check_box, LEFT);
		addCheckBox(check_box);
		if (!editable)
			disableCheckBox(check_box);
		if (buttonLabel != null)
			addButton(createButtonInGroupBox(box, button, buttonLabel));
		newlineToGroupBox(box);
	}

	/**
	 * The check box that marks or unmarks every row of a table (code, Y or N); the state is told
	 * at once.
	 */
	protected void markAll(String code) {
		CheckBoxUnit all = createCheckBoxInGroupBox(box, "N");
		setDatacodeCheckBox(all, code);
		all.setLabel("$<select_all>");
		setTransparentCheckBox(all);
		addCheckBox(all);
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
		return table(list, null, codes, labels, firstEditable);
	}

	/**
	 * The same, after a first column of check boxes that mark the rows (mark, Y or N) when mark is
	 * given.
	 */
	protected TableUnit table(String list, String mark, String[] codes, String[] labels, int firstEditable) {
		TableUnit table = createTableInGroupBox(box, list, 0);
		if (mark != null)
			addColumnTable(table, mark, "$<select:u>", 1, true);
		for (int i = 0; i < codes.length; i++)
			addColumnTable(table, codes[i], labels[i], 0, editable && firstEditable >= 0 && i >= firstEditable);
		setExpandableTable(table);
		addTable(table);
		newlineToGroupBox(box);
		return table;
	}
}
