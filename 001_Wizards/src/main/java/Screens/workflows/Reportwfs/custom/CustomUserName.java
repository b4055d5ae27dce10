package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "user_name" report tool.
 */
public class CustomUserName extends ReportOptionScreen {

	public CustomUserName(DataList rpts) {
		super(rpts);
	}
}
