package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selfunding" report tool.
 */
public class SelFunding extends ReportOptionScreen {

	public SelFunding(DataList rpts) {
		super(rpts);
	}
}
