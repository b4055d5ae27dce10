package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selurlchk" report tool.
 */
public class SelUrlChecker extends ReportOptionScreen {

	public SelUrlChecker(DataList rpts) {
		super(rpts);
	}
}
