package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "rebuild" report tool.
 */
public class CustomRebuild extends ReportOptionScreen {

	public CustomRebuild(DataList rpts) {
		super(rpts);
	}
}
