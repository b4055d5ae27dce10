package Screens.workflows.Reportwfs.edit;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "editmail" report tool.
 */
public class EditMail extends ReportOptionScreen {

	public EditMail(DataList rpts) {
		super(rpts);
	}
}
