package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "session" report tool.
 */
public class CustomSession extends ReportOptionScreen {

	public CustomSession(DataList rpts) {
		super(rpts);
	}
}
