package Screens.workflows.Gadgets;

/**
 * The vendor browse (command "YG", list "LK"): vendor ID ("VA") and name ("VZ"), in the library
 * and fiscal cycle shown.
 */
public class BrowseVendorScreen extends GadgetBrowseScreen {

	public static final String[] entrycodes = {"VA", "VZ"};

	static final String CATEGORIES = "+$<name:u>;NAME|+$<vendor_id:u>;ID";
	static final String[] HEADERS = {"$<vendor_id:u>", "$<vendor_name:u>"};

	public BrowseVendorScreen(boolean editableFiscalCycle, boolean editableLibrary) {
		super(CATEGORIES, "LK", entrycodes, HEADERS, false, editableFiscalCycle, editableLibrary);
	}
}
