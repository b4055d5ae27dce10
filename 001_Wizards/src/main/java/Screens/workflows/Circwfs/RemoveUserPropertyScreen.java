package Screens.workflows.Circwfs;

/**
 * The properties of RemoveUserProperty.
 */
public class RemoveUserPropertyScreen extends CircPropertyScreen {

	protected void drawFolder(int folder, CircRows rows) {
		if (folder == 1) {
			rows.check("$<holdremvu_ns>", "yx");
			rows.check("$<disch_ns>", "yz");
			rows.wizardEnd("zm", new String[][] {{"zn", "$<another_user:u>"}, {"zq", "$<nsbutton_close:u>"}},
				"zr", "$<another_user:u>;ANOTHER|$<nsbutton_close:u>;CLOSE");
			rows.check("$<lookup_first>", "zl");
		} else if (folder == 3) {
			rows.helper("$<paybill_ns>", "yq", 0);
			rows.helper("$<userlookup_h>", "wm", 1);
			rows.helper("$<userdisp_h>", "wd", 0);
			rows.helper("$<chargehist_h>", "wr", 0);
		}
	}
}

