package Screens.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Screens.DisplayPolicies;

/**
 * The subject sources to pick from and those picked.
 */
public class DisplaySubjectSource extends DisplayPolicies {

	public DisplaySubjectSource(Object verifyList) {
		super(verifyList);
	}
}
