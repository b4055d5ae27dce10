package Screens.workflows.Reportwfs.prt;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "prtserctl" report tool.
 */
public class PrtSerctl extends ReportOptionScreen {

	public PrtSerctl(DataList rpts) {
		super(rpts);
	}
}
