package Screens.workflows.Reportwfs.prt;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "prtorga" report tool.
 */
public class PrtOrgAttr extends ReportOptionScreen {

	public PrtOrgAttr(DataList rpts) {
		super(rpts);
	}
}
