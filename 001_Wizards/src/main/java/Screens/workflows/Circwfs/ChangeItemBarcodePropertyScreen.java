package Screens.workflows.Circwfs;

/**
 * The change item barcode properties. Behavior (wizard only): the wizard end (zm; zn another,
 * zo change again, zq close; zr). Helpers: lookup item (wy, button 1) and look up first (zp).
 */
public class ChangeItemBarcodePropertyScreen extends CircPropertyScreen {

	private boolean helper;

	public ChangeItemBarcodePropertyScreen() {
		this(false);
	}

	public ChangeItemBarcodePropertyScreen(boolean helper) {
		this.helper = helper;
	}

	protected void drawFolder(int folder, CircRows r) {
		if (folder == 1 && !helper) {
			r.wizardEnd("$<change_another_item_barcode>", "$<change_this_barcode_again>");
		} else {
			r.helper("$<lookup_item_helper>", "wy", 1);
			r.check("$<lookup_first>", "zp");
		}
	}
}
