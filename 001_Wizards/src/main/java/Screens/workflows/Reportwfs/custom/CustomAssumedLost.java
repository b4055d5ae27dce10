package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "pc_assumedlost" report tool.
 */
public class CustomAssumedLost extends ReportOptionScreen {

	public CustomAssumedLost(DataList rpts) {
		super(rpts);
	}
}
