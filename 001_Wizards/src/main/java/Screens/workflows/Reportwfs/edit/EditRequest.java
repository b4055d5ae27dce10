package Screens.workflows.Reportwfs.edit;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "editrequest" report tool.
 */
public class EditRequest extends ReportOptionScreen {

	public EditRequest(DataList rpts) {
		super(rpts);
	}
}
