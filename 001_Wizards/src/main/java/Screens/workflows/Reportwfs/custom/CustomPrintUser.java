package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "printuser" report tool.
 */
public class CustomPrintUser extends ReportOptionScreen {

	public CustomPrintUser(DataList rpts) {
		super(rpts);
	}
}
