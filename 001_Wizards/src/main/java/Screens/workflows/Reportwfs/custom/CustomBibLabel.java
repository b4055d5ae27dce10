package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "biblabel" report tool.
 */
public class CustomBibLabel extends ReportOptionScreen {

	public CustomBibLabel(DataList rpts) {
		super(rpts);
	}
}
