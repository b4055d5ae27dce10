package Screens.workflows.Reportwfs.prt;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "prtreserve" report tool.
 */
public class PrtReserve extends ReportOptionScreen {

	public PrtReserve(DataList rpts) {
		super(rpts);
	}
}
