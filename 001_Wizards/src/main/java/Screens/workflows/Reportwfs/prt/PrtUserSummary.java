package Screens.workflows.Reportwfs.prt;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "prtusersummary" report tool.
 */
public class PrtUserSummary extends ReportOptionScreen {

	public PrtUserSummary(DataList rpts) {
		super(rpts);
	}
}
