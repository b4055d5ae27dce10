package Screens.workflows.Circwfs;

/**
 * The properties of ModifyItemHoldProperty: those of modifying a user's holds, with extending the
 * pickup date in wg and the lookup item helper (wp) for the user helpers.
 */
public class ModifyItemHoldPropertyScreen extends ModifyUserHoldPropertyScreen {

	protected String extendPickupCode() {
		return "wg";
	}

	protected void drawLookupHelpers(CircRows rows) {
		rows.helper("$<itemlookup_h>", "wp", 1);
	}
}
