package Screens.workflows.Gadgets;

/**
 * The fund browse (command "YH", list "LH"): fund ID ("AC") and name ("AM"), in the library and
 * fiscal cycle shown.
 */
public class BrowseFundScreen extends GadgetBrowseScreen {

	public static final String[] entrycodes = {"AC", "AM"};

	static final String CATEGORIES = "+$<name:u>;NAME|+$<fund_id:u>;ID";
	static final String[] HEADERS = {"$<fund_id:u>", "$<name:u>"};

	public BrowseFundScreen(boolean editableFiscalCycle, boolean editableLibrary) {
		super(CATEGORIES, "LH", entrycodes, HEADERS, false, editableFiscalCycle, editableLibrary);
	}
}
