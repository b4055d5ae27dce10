package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selinvoice" report tool.
 */
public class SelInvoice extends ReportOptionScreen {

	public SelInvoice(DataList rpts) {
		super(rpts);
	}
}
