package Screens.workflows.Reportwfs.prt;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "prtinvoice" report tool.
 */
public class PrtInvoice extends ReportOptionScreen {

	public PrtInvoice(DataList rpts) {
		super(rpts);
	}
}
