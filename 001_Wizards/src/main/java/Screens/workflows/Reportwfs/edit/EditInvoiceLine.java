package Screens.workflows.Reportwfs.edit;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "editinvlin" report tool.
 */
public class EditInvoiceLine extends ReportOptionScreen {

	public EditInvoiceLine(DataList rpts) {
		super(rpts);
	}
}
