package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selhistory" report tool.
 */
public class SelHistory extends ReportOptionScreen {

	public SelHistory(DataList rpts) {
		super(rpts);
	}
}
