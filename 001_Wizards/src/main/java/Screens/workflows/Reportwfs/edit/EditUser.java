package Screens.workflows.Reportwfs.edit;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "edituser" report tool.
 */
public class EditUser extends ReportOptionScreen {

	public EditUser(DataList rpts) {
		super(rpts);
	}
}
