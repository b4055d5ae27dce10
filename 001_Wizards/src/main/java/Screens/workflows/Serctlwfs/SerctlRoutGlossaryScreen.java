package Screens.workflows.Serctlwfs;

import Screens.workflows.Fundwfs.FundInfoGlossaryScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * A routing: copy (IS), user (UO) and library (hv).
 */
public class SerctlRoutGlossaryScreen extends FundInfoGlossaryScreen {

	private static final String[][] FIELDS = {
		{ "$<copy:3u>", "IS" },
		{ "$<user_id:3u>", "UO" },
		{ "$<library:3u>", "hv" } };


	public SerctlRoutGlossaryScreen(DataList listEntry) {
		super(listEntry, FIELDS);
	}
}
