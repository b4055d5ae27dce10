package Screens.workflows.Fundwfs;

import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.builtin.gadgets.BasicGadgetScreen;

/**
 * The fund cycles gadget (FundCycles): the fiscal cycle of its field, to be changed and given back
 * with OK.
 */
public class DisplayFundCycles extends BasicGadgetScreen {

	private WriteFieldUnit field;

	protected void drawScreen() {
		field = new WriteFieldUnit(10, 10);
		addLabeledComponent("$<fiscyc:3u>", 17, null, null, field);
		if (isGadgetDataPresent())
			setValueWriteField(field, getGadgetData());
	}

	protected Object getGadgetReturnData() {
		return getValueWriteField(field);
	}
}
