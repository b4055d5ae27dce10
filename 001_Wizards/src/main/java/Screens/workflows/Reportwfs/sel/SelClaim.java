package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selclaim" report tool.
 */
public class SelClaim extends ReportOptionScreen {

	public SelClaim(DataList rpts) {
		super(rpts);
	}
}
