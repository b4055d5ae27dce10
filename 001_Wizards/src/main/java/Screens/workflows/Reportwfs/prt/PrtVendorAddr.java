package Screens.workflows.Reportwfs.prt;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "prtvendadd" report tool.
 */
public class PrtVendorAddr extends ReportOptionScreen {

	public PrtVendorAddr(DataList rpts) {
		super(rpts);
	}
}
