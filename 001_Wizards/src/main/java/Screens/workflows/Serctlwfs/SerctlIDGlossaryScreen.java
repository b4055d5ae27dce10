package Screens.workflows.Serctlwfs;

import Screens.workflows.Fundwfs.FundInfoGlossaryScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The control that Ze looked up (TT), in simple data: library (tz), name (t3), form (tZ), status
 * (tC) and copies to receive (TE).
 */
public class SerctlIDGlossaryScreen extends FundInfoGlossaryScreen {

	private static final String[][] FIELDS = {
		{ "$<controlID:3u>", "TT" },
		{ "$<ctrl_lib:3>", "tz" },
		{ "$<name:3u>", "t3" },
		{ "$<form:3u>", "tZ" },
		{ "$<status:3u>", "tC" },
		{ "$<C45:3u>", "TE" } };

	public SerctlIDGlossaryScreen() {
		super(null, FIELDS);
	}

	/**
	 * The row only named the control: Ze has put the control itself into simple data.
	 */
	public SerctlIDGlossaryScreen(DataList rowData) {
		super(null, FIELDS);
	}
}
