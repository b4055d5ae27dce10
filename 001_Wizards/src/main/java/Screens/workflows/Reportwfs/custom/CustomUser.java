package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "user" report tool.
 */
public class CustomUser extends ReportOptionScreen {

	public CustomUser(DataList rpts) {
		super(rpts);
	}
}
