package Screens.workflows.Gadgets;

/**
 * The invoice browse (command "Ya", list "Lv"): the invoice ID ("if").
 */
public class BrowseInvoiceScreen extends GadgetBrowseScreen {

	public static final String[] entrycodes = {"if"};

	public BrowseInvoiceScreen() {
		super("+$<invoice_id:u>;ID", "Lv", entrycodes, new String[] {"$<invoice_id:u>"}, false);
	}
}
