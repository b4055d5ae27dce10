package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "libstring" report tool.
 */
public class CustomLibrString extends ReportOptionScreen {

	public CustomLibrString(DataList rpts) {
		super(rpts);
	}
}
