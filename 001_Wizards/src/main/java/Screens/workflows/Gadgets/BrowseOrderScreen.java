package Screens.workflows.Gadgets;

/**
 * The order browse (command "Yc", list "LL"), browsed on the order number ("QA"), in the
 * library and fiscal cycle shown.
 */
public class BrowseOrderScreen extends GadgetBrowseScreen {

	public static final String[] entrycodes = {"QA"};

	static final String CATEGORIES = "+$<order_id:u>;ORDERNUM";
	static final String[] HEADERS = {"$<order_id:u>"};

	public BrowseOrderScreen(boolean editableFiscalCycle, boolean editableLibrary) {
		super(CATEGORIES, "LL", entrycodes, HEADERS, false, editableFiscalCycle, editableLibrary);
	}
}
