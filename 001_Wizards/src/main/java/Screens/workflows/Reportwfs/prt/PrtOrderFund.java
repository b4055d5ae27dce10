package Screens.workflows.Reportwfs.prt;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "prtordfund" report tool.
 */
public class PrtOrderFund extends ReportOptionScreen {

	public PrtOrderFund(DataList rpts) {
		super(rpts);
	}
}
