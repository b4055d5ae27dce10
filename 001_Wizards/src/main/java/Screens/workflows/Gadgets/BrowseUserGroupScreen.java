package Screens.workflows.Gadgets;

/**
 * The user group browse (command "Yf", list "LJ"): the group's name ("P2").
 */
public class BrowseUserGroupScreen extends GadgetBrowseScreen {

	public static final String[] entrycodes = {"P2"};

	public BrowseUserGroupScreen() {
		super("+$<name:u>;NAME", "LJ", entrycodes, new String[] {"$<user_group:u>"}, false);
	}
}
