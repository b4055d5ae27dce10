package Screens.workflows.Reportwfs.prt;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "prtcourse" report tool.
 */
public class PrtCourse extends ReportOptionScreen {

	public PrtCourse(DataList rpts) {
		super(rpts);
	}
}
