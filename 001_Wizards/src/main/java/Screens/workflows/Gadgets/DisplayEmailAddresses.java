package Screens.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Screens.DisplayStringSelection;

/**
 * The e-mail addresses of a value ("q0" each); the gadget reads the addresses left after a
 * removal to count what room is left.
 */
public class DisplayEmailAddresses extends DisplayStringSelection {

	public DisplayEmailAddresses(int size) {
		super(size, "$<email_address:c3>");
	}

	public Object getGadgetReturnData() {
		return super.getGadgetReturnData();
	}
}
