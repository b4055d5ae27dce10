package Screens.workflows.Circwfs;

import com.velsanix.platform.api.CheckBoxUnit;
import com.velsanix.platform.api.GraphicsUnit;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.RadioButtonUnit;
import com.velsanix.platform.api.ReadFieldUnit;
import com.velsanix.platform.api.ScreenBlock;
import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.api.VerifyFieldUnit;
import com.velsanix.platform.api.WriteFieldUnit;

import java.awt.Dimension;

/**
 * The labelled rows the circulation screens are made of, one group box at a time: entry, read
 * and policy fields, Y/N check boxes (they tell the state when they change), radio choices,
 * buttons, and the wizard end choices of a property screen.
 */
public abstract class CircRows extends ScreenBlock {

	/**
	 * The hold levels (HK) and hold ranges (HE) the hold states set and read.
	 */
	public static final String HOLD_LEVELS = "$<title:u>;TITLE|$<copy:u>;COPY|$<call_number:u>;CALL";
	public static final String HOLD_RANGES = "$<library:u>;LIBRARY|$<group:u>;GROUP|$<system:u>;SYSTEM";

	private GroupBoxUnit box = null;

	protected abstract void drawRows();

	protected void drawScreen() {
		drawRows();
	}

	/**
	 * Starts a new group box, titled when title is not null; the next rows go into it.
	 */
	public void group(String title) {
		if (box != null)
			newline();
		box = createGroupBox(title, GROUPBOX_STYLE_NONE);
		setAnchorGroupBox(box, LEFT);
		addGroupBox(box);
	}

	private GroupBoxUnit box() {
		if (box == null)
			group(null);
		return box;
	}

	/**
	 * The unit, bound to the datacode, after its label on its own row.
	 */
	public void row(String label, String code, GraphicsUnit unit) {
		addLabeledComponentToGroupBox(box(), label, LEFT, null, code, unit);
		newlineToGroupBox(box);
	}

	public void write(String label, String code, int length) {
		row(label, code, new WriteFieldUnit(length, length));
	}

	public void read(String label, String code, int length) {
		row(label, code, new ReadFieldUnit(length));
	}

	/**
	 * A policy field checked against the named policy or verify flow.
	 */
	public void verify(String label, String code, String policy) {
		row(label, code, new VerifyFieldUnit(stack, policy, 16));
	}

	public void check(String label, String code) {
		CheckBoxUnit check_box = createCheckBoxInGroupBox(box(), "N");
		setDatacodeCheckBox(check_box, code);
		check_box.setLabel(label);
		setAnchorCheckBox(check_box, LEFT);
		setTransparentCheckBox(check_box);
		addCheckBox(check_box);
		newlineToGroupBox(box);
	}

	/**
	 * Radio choices given as "label;VALUE" joined by "|", the first one the default unless a choice
	 * has the empty value, which then stands for an empty value.
	 */
	public void radio(String label, String code, String choices) {
		if (label != null) {
			LabelFieldUnit title = createLabelFieldInGroupBox(box(), label);
			setAnchorLabelField(title, LEFT);
			addLabelField(title);
			newlineToGroupBox(box);
		}
		String first = (choices + "|").contains(";|") ? "" : choices.substring(choices.indexOf(';') + 1).split("\\|")[0];
		RadioButtonUnit radio = createRadioButtonInGroupBox(box(), choices, first, false);
		setDatacodeRadioButton(radio, code);
		setTransparentRadioButton(radio);
		addRadioButton(radio);
		newlineToGroupBox(box);
	}

	public void button(int id, String label) {
		addButton(createButtonInGroupBox(box(), id, label));
		newlineToGroupBox(box);
	}

	/**
	 * The table of a list whose rows are marked in a first column of check boxes (mark, Y or N),
	 * then a column for each code.
	 */
	public void table(String list, String mark, String[] codes, String[] labels) {
		TableUnit table = createTableInGroupBox(box(), list, 0);
		addColumnTable(table, mark, "$<select:u>", 1, true);
		for (int i = 0; i < codes.length; i++)
			addColumnTable(table, codes[i], labels[i], 0, false);
		table.setTableDimensions(new Dimension(400, 100));
		addTable(table);
		newlineToGroupBox(box);
	}

	/**
	 * A helper's Y/N check box with the button (when id is not 0) that opens its properties.
	 */
	public void helper(String label, String code, int id) {
		check(label, code);
		if (id != 0)
			button(id, "$<helper_properties>");
	}

	/**
	 * What the wizard does when its job is done: show the completion dialog with the checked
	 * buttons (STOP in stopCode) or go on at once with the chosen one (GO, the choice in goCode).
	 * buttons holds the datacode and label of each dialog button; goChoices the radio choices.
	 */
	public void wizardEnd(String stopCode, String[][] buttons, String goCode, String goChoices) {
		group(" $<when_wizard_completes> ");
		radio(null, stopCode, "$<display_completion_dialog>;STOP|$<go_to_next_step>;GO");
		for (String[] button : buttons)
			check(button[1], button[0]);
		radio("$<next_step:3u>", goCode, goChoices);
	}

	/**
	 * The usual end: another, change again and close buttons in zn, zo and zq, STOP or GO in zm,
	 * ANOTHER or CLOSE in zr.
	 */
	public void wizardEnd(String anotherLabel, String changeLabel) {
		wizardEnd("zm", new String[][] {{"zn", anotherLabel}, {"zo", changeLabel},
			{"zq", "$<nsbutton_close:u>"}}, "zr", anotherLabel + ";ANOTHER|$<nsbutton_close:u>;CLOSE");
	}
}
