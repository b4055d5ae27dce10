package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "config_file" report tool.
 */
public class CustomConfigFile extends ReportOptionScreen {

	public CustomConfigFile(DataList rpts) {
		super(rpts);
	}
}
