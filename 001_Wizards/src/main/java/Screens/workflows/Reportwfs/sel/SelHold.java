package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selhold" report tool.
 */
public class SelHold extends ReportOptionScreen {

	public SelHold(DataList rpts) {
		super(rpts);
	}
}
