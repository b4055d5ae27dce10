package Screens.workflows.Policywfs;

import Screens.shared.RowScreen;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.VerifyFieldUnit;
import com.velsanix.platform.api.WriteFieldUnit;

/**
 * A policy drawn by its ModifyPolicy state: its name ("uc") and description ("ud"), then the
 * policy's own fields, one labelled row each, in the order its print template lists them.
 */
public abstract class PolicyScreen extends RowScreen {

	/**
	 * The choices of a yes/no field, as the print templates list them.
	 */
	public static final String YES_NO = "+$<yes:u>;Y|+$<no:u>;N";

	/**
	 * The group box the rows go into.
	 */
	protected GroupBoxUnit box;

	protected void drawScreen() {
		box = createGroupBox(null, GROUPBOX_STYLE_NONE);
		setAnchorGroupBox(box, LEFT);
		addGroupBox(box);
		addWriteRow(box, "$<name:3u>", "uc", 20);
		addWriteRow(box, "$<description:3u>", "ud", 40);
		drawFields();
	}

	/**
	 * The policy's own fields, after its name and description.
	 */
	protected void drawFields() {
	}

	protected void addWriteRow(String label, String code, int length) {
		addWriteRow(box, label, code, length);
	}

	protected void addGadgetRow(String label, String code, int length, Object gadget) {
		addGadgetRow(box, label, code, length, gadget);
	}

	protected void addCheckRow(String label, String code) {
		addCheckRow(box, label, code);
	}

	/**
	 * A field whose value is picked from a verify list: a policy type ("*TYPE"), a verify wizard
	 * ("FLOW:class"), a list object or fixed choices ("+label;value|...").
	 */
	protected void addChoiceRow(String label, String code, Object choices) {
		addLabeledComponentToGroupBox(box, label, LEFT, null, code,
			new VerifyFieldUnit(stack, choices, 20));
		newlineToGroupBox(box);
	}

	/**
	 * A time in parts, each in its own field on one row after its unit: the codes and unit
	 * labels alternate ("q0", "$<days:u>", ...).
	 */
	protected void addTimeRow(String label, String... parts) {
		LabelFieldUnit name = createLabelFieldInGroupBox(box, label);
		setAnchorLabelField(name, LEFT);
		addLabelField(name);
		GroupBoxUnit time = createGroupBoxInGroupBox(box, null, GROUPBOX_STYLE_FLAT);
		setAnchorGroupBox(time, LEFT);
		addGroupBox(time);
		for (int i = 0; i < parts.length; i += 2) {
			if (i > 0)
				addLabelField(createLabelFieldInGroupBox(time, parts[i - 1]));
			WriteFieldUnit field = createWriteFieldInGroupBox(time, 3, 3);
			setDatacodeWriteField(field, parts[i]);
			addWriteField(field);
		}
		addLabelField(createLabelFieldInGroupBox(time, parts[parts.length - 1]));
		newlineToGroupBox(box);
	}
}
