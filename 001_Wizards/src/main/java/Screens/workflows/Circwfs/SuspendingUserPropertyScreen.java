package Screens.workflows.Circwfs;

/**
 * The properties of SuspendingUserProperty.
 */
public class SuspendingUserPropertyScreen extends CircPropertyScreen {

	protected void drawFolder(int folder, CircRows rows) {
		if (folder == 1) {
			rows.check("$<lookup_first>", "zl");
		} else if (folder == 2) {
			rows.write("$<by>", "wp", 20);
			rows.write("$<susp_reason>", "wr", 20);
		} else if (folder == 3) {
			rows.helper("$<lookupuser_h>", "wn", 1);
			rows.helper("$<displayuser_h>", "ww", 2);
			rows.helper("$<lookupitem_h>", "wo", 3);
		}
	}
}

