package Screens.workflows.Serctlwfs;

import Screens.workflows.Fundwfs.FundInfoGlossaryScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The holding code of a distribution (the row's sA, or sA in simple data), its copies (GD), copies
 * to add (hr) and holdings update (hs).
 */
public class SerctlDistGlossaryScreen extends FundInfoGlossaryScreen {

	private static final String[][] FIELDS = {
		{ "$<holding_code:3>", "sA" },
		{ "$<C40:3u>", "GD" },
		{ "$<copies_to_add:3u>", "hr" },
		{ "$<update_holdings:3>", "hs" } };

	public SerctlDistGlossaryScreen() {
		super(null, FIELDS);
	}

	public SerctlDistGlossaryScreen(DataList entry) {
		super(entry, FIELDS);
	}
}
