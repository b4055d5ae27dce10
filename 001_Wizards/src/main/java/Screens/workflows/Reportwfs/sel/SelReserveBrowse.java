package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selrsrvbrws" report tool.
 */
public class SelReserveBrowse extends ReportOptionScreen {

	public SelReserveBrowse(DataList rpts) {
		super(rpts);
	}
}
