package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selorchuser" report tool.
 */
public class SelOutreachUser extends ReportOptionScreen {

	public SelOutreachUser(DataList rpts) {
		super(rpts);
	}
}
