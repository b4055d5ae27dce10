package Screens.workflows.Reportwfs.prt;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "prtrequest" report tool.
 */
public class PrtRequest extends ReportOptionScreen {

	public PrtRequest(DataList rpts) {
		super(rpts);
	}
}
