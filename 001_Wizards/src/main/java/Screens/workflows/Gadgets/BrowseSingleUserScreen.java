package Screens.workflows.Gadgets;

/**
 * The single-user browse whose pick returns the user's ID, name or alternative ID, as the
 * field that opens it asks.
 */
public class BrowseSingleUserScreen extends SingleUserScreen {

	public static final String[] entrycodes = SingleUserScreen.entrycodes;
}
