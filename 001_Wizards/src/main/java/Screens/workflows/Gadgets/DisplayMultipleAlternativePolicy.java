package Screens.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Screens.DisplayPolicies;

/**
 * The policies of one type to pick from and those picked, as a plain list (no contains or not-contains choice).
 */
public class DisplayMultipleAlternativePolicy extends DisplayPolicies {

	public DisplayMultipleAlternativePolicy(Object verifyList) {
		super(verifyList);
	}
}
