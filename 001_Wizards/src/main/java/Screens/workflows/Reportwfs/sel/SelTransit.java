package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "seltransit" report tool.
 */
public class SelTransit extends ReportOptionScreen {

	public SelTransit(DataList rpts) {
		super(rpts);
	}
}
