package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "vendor_list" report tool.
 */
public class CustomVendorList extends ReportOptionScreen {

	public CustomVendorList(DataList rpts) {
		super(rpts);
	}
}
