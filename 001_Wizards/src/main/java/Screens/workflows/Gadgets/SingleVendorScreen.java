package Screens.workflows.Gadgets;

/**
 * The vendor browse of a single pick (list "LK"), limited to the library and fiscal cycle the
 * gadget was given, if any.
 */
public class SingleVendorScreen extends GadgetBrowseScreen {

	public static final String[] entrycodes = BrowseVendorScreen.entrycodes;

	private String library;
	private String fiscalCycle;

	public SingleVendorScreen(boolean editableFiscalCycle, boolean editableLibrary) {
		this(editableFiscalCycle, editableLibrary, null, null);
	}

	public SingleVendorScreen(boolean editableFiscalCycle, boolean editableLibrary,
			String library, String fiscalCycle) {
		super(BrowseVendorScreen.CATEGORIES, "LK", entrycodes, BrowseVendorScreen.HEADERS, true,
			editableFiscalCycle, editableLibrary);
		this.library = library;
		this.fiscalCycle = fiscalCycle;
	}

	protected void drawScreen() {
		if (library != null)
			setSimpleData("QT", library);
		if (fiscalCycle != null)
			setSimpleData("AH", fiscalCycle);
		super.drawScreen();
	}
}
