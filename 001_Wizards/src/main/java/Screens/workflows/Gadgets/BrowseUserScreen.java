package Screens.workflows.Gadgets;

/**
 * The user browse (command "YC", list "LA"): user ID ("UO"), name ("UA") and alternative ID
 * ("Uk"); the users picked go to "lt".
 */
public class BrowseUserScreen extends GadgetBrowseScreen {

	public static final String[] entrycodes = {"UO", "UA", "Uk"};

	static final String CATEGORIES = "+$<name:u>;NAME|+$<user_id:u>;ID|+$<alt_id:u>;ALT_ID";
	static final String[] HEADERS = {"$<user_id:u>", "$<name:u>", "$<alt_id:u>"};

	public BrowseUserScreen() {
		super(CATEGORIES, "LA", entrycodes, HEADERS, false);
	}
}
