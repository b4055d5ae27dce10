package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "library" report tool.
 */
public class CustomLibrary extends ReportOptionScreen {

	public CustomLibrary(DataList rpts) {
		super(rpts);
	}
}
