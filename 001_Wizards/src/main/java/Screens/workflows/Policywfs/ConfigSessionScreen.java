package Screens.workflows.Policywfs;

import Screens.shared.RowScreen;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.VerifyFieldUnit;

/**
 * The policy configuration session's properties (ConfigSessionWizard): the library the policies
 * are configured for ("wa") and whether the session is reviewed at the start ("wc").
 */
public class ConfigSessionScreen extends RowScreen {

	protected void drawScreen() {
		GroupBoxUnit box = addRowBox();
		addLabeledComponentToGroupBox(box, "$<library:3u>", LEFT, null, "wa",
			new VerifyFieldUnit(stack, "FLOW:Wizards.workflows.Verifywfs.VerifyLIBR", 20));
		newlineToGroupBox(box);
		addCheckRow(box, "$<review_session_properties:u>", "wc");
	}
}
