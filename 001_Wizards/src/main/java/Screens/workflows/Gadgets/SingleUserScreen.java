package Screens.workflows.Gadgets;

/**
 * The user browse of a single pick: the same list as BrowseUserScreen, one user returned.
 */
public class SingleUserScreen extends GadgetBrowseScreen {

	public static final String[] entrycodes = BrowseUserScreen.entrycodes;

	public SingleUserScreen() {
		super(BrowseUserScreen.CATEGORIES, "LA", entrycodes, BrowseUserScreen.HEADERS, true);
	}
}
