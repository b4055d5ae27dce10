package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "group_opt" report tool.
 */
public class CustomGroupOpt extends ReportOptionScreen {

	public CustomGroupOpt(DataList rpts) {
		super(rpts);
	}
}
