package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selvendorinfo" report tool.
 */
public class SelVendorInfo extends ReportOptionScreen {

	public SelVendorInfo(DataList rpts) {
		super(rpts);
	}
}
