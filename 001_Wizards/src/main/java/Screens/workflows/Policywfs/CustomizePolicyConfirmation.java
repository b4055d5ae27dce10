package Screens.workflows.Policywfs;

import com.velsanix.platform.api.CheckBoxUnit;
import com.velsanix.platform.screen.BasicScreen;

/**
 * Asked before a policy type's verify list is first customized: whether it is customized for
 * each library ("ug", Y) or once for all of them.
 */
public class CustomizePolicyConfirmation extends BasicScreen {

	protected void drawScreen() {
		addLabelField(createLabelField("$<customize_verify_confirmation>"));
		newline();
		CheckBoxUnit per_library = createCheckBox("N");
		setDatacodeCheckBox(per_library, "ug");
		per_library.setLabel("$<enable_per_library:u>");
		addCheckBox(per_library);
	}
}
