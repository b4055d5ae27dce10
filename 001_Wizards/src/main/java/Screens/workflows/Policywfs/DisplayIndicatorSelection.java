package Screens.workflows.Policywfs;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.RadioButtonUnit;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.builtin.gadgets.BasicGadgetScreen;

/**
 * One indicator of a field (IndicatorSelection): any value (a star), or the value given ("q1")
 * when "q0" is Y.
 */
public class DisplayIndicatorSelection extends BasicGadgetScreen {

	private int indicatorNumber;

	public DisplayIndicatorSelection(int indicatorNumber) {
		this.indicatorNumber = indicatorNumber;
	}

	protected void drawScreen() {
		GroupBoxUnit group = createGroupBox(indicatorNumber == 1 ? "$<ind1:u>" : "$<ind2:u>", GROUPBOX_STYLE_NONE);
		setAnchorGroupBox(group, LEFT);
		addGroupBox(group);
		RadioButtonUnit any = createRadioButtonInGroupBox(group, "$<any:u>;N|$<value:u>;Y",
			getSimpleData("q0") == null ? "N" : getSimpleData("q0"), false);
		setDatacodeRadioButton(any, "q0");
		addRadioButton(any);
		WriteFieldUnit value = createWriteFieldInGroupBox(group, 1, 1);
		setDatacodeWriteField(value, "q1");
		addWriteField(value);
	}

	protected Object getGadgetReturnData() {
		return "Y".equals(getSimpleData("q0")) ? getSimpleData("q1") : "*";
	}
}
