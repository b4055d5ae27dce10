package Screens.workflows.Gadgets;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.builtin.gadgets.Screens.DataRangesScreen;

/**
 * The layout the range list gadgets share: a message, the start ("q0") and end ("q1") of the
 * range to add, and the ranges added ("lq").
 */
public abstract class RangeListScreen extends DataRangesScreen {

	private String message;
	private int length;

	/**
	 * @param message the label id of the message
	 * @param length  the length of the start and end fields
	 */
	protected RangeListScreen(String message, int length) {
		this.message = message;
		this.length = length;
	}

	protected String getMessageString() {
		return message;
	}

	protected void drawStartRangePanel(GroupBoxUnit parent) {
		drawRangeField(parent, "q0");
	}

	protected void drawEndRangePanel(GroupBoxUnit parent) {
		drawRangeField(parent, "q1");
	}

	private void drawRangeField(GroupBoxUnit parent, String code) {
		WriteFieldUnit field = createWriteFieldInGroupBox(parent, length, length);
		setDatacodeWriteField(field, code);
		addWriteField(field);
	}
}
