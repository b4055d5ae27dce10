package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "prtnovend" report tool.
 */
public class CustomPrintNoVendor extends ReportOptionScreen {

	public CustomPrintNoVendor(DataList rpts) {
		super(rpts);
	}
}
