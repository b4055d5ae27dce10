package Screens.workflows.Circwfs;

/**
 * The properties of SendUserMessageProperty.
 */
public class SendUserMessagePropertyScreen extends CircPropertyScreen {

	protected void drawFolder(int folder, CircRows rows) {
		if (folder == 3) {
			rows.helper("$<userlookup_h>", "wm", 1);
			rows.helper("$<userdisp_h>", "wd", 0);
			rows.helper("$<useralerts_h>", "wl", 0);
			rows.helper("$<lookup_first>", "zl", 0);
		}
	}
}

