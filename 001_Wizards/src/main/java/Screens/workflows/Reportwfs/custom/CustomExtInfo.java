package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "ext_info" report tool.
 */
public class CustomExtInfo extends ReportOptionScreen {

	public CustomExtInfo(DataList rpts) {
		super(rpts);
	}
}
