package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "vend_libr" report tool.
 */
public class CustomVendorLibr extends ReportOptionScreen {

	public CustomVendorLibr(DataList rpts) {
		super(rpts);
	}
}
