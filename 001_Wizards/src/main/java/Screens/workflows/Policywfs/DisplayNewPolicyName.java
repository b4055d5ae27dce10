package Screens.workflows.Policywfs;

import Screens.shared.RowScreen;

import com.velsanix.platform.api.GroupBoxUnit;

/**
 * The name prompt of EnterNewPolicyName: the new policy name ("Wo").
 */
public class DisplayNewPolicyName extends RowScreen {

	protected void drawScreen() {
		GroupBoxUnit box = createGroupBox(null, GROUPBOX_STYLE_NONE);
		setAnchorGroupBox(box, LEFT);
		addGroupBox(box);
		addWriteRow(box, "$<new_policy_name:3u>", "Wo", 20);
	}
}
