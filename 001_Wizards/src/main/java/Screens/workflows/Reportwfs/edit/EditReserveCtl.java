package Screens.workflows.Reportwfs.edit;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "editresctl" report tool.
 */
public class EditReserveCtl extends ReportOptionScreen {

	public EditReserveCtl(DataList rpts) {
		super(rpts);
	}
}
