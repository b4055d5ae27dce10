package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "usergroup_list" report tool.
 */
public class CustomUserGroupList extends ReportOptionScreen {

	public CustomUserGroupList(DataList rpts) {
		super(rpts);
	}
}
