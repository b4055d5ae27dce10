package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "user_id" report tool.
 */
public class CustomUserId extends ReportOptionScreen {

	public CustomUserId(DataList rpts) {
		super(rpts);
	}
}
