package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selcharge" report tool.
 */
public class SelCharge extends ReportOptionScreen {

	public SelCharge(DataList rpts) {
		super(rpts);
	}
}
