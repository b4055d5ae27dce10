package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "school" report tool.
 */
public class CustomSchool extends ReportOptionScreen {

	public CustomSchool(DataList rpts) {
		super(rpts);
	}
}
