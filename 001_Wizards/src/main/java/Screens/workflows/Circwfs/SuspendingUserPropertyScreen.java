package Screens.workflows.Circwfs;

import com.velsanix.platform.subroutine.Clib;

/**
 * The properties of SuspendingUserProperty: the lookup first behavior (zl), a suspension by date
 * or by days (wp: loaded as "2" for days, saved as "2" when it is "DAYS") with its default reason
 * (wr), and the lookup user, display user and lookup item helpers (wn, ww, wo).
 */
public class SuspendingUserPropertyScreen extends CircPropertyScreen {

	protected void drawFolder(int folder, CircRows rows) {
		// whichever folder is drawn first, so that an OK that never shows Defaults keeps "2"
		if (Clib.strEqual(getSimpleData("wp"), "2"))
			setSimpleData("wp", "DAYS");
		if (folder == 1) {
			rows.check("$<lookup_first>", "zl");
		} else if (folder == 2) {
			rows.radio("$<suspend_by:3u>", "wp", "$<by_date:u>;1|$<by_days:u>;DAYS");
			rows.verify("$<suspension_reason:3u>", "wr", "*USUS");
		} else if (folder == 3) {
			rows.helper("$<lookupuser_h>", "wn", 1);
			rows.helper("$<displayuser_h>", "ww", 2);
			rows.helper("$<lookupitem_h>", "wo", 3);
		}
	}
}
