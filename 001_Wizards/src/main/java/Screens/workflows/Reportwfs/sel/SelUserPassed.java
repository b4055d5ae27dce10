package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "seluserpasswd" report tool.
 */
public class SelUserPassed extends ReportOptionScreen {

	public SelUserPassed(DataList rpts) {
		super(rpts);
	}
}
