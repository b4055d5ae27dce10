package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "cycle" report tool.
 */
public class CustomCycle extends ReportOptionScreen {

	public CustomCycle(DataList rpts) {
		super(rpts);
	}
}
