package Screens.workflows.Reportwfs.edit;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "editreserve" report tool.
 */
public class EditReserve extends ReportOptionScreen {

	public EditReserve(DataList rpts) {
		super(rpts);
	}
}
