package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "hold_ratio" report tool.
 */
public class CustomHoldRatio extends ReportOptionScreen {

	public CustomHoldRatio(DataList rpts) {
		super(rpts);
	}
}
