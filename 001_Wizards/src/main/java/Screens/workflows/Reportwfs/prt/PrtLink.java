package Screens.workflows.Reportwfs.prt;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "prtlink" report tool.
 */
public class PrtLink extends ReportOptionScreen {

	public PrtLink(DataList rpts) {
		super(rpts);
	}
}
