package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "route_libr" report tool.
 */
public class CustomRouteLibr extends ReportOptionScreen {

	public CustomRouteLibr(DataList rpts) {
		super(rpts);
	}
}
