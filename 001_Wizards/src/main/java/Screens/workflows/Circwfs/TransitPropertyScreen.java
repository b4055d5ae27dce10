package Screens.workflows.Circwfs;

/**
 * The properties of LibraryStatusProperty (when wizard == 1000) and of UntransitProperty.
 */
public class TransitPropertyScreen extends CircPropertyScreen {

	private int wizard;

	/**
	 * @param wizard 1000 for library status, 1001 for untransit
	 */
	public TransitPropertyScreen(int wizard) {
		this.wizard = wizard;
	}

	protected void drawFolder(int folder, CircRows rows) {
		if (wizard == 1000) {
			if (folder == 1) {
				rows.check("$<instructions_ns>", "wu");
				rows.check("$<hold_librstatus>", "yn");
				rows.check("$<intransit_librstatus>", "yo");
			} else if (folder == 3) {
				rows.helper("$<library_h>", "wg", 0);
				rows.helper("$<availhold_prt>", "yq", 200);
				rows.helper("$<transit_prt>", "yr", 201);
				rows.helper("$<shelving_prt>", "ys", 202);
				rows.helper("$<hold_wrapper_prt>", "yu", 203);
				rows.button(1, "$<lookup_item_helper_property>");
				rows.button(2, "$<change_item_barcode_helper_property>");
			}
		} else {
			if (folder == 1) {
				rows.check("$<instructions_ns>", "wu");
				rows.check("$<hold_untransit>", "yn");
				rows.check("$<intransit_untransit>", "yo");
			} else if (folder == 3) {
				rows.helper("$<lookupitem_h>", "wn", 1);
				rows.helper("$<barcode_h>", "wp", 2);
				rows.helper("$<availhold_prt>", "yq", 200);
				rows.helper("$<transit_prt>", "yr", 201);
				rows.helper("$<shelving_prt>", "ys", 202);
				rows.helper("$<hold_wrapper_prt>", "yu", 203);
			}
		}
	}
}
