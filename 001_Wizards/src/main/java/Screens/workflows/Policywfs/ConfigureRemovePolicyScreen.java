package Screens.workflows.Policywfs;

import com.velsanix.platform.api.RadioButtonUnit;

/**
 * The policies of one type that ConfigureRemovePolicyState keeps from removal: whether the
 * checked ones are the ones kept or the ones not kept ("w1", Y or N), then the policies by name
 * ("ub").
 */
public class ConfigureRemovePolicyScreen extends PolicyCheckListScreen {

	protected void drawScreen() {
		RadioButtonUnit include = createRadioButton(
			"$<include_entries:u>;Y|$<exclude_entries:u>;N", "Y", false);
		setDatacodeRadioButton(include, "w1");
		addRadioButton(include);
		newline();
		drawCheckList("ub");
	}
}
