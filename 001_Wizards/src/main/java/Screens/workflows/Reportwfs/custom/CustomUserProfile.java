package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "user_prof" report tool.
 */
public class CustomUserProfile extends ReportOptionScreen {

	public CustomUserProfile(DataList rpts) {
		super(rpts);
	}
}
