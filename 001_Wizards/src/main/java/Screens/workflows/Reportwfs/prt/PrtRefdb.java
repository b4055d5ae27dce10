package Screens.workflows.Reportwfs.prt;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "prtrefdb" report tool.
 */
public class PrtRefdb extends ReportOptionScreen {

	public PrtRefdb(DataList rpts) {
		super(rpts);
	}
}
