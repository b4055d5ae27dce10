package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selrouting" report tool.
 */
public class SelRouting extends ReportOptionScreen {

	public SelRouting(DataList rpts) {
		super(rpts);
	}
}
