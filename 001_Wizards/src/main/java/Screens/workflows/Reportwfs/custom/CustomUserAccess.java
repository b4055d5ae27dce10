package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "useraccess" report tool.
 */
public class CustomUserAccess extends ReportOptionScreen {

	public CustomUserAccess(DataList rpts) {
		super(rpts);
	}
}
