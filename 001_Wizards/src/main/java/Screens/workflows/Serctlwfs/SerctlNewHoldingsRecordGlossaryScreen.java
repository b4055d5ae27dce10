package Screens.workflows.Serctlwfs;

import Screens.workflows.Fundwfs.FundInfoGlossaryScreen;


/**
 * The MARC holdings record a link makes: library (DJ) and location (nT).
 */
public class SerctlNewHoldingsRecordGlossaryScreen extends FundInfoGlossaryScreen {

	private static final String[][] FIELDS = { { "$<library:3u>", "DJ" }, { "$<locn:3u>", "nT" } };

	public SerctlNewHoldingsRecordGlossaryScreen() {
		super(null, FIELDS);
	}

}
