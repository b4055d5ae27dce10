package Screens.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Screens.DisplayPolicies;

/**
 * The command codes to pick from (the verify list of command codes) and those picked.
 */
public class DisplayCommandList extends DisplayPolicies {

	public DisplayCommandList(Object verifyList) {
		super(verifyList);
	}
}
