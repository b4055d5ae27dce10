package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selvendor" report tool.
 */
public class SelVendor extends ReportOptionScreen {

	public SelVendor(DataList rpts) {
		super(rpts);
	}
}
