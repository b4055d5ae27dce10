package Screens.workflows.Circwfs;

/**
 * The add sets properties. Behavior: hide the current item (we). Defaults: the set group's
 * circulate (YO), parental (BC), category (YW) and own library (YV) flags. Helpers: lookup item
 * (wa, button 1), change item barcode (wb, button 2), temporary title (wc, button 3) and set
 * search (wd).
 */
public class AddSetsPropertyScreen extends CircPropertyScreen {

	protected void drawFolder(int folder, CircRows r) {
		if (folder == 1) {
			r.check("$<hide_current_item>", "we");
		} else if (folder == 2) {
			r.check("$<circulate_as_group>", "YO");
			r.check("$<parental>", "BC");
			r.check("$<group_category>", "YW");
			r.check("$<own_library>", "YV");
		} else {
			r.helper("$<lookup_item_helper>", "wa", 1);
			r.helper("$<change_item_barcode_helper>", "wb", 2);
			r.helper("$<add_brief_title_helper>", "wc", 3);
			r.helper("$<set_search_helper>", "wd", 0);
		}
	}
}
