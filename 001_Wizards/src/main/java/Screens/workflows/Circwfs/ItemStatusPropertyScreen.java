package Screens.workflows.Circwfs;

/**
 * The item status properties, of the wizard and (helper) of its helper, which has no helpers
 * folder. Behavior: keep the session (yz), the instructions dialog (wu) with its hold (yn) and
 * in transit (yo) texts, and the slips as in discharge. Helpers: lookup item (wn, button 2) and
 * look up first (wm), change item barcode (wp, button 3).
 */
public class ItemStatusPropertyScreen extends CircPropertyScreen {

	private boolean helper;

	public ItemStatusPropertyScreen(boolean helper) {
		this.helper = helper;
	}

	protected void drawFolder(int folder, CircRows r) {
		if (folder == 1 || helper) {
			r.check("$<keep_session>", "yz");
			DischargePropertyScreen.drawInstructions(r, "wu");
			DischargePropertyScreen.drawSlips(r);
		} else {
			r.helper("$<lookup_item_helper>", "wn", 2);
			r.check("$<lookup_first>", "wm");
			r.helper("$<change_item_barcode_helper>", "wp", 3);
		}
	}
}
