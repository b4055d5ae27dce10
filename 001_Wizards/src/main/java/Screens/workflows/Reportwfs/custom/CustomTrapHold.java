package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "trap_hold" report tool.
 */
public class CustomTrapHold extends ReportOptionScreen {

	public CustomTrapHold(DataList rpts) {
		super(rpts);
	}
}
