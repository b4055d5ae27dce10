package Screens.workflows.Circwfs;

/**
 * The book mail properties. Behavior: automatic item ids (wa). Helpers: display user (wd),
 * lookup item (wn, button 2), change item barcode (wp, button 3), lookup shipping package (wq,
 * button 4) and print packing list (ws, button 5, the package lookup of the packing list).
 */
public class BookMailPropertyScreen extends CircPropertyScreen {

	protected void drawFolder(int folder, CircRows r) {
		if (folder == 1) {
			r.check("$<auto_generate_item_id>", "wa");
		} else {
			r.helper("$<display_user_helper>", "wd", 0);
			r.helper("$<lookup_item_helper>", "wn", 2);
			r.helper("$<change_item_barcode_helper>", "wp", 3);
			r.helper("$<lookup_shipping_package_helper>", "wq", 4);
			r.helper("$<print_packing_list_helper>", "ws", 5);
		}
	}
}
