package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selrestrict" report tool.
 */
public class SelRestrict extends ReportOptionScreen {

	public SelRestrict(DataList rpts) {
		super(rpts);
	}
}
