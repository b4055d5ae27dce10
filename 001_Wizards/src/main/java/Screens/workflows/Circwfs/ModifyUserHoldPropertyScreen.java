package Screens.workflows.Circwfs;

/**
 * The properties of ModifyUserHoldProperty.
 */
public class ModifyUserHoldPropertyScreen extends CircPropertyScreen {

	protected void drawFolder(int folder, CircRows rows) {
		if (folder == 1) {
			rows.check("$<disp_susp_dates_s>", "we");
			rows.check("$<make_next_avail_ns>", "wj");
			rows.check("$<make_unavail_ns>", "wn");
			rows.check("$<transit_avail_ns>", "wq");
			rows.write("$<extend_pickup_date>", "wp", 10);
		} else if (folder == 2) {
			rows.write("$<remvall_d>", "wo", 20);
		} else if (folder == 3) {
			rows.helper("$<useralerts_h>", "wl", 0);
			rows.helper("$<userdisp_h>", "wd", 0);
			rows.helper("$<userlookup_h>", "wm", 1);
		}
	}
}

