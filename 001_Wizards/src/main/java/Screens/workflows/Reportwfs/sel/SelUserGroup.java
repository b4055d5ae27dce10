package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selusergroup" report tool.
 */
public class SelUserGroup extends ReportOptionScreen {

	public SelUserGroup(DataList rpts) {
		super(rpts);
	}
}
