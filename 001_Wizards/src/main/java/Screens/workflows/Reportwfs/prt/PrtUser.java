package Screens.workflows.Reportwfs.prt;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "prtuser" report tool.
 */
public class PrtUser extends ReportOptionScreen {

	public PrtUser(DataList rpts) {
		super(rpts);
	}
}
