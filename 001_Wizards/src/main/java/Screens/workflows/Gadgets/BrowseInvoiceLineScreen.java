package Screens.workflows.Gadgets;

/**
 * The invoice line browse (command "Yb", list "L1"), browsed on the check number: library
 * ("QT") and invoice line ("im").
 */
public class BrowseInvoiceLineScreen extends GadgetBrowseScreen {

	public static final String[] entrycodes = {"QT", "im"};

	public BrowseInvoiceLineScreen() {
		super("+$<check_number:u>;CHECKNUM", "L1", entrycodes,
			new String[] {"$<library:u>", "$<invoice_line:u>"}, false);
	}
}
