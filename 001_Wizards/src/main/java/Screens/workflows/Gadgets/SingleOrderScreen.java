package Screens.workflows.Gadgets;

/**
 * The order browse of a single pick (list "LL").
 */
public class SingleOrderScreen extends GadgetBrowseScreen {

	public static final String[] entrycodes = BrowseOrderScreen.entrycodes;

	public SingleOrderScreen(boolean editableFiscalCycle, boolean editableLibrary) {
		super(BrowseOrderScreen.CATEGORIES, "LL", entrycodes, BrowseOrderScreen.HEADERS, true,
			editableFiscalCycle, editableLibrary);
	}
}
