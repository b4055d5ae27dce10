package Screens.workflows.Circwfs;

/**
 * The properties of TrapHoldsProperty.
 */
public class TrapHoldsPropertyScreen extends CircPropertyScreen {

	protected void drawFolder(int folder, CircRows rows) {
		if (folder == 1) {
			rows.check("$<skiptransit_ns>", "wu");
		} else if (folder == 3) {
			rows.helper("$<availhold_prt>", "yq", 200);
			rows.helper("$<transit_prt>", "yr", 201);
			rows.helper("$<shelving_prt>", "ys", 202);
			rows.helper("$<hold_wrapper_prt>", "yu", 203);
			rows.helper("$<lookupitem_h>", "wn", 1);
			rows.helper("$<barcode_h>", "wp", 2);
		}
	}
}

