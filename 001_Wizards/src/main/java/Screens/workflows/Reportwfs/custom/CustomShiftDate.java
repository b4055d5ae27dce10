package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "shiftdate" report tool.
 */
public class CustomShiftDate extends ReportOptionScreen {

	public CustomShiftDate(DataList rpts) {
		super(rpts);
	}
}
