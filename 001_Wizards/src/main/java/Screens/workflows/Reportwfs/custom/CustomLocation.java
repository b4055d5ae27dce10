package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "location" report tool.
 */
public class CustomLocation extends ReportOptionScreen {

	public CustomLocation(DataList rpts) {
		super(rpts);
	}
}
