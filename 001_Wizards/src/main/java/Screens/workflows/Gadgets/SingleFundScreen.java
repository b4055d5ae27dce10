package Screens.workflows.Gadgets;

/**
 * The fund browse of a single pick (list "LH").
 */
public class SingleFundScreen extends GadgetBrowseScreen {

	public static final String[] entrycodes = BrowseFundScreen.entrycodes;

	public SingleFundScreen(boolean editableFiscalCycle, boolean editableLibrary) {
		super(BrowseFundScreen.CATEGORIES, "LH", entrycodes, BrowseFundScreen.HEADERS, true,
			editableFiscalCycle, editableLibrary);
	}
}
