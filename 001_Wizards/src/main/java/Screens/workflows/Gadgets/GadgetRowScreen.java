package Screens.workflows.Gadgets;

import com.velsanix.platform.api.CheckBoxUnit;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.ReadFieldUnit;
import com.velsanix.platform.api.VerifyFieldUnit;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.builtin.gadgets.BasicGadgetScreen;

/**
 * The labelled rows the gadget screens are built of, in one group box: entry fields, lists to
 * choose from, Y/N check boxes and read-only values.
 */
public abstract class GadgetRowScreen extends BasicGadgetScreen {

	private GroupBoxUnit rowBox;

	/**
	 * Starts the group box the rows go in.
	 */
	protected void startRows() {
		rowBox = createGroupBox(null, GROUPBOX_STYLE_NONE);
		setAnchorGroupBox(rowBox, LEFT);
		addGroupBox(rowBox);
	}

	/**
	 * A line of text on its own row.
	 */
	protected void addTextRow(String text) {
		addLabelField(createLabelFieldInGroupBox(rowBox, text));
		newlineToGroupBox(rowBox);
	}

	protected void addWriteRow(String label, String code, int length) {
		addLabeledComponentToGroupBox(rowBox, label, LEFT, null, code,
			new WriteFieldUnit(length, length));
		newlineToGroupBox(rowBox);
	}

	protected void addVerifyRow(String label, String code, Object verifyList, int length) {
		VerifyFieldUnit field = createVerifyFieldInGroupBox(rowBox, verifyList, length);
		addLabeledComponentToGroupBox(rowBox, label, LEFT, null, code, field);
		newlineToGroupBox(rowBox);
	}

	protected void addReadRow(String label, String code, int length) {
		addLabeledComponentToGroupBox(rowBox, label, LEFT, null, code, new ReadFieldUnit(length));
		newlineToGroupBox(rowBox);
	}

	protected void addCheckRow(String label, String code) {
		CheckBoxUnit check_box = createCheckBoxInGroupBox(rowBox, "N");
		setDatacodeCheckBox(check_box, code);
		check_box.setLabel(label);
		setAnchorCheckBox(check_box, LEFT);
		addCheckBox(check_box);
		newlineToGroupBox(rowBox);
	}

	/**
	 * A screen button (id, label) on its own row.
	 */
	protected void addButtonRow(int id, String label) {
		addButton(createButtonInGroupBox(rowBox, id, label));
		newlineToGroupBox(rowBox);
	}
}
