package Screens.workflows.Reportwfs.edit;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "editcallnum" report tool.
 */
public class EditCallNumber extends ReportOptionScreen {

	public EditCallNumber(DataList rpts) {
		super(rpts);
	}
}
