package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "perlibr" report tool.
 */
public class CustomPerLibrary extends ReportOptionScreen {

	public CustomPerLibrary(DataList rpts) {
		super(rpts);
	}
}
