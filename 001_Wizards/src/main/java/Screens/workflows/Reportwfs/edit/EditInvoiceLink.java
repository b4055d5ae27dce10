package Screens.workflows.Reportwfs.edit;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "editinvlink" report tool.
 */
public class EditInvoiceLink extends ReportOptionScreen {

	public EditInvoiceLink(DataList rpts) {
		super(rpts);
	}
}
