package Screens.workflows.Fundwfs;

import com.velsanix.platform.dataspace.DataList;

/**
 * The basic information (id, name, account number, levels) of a fund row
 * (FundBasicInfoTableGlossaryState).
 */
public class FundBasicInfoEntryGlossaryScreen extends FundInfoGlossaryScreen {

	public FundBasicInfoEntryGlossaryScreen(DataList entry) {
		super(entry, FundBasicInfoGlossaryScreen.FIELDS);
	}
}
