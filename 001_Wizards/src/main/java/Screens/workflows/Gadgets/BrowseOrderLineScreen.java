package Screens.workflows.Gadgets;

/**
 * The order line browse (command "Yd", list "Lu"), browsed on the requisition number ("Sd").
 */
public class BrowseOrderLineScreen extends GadgetBrowseScreen {

	public static final String[] entrycodes = {"Sd"};

	public BrowseOrderLineScreen() {
		super("+$<requisition_number:u>;REQNUM", "Lu", entrycodes,
			new String[] {"$<requisition_number:u>"}, false);
	}
}
