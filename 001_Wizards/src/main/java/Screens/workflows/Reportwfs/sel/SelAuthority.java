package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selauthority" report tool.
 */
public class SelAuthority extends ReportOptionScreen {

	public SelAuthority(DataList rpts) {
		super(rpts);
	}
}
