package Screens.workflows.Circwfs;

/**
 * The properties of ModifySetsProperty.
 */
public class ModifySetsPropertyScreen extends CircPropertyScreen {

	protected void drawFolder(int folder, CircRows rows) {
		if (folder == 1) {
			rows.check("$<sets_hide_current_item>", "we");
		} else if (folder == 3) {
			rows.helper("$<sets_lookupitem_h>", "wa", 1);
			rows.helper("$<sets_rep_itm_barc_h>", "wb", 2);
			rows.helper("$<sets_tmp_title_h>", "wc", 3);
			rows.helper("$<sets_set_search_h>", "wd", 0);
			rows.helper("$<sets_lookupitem_h>", "zl", 0);
		}
	}
}

