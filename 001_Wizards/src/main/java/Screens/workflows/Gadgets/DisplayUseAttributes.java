package Screens.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Screens.DisplayPolicies;

/**
 * The use attributes (the verify list of all use attributes) to pick from and those picked.
 */
public class DisplayUseAttributes extends DisplayPolicies {

	public DisplayUseAttributes(Object verifyList) {
		super(verifyList);
	}
}
