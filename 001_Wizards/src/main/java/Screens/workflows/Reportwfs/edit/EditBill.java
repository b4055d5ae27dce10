package Screens.workflows.Reportwfs.edit;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "editbill" report tool.
 */
public class EditBill extends ReportOptionScreen {

	public EditBill(DataList rpts) {
		super(rpts);
	}
}
