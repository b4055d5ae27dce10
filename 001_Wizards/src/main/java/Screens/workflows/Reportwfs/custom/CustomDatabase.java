package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "database" report tool.
 */
public class CustomDatabase extends ReportOptionScreen {

	public CustomDatabase(DataList rpts) {
		super(rpts);
	}
}
