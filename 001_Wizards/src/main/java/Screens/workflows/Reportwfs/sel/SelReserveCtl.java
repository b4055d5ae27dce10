package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selresctl" report tool.
 */
public class SelReserveCtl extends ReportOptionScreen {

	public SelReserveCtl(DataList rpts) {
		super(rpts);
	}
}
