package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "set_ids" report tool.
 */
public class CustomSetIds extends ReportOptionScreen {

	public CustomSetIds(DataList rpts) {
		super(rpts);
	}
}
