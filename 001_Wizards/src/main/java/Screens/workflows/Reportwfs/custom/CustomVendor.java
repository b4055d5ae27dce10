package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "vendor" report tool.
 */
public class CustomVendor extends ReportOptionScreen {

	public CustomVendor(DataList rpts) {
		super(rpts);
	}
}
