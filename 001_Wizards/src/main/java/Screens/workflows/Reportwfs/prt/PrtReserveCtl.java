package Screens.workflows.Reportwfs.prt;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "prtresctl" report tool.
 */
public class PrtReserveCtl extends ReportOptionScreen {

	public PrtReserveCtl(DataList rpts) {
		super(rpts);
	}
}
