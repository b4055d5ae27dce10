package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "drols_file" report tool.
 */
public class CustomDrolsFile extends ReportOptionScreen {

	public CustomDrolsFile(DataList rpts) {
		super(rpts);
	}
}
