package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "school_code" report tool.
 */
public class CustomSchoolCode extends ReportOptionScreen {

	public CustomSchoolCode(DataList rpts) {
		super(rpts);
	}
}
