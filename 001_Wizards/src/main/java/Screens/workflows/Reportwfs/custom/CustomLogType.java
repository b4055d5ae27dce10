package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "log_type" report tool.
 */
public class CustomLogType extends ReportOptionScreen {

	public CustomLogType(DataList rpts) {
		super(rpts);
	}
}
