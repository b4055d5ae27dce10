package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "route" report tool.
 */
public class CustomRoute extends ReportOptionScreen {

	public CustomRoute(DataList rpts) {
		super(rpts);
	}
}
