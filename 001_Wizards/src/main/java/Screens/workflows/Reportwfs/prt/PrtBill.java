package Screens.workflows.Reportwfs.prt;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "prtbill" report tool.
 */
public class PrtBill extends ReportOptionScreen {

	public PrtBill(DataList rpts) {
		super(rpts);
	}
}
