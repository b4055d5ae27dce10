package Screens.workflows.Reportwfs.edit;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "editorchuser" report tool.
 */
public class EditOutreachUser extends ReportOptionScreen {

	public EditOutreachUser(DataList rpts) {
		super(rpts);
	}
}
