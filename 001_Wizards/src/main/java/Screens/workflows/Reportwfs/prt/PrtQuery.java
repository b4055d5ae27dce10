package Screens.workflows.Reportwfs.prt;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "prtquery" report tool.
 */
public class PrtQuery extends ReportOptionScreen {

	public PrtQuery(DataList rpts) {
		super(rpts);
	}
}
