package Screens.workflows.Reportwfs.edit;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "editcourse" report tool.
 */
public class EditCourse extends ReportOptionScreen {

	public EditCourse(DataList rpts) {
		super(rpts);
	}
}
