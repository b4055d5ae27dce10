package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "user_list" report tool.
 */
public class CustomUserList extends ReportOptionScreen {

	public CustomUserList(DataList rpts) {
		super(rpts);
	}
}
