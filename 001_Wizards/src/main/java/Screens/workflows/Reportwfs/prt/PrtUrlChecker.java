package Screens.workflows.Reportwfs.prt;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "prturlchk" report tool.
 */
public class PrtUrlChecker extends ReportOptionScreen {

	public PrtUrlChecker(DataList rpts) {
		super(rpts);
	}
}
