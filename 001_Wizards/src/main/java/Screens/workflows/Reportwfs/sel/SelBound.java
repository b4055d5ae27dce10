package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selbound" report tool.
 */
public class SelBound extends ReportOptionScreen {

	public SelBound(DataList rpts) {
		super(rpts);
	}
}
