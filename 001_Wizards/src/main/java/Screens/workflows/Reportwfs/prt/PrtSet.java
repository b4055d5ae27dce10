package Screens.workflows.Reportwfs.prt;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "prtset" report tool.
 */
public class PrtSet extends ReportOptionScreen {

	public PrtSet(DataList rpts) {
		super(rpts);
	}
}
