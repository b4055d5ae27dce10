package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "seluser" report tool.
 */
public class SelUser extends ReportOptionScreen {

	public SelUser(DataList rpts) {
		super(rpts);
	}
}
