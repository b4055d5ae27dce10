package Screens.workflows.Circwfs;

/**
 * The display item (and title) hold helpers: lookup item (wp, button 1) and detailed hold count
 * (wq, button 2).
 */
public class DisplayItemHoldPropertyScreen extends CircPropertyScreen {

	protected void drawFolder(int folder, CircRows r) {
		r.helper("$<lookup_item_helper>", "wp", 1);
		r.helper("$<detailed_hold_count_helper>", "wq", 2);
	}
}
