package Screens.workflows.Circwfs;

/**
 * The item use and item inventory helpers: lookup item (wn, button 2) and change item barcode
 * (wp, button 3).
 */
public class ItemUsePropertyScreen extends CircPropertyScreen {

	protected void drawFolder(int folder, CircRows r) {
		r.helper("$<lookup_item_helper>", "wn", 2);
		r.helper("$<change_item_barcode_helper>", "wp", 3);
	}
}
