package Screens.workflows.Policywfs;

import com.velsanix.platform.api.WriteFieldUnit;

/**
 * The customized verify list of a policy type, system-wide (CustomizePolicyState) or for the
 * library picked in the state's tree (CustomizePolicyByLibraryState): the message shown with it
 * ("w1"), then the policies it offers, checked by key ("uc").
 */
public class CustomizePolicyByLibraryScreen extends PolicyCheckListScreen {

	protected void drawScreen() {
		addLabeledComponent("$<message:3u>", 17, null, "w1", new WriteFieldUnit(60, 60));
		newline();
		drawCheckList("uc");
	}
}
