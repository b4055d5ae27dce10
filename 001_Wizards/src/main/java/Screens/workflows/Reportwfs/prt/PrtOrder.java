package Screens.workflows.Reportwfs.prt;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "prtorder" report tool.
 */
public class PrtOrder extends ReportOptionScreen {

	public PrtOrder(DataList rpts) {
		super(rpts);
	}
}
