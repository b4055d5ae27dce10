package Screens.shared;

import com.velsanix.platform.api.CheckBoxUnit;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.screen.BasicScreen;

/**
 * The labelled rows screens are built of: entry fields and Y/N check boxes.
 */
public abstract class RowScreen extends BasicScreen {

	/**
	 * A labelled entry field on its own row of the group box.
	 */
	protected void addWriteRow(GroupBoxUnit box, String label, String code, int length) {
		addLabeledComponentToGroupBox(box, label, LEFT, null, code,
			new WriteFieldUnit(length, 256));
		newlineToGroupBox(box);
	}

	/**
	 * A labelled entry field on its own row of the group box, its value picked with the gadget
	 * its button opens.
	 */
	protected void addGadgetRow(GroupBoxUnit box, String label, String code, int length, Object gadget) {
		WriteFieldUnit field = new WriteFieldUnit(length, 256);
		field.setGadget(stack, gadget);
		addLabeledComponentToGroupBox(box, label, LEFT, null, code, field);
		newlineToGroupBox(box);
	}

	/**
	 * A group box of labelled rows, added to the screen.
	 */
	protected GroupBoxUnit addRowBox() {
		GroupBoxUnit box = createGroupBox(null, GROUPBOX_STYLE_NONE);
		setAnchorGroupBox(box, LEFT);
		addGroupBox(box);
		return box;
	}

	/**
	 * A labelled read-only field on its own row of the group box.
	 */
	protected void addReadRow(GroupBoxUnit box, String label, String code, int length) {
		addLabeledComponentToGroupBox(box, label, LEFT, null, code, createReadField(length));
		newlineToGroupBox(box);
	}

	/**
	 * A Y/N check box on its own row of the group box.
	 */
	protected void addCheckRow(GroupBoxUnit box, String label, String code) {
		CheckBoxUnit check_box = createCheckBoxInGroupBox(box, "N");
		setDatacodeCheckBox(check_box, code);
		check_box.setLabel(label);
		setAnchorCheckBox(check_box, LEFT);
		addCheckBox(check_box);
		newlineToGroupBox(box);
	}
}
