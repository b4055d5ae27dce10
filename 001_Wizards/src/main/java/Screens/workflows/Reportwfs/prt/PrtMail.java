package Screens.workflows.Reportwfs.prt;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "prtmail" report tool.
 */
public class PrtMail extends ReportOptionScreen {

	public PrtMail(DataList rpts) {
		super(rpts);
	}
}
