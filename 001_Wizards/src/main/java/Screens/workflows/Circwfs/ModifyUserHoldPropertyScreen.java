package Screens.workflows.Circwfs;

/**
 * The properties of ModifyUserHoldProperty: the hold behaviors (we, wj, wn, wq), extending the
 * pickup date (wp), remove all by default (wo), and the user alerts, display user and lookup user
 * helpers (wl, wd, wm).
 */
public class ModifyUserHoldPropertyScreen extends CircPropertyScreen {

	protected void drawFolder(int folder, CircRows rows) {
		if (folder == 1) {
			rows.check("$<disp_susp_dates_s>", "we");
			rows.check("$<make_next_avail_ns>", "wj");
			rows.check("$<make_unavail_ns>", "wn");
			rows.check("$<transit_avail_ns>", "wq");
			rows.check("$<extend_pickup_date>", extendPickupCode());
		} else if (folder == 2) {
			rows.check("$<remvall_d>", "wo");
		} else if (folder == 3) {
			rows.helper("$<useralerts_h>", "wl", 0);
			drawLookupHelpers(rows);
		}
	}

	protected String extendPickupCode() {
		return "wp";
	}

	protected void drawLookupHelpers(CircRows rows) {
		rows.helper("$<userdisp_h>", "wd", 0);
		rows.helper("$<userlookup_h>", "wm", 1);
	}
}
