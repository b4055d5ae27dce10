package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selfundcyc" report tool.
 */
public class SelFundCyc extends ReportOptionScreen {

	public SelFundCyc(DataList rpts) {
		super(rpts);
	}
}
