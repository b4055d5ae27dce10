package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "slprouting" report tool.
 */
public class CustomSlipRouting extends ReportOptionScreen {

	public CustomSlipRouting(DataList rpts) {
		super(rpts);
	}
}
