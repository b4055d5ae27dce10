package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "userid_list" report tool.
 */
public class CustomUserIdList extends ReportOptionScreen {

	public CustomUserIdList(DataList rpts) {
		super(rpts);
	}
}
