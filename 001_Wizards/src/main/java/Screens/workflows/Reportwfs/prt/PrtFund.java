package Screens.workflows.Reportwfs.prt;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "prtfund" report tool.
 */
public class PrtFund extends ReportOptionScreen {

	public PrtFund(DataList rpts) {
		super(rpts);
	}
}
