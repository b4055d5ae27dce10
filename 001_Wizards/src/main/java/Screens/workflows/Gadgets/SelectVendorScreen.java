package Screens.workflows.Gadgets;

/**
 * The vendor pick of the order and invoice jobs.
 */
public class SelectVendorScreen extends SingleVendorScreen {

	public SelectVendorScreen(boolean editableFiscalCycle, boolean editableLibrary) {
		super(editableFiscalCycle, editableLibrary);
	}
}
