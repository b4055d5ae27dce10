package Screens.workflows.Gadgets;

/**
 * The user group browse of a single pick (list "LJ"): the group's name ("P2").
 */
public class SingleGroupScreen extends GadgetBrowseScreen {

	public static final String[] entrycodes = BrowseUserGroupScreen.entrycodes;

	public SingleGroupScreen() {
		super("+$<name:u>;NAME", "LJ", entrycodes, new String[] {"$<user_group:u>"}, true);
	}
}
