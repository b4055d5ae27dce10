package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "group_ids" report tool.
 */
public class CustomGroupIds extends ReportOptionScreen {

	public CustomGroupIds(DataList rpts) {
		super(rpts);
	}
}
