package Screens.workflows.Reportwfs.prt;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "prtorgunit" report tool.
 */
public class PrtOrgUnit extends ReportOptionScreen {

	public PrtOrgUnit(DataList rpts) {
		super(rpts);
	}
}
