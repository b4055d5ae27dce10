package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selinvline" report tool.
 */
public class SelInvoiceLine extends ReportOptionScreen {

	public SelInvoiceLine(DataList rpts) {
		super(rpts);
	}
}
