package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "hold_count" report tool.
 */
public class CustomHoldCount extends ReportOptionScreen {

	public CustomHoldCount(DataList rpts) {
		super(rpts);
	}
}
