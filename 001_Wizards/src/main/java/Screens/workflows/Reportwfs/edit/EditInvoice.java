package Screens.workflows.Reportwfs.edit;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "editinvoice" report tool.
 */
public class EditInvoice extends ReportOptionScreen {

	public EditInvoice(DataList rpts) {
		super(rpts);
	}
}
