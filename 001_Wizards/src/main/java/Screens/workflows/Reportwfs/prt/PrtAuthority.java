package Screens.workflows.Reportwfs.prt;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "prtauthority" report tool.
 */
public class PrtAuthority extends ReportOptionScreen {

	public PrtAuthority(DataList rpts) {
		super(rpts);
	}
}
