package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selfund" report tool.
 */
public class SelFund extends ReportOptionScreen {

	public SelFund(DataList rpts) {
		super(rpts);
	}
}
