package Screens.workflows.Circwfs;

/**
 * The mark item missing properties. Behavior: the user id charged the missing item (wk) and the
 * wizard end (zm; zn another, zq close; zr). Helpers: lookup item (wy, button 1) and look up
 * first (wl).
 */
public class ItemMissingPropertyScreen extends CircPropertyScreen {

	protected void drawFolder(int folder, CircRows r) {
		if (folder == 1) {
			r.write("$<user_id:3u>", "wk", 20);
			r.wizardEnd("zm", new String[][] {{"zn", "$<mark_another_item_missing>"},
				{"zq", "$<nsbutton_close:u>"}}, "zr",
				"$<mark_another_item_missing>;ANOTHER|$<nsbutton_close:u>;CLOSE");
		} else {
			r.helper("$<lookup_item_helper>", "wy", 1);
			r.check("$<lookup_first>", "wl");
		}
	}
}
