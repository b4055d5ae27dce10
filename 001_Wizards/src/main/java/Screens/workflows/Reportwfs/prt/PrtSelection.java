package Screens.workflows.Reportwfs.prt;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "prtselection" report tool.
 */
public class PrtSelection extends ReportOptionScreen {

	public PrtSelection(DataList rpts) {
		super(rpts);
	}
}
