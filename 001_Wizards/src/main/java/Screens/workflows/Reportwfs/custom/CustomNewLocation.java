package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "new_location" report tool.
 */
public class CustomNewLocation extends ReportOptionScreen {

	public CustomNewLocation(DataList rpts) {
		super(rpts);
	}
}
