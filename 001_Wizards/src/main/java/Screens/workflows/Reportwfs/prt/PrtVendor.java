package Screens.workflows.Reportwfs.prt;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "prtvendor" report tool.
 */
public class PrtVendor extends ReportOptionScreen {

	public PrtVendor(DataList rpts) {
		super(rpts);
	}
}
