package Screens.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Screens.DisplayPolicies;

/**
 * The report groups (the server's GROUPLIST policies) to pick from and those picked.
 */
public class DisplayReportGroupList extends DisplayPolicies {

	public DisplayReportGroupList(Object verifyList) {
		super(verifyList);
	}
}
