package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "printitem" report tool.
 */
public class CustomPrintItem extends ReportOptionScreen {

	public CustomPrintItem(DataList rpts) {
		super(rpts);
	}
}
