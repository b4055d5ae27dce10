package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "user_status" report tool.
 */
public class CustomUserStatus extends ReportOptionScreen {

	public CustomUserStatus(DataList rpts) {
		super(rpts);
	}
}
