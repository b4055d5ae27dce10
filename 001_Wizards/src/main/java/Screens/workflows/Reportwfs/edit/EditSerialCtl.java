package Screens.workflows.Reportwfs.edit;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "editserctl" report tool.
 */
public class EditSerialCtl extends ReportOptionScreen {

	public EditSerialCtl(DataList rpts) {
		super(rpts);
	}
}
