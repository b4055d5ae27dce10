package Screens.workflows.Fundwfs;

import com.velsanix.platform.dataspace.DataList;

/**
 * The performance (average order price, discount, paid price) of a fund row
 * (FundPerformanceTableGlossaryState).
 */
public class FundPerformanceEntryGlossaryScreen extends FundInfoGlossaryScreen {

	public FundPerformanceEntryGlossaryScreen(DataList entry) {
		super(entry, FundPerformanceGlossaryScreen.FIELDS);
	}
}
