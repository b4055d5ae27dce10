package Screens.workflows.Circwfs;

/**
 * The properties of RemoveItemHoldProperty.
 */
public class RemoveItemHoldPropertyScreen extends CircPropertyScreen {

	protected void drawFolder(int folder, CircRows rows) {
		if (folder == 1) {
			rows.check("$<make_next_avail_ns>", "wj");
			rows.check("$<make_unavail_ns>", "wm");
			rows.check("$<summary_ns>", "wk");
		} else if (folder == 2) {
			rows.check("$<remvall_d>", "wo");
		} else if (folder == 3) {
			rows.helper("$<availhold_prt>", "yq", 200);
			rows.helper("$<transit_prt>", "yr", 201);
			rows.helper("$<shelving_prt>", "ys", 202);
			rows.helper("$<hold_wrapper_prt>", "yu", 203);
			rows.helper("$<itemlookup_h>", "wp", 1);
		}
	}
}

