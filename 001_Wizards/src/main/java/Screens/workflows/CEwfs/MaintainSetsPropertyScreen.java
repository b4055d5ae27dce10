package Screens.workflows.CEwfs;

/**
 * The maintain sets properties, helpers only: lookup item (w2), change item barcode (w1) and set
 * search (w3).
 */
public class MaintainSetsPropertyScreen extends CEPropertyScreen {

	protected void drawFolder(int folder, CERows r) {
		r.helper("$<circ_all_wfs2_balloon>", "w2", 0);
		r.helper("$<circ_all_wfs5_balloon>", "w1", 0);
		r.helper("$<ce_set_search_helper_tooltip>", "w3", 0);
	}
}
