package Screens.workflows.Circwfs;

/**
 * The properties of RemoveUserHoldProperty.
 */
public class RemoveUserHoldPropertyScreen extends CircPropertyScreen {

	protected void drawFolder(int folder, CircRows rows) {
		if (folder == 1) {
			rows.check("$<make_next_avail_ns>", "wj");
			rows.check("$<make_unavail_ns>", "wn");
			rows.check("$<summary_ns>", "wk");
		} else if (folder == 2) {
			rows.write("$<remvall_d>", "wo", 20);
		} else if (folder == 3) {
			rows.helper("$<shelving_prt>", "ys", 202);
			rows.helper("$<availhold_prt>", "yq", 200);
			rows.helper("$<hold_wrapper_prt>", "yu", 203);
			rows.helper("$<transit_prt>", "yr", 201);
			rows.helper("$<useralerts_h>", "wl", 0);
			rows.helper("$<userlookup_h>", "wm", 1);
			rows.helper("$<userdisp_h>", "wd", 0);
			rows.helper("$<ugrptree_h>", "wp", 0);
		}
	}
}

