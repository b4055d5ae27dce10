package Screens.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Screens.DisplayPolicies;

/**
 * The entry ID policies of one purpose and entry type to pick from and those picked.
 */
public class DisplayENIDPolicies extends DisplayPolicies {

	public DisplayENIDPolicies(Object verifyList) {
		super(verifyList);
	}
}
