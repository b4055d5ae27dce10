package Screens.workflows.Reportwfs.edit;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "editrestrict" report tool.
 */
public class EditRestrict extends ReportOptionScreen {

	public EditRestrict(DataList rpts) {
		super(rpts);
	}
}
