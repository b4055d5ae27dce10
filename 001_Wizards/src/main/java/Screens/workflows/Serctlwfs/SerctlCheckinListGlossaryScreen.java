package Screens.workflows.Serctlwfs;

import Screens.workflows.Fundwfs.FundInfoGlossaryScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * An issue of the check-in lists: enumeration (Tz), chronology (Tw), expected date (TB), copies
 * (GD), date received (TO) and copies received (TA).
 */
public class SerctlCheckinListGlossaryScreen extends FundInfoGlossaryScreen {

	private static final String[][] FIELDS = {
		{ "$<enumeration:3>", "Tz" },
		{ "$<chronology:3>", "Tw" },
		{ "$<date_expected:3u>", "TB" },
		{ "$<C86:3u>", "GD" },
		{ "$<date_received:3u>", "TO" },
		{ "$<C88:3u>", "TA" } };


	public SerctlCheckinListGlossaryScreen(DataList dataList) {
		super(dataList, FIELDS);
	}
}
