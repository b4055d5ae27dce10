package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "vendor_ids" report tool.
 */
public class CustomVendorIds extends ReportOptionScreen {

	public CustomVendorIds(DataList rpts) {
		super(rpts);
	}
}
