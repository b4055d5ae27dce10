package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "home_loc" report tool.
 */
public class CustomHomeLocation extends ReportOptionScreen {

	public CustomHomeLocation(DataList rpts) {
		super(rpts);
	}
}
