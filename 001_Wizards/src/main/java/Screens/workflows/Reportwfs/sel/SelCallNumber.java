package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selcallnum" report tool.
 */
public class SelCallNumber extends ReportOptionScreen {

	public SelCallNumber(DataList rpts) {
		super(rpts);
	}
}
