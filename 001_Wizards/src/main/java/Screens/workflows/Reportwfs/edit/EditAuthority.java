package Screens.workflows.Reportwfs.edit;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "editauthority" report tool.
 */
public class EditAuthority extends ReportOptionScreen {

	public EditAuthority(DataList rpts) {
		super(rpts);
	}
}
