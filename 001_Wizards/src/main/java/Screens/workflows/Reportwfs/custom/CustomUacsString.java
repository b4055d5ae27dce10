package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "uacsstring" report tool.
 */
public class CustomUacsString extends ReportOptionScreen {

	public CustomUacsString(DataList rpts) {
		super(rpts);
	}
}
