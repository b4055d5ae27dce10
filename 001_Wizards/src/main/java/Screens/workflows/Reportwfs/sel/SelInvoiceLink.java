package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selinvlink" report tool.
 */
public class SelInvoiceLink extends ReportOptionScreen {

	public SelInvoiceLink(DataList rpts) {
		super(rpts);
	}
}
