package Screens.workflows.Gadgets;

import com.velsanix.platform.api.GroupBoxUnit;

/**
 * The user group browse of a single pick (list "LJ"): the group's name ("P2"), and the button
 * (screen button 6) that shows the members of the group highlighted.
 */
public class SingleGroupScreen extends GadgetBrowseScreen {

	public static final String[] entrycodes = BrowseUserGroupScreen.entrycodes;

	public SingleGroupScreen() {
		super("+$<name:u>;NAME", "LJ", entrycodes, new String[] {"$<user_group:u>"}, true);
	}

	protected void drawExtraInfo(GroupBoxUnit parent) {
		addButton(createButtonInGroupBox(parent, 6, "$<membership:u>"));
	}
}
