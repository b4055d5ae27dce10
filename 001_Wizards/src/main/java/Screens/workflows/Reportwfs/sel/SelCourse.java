package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selcourse" report tool.
 */
public class SelCourse extends ReportOptionScreen {

	public SelCourse(DataList rpts) {
		super(rpts);
	}
}
