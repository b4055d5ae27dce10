package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "break_opt" report tool.
 */
public class CustomBreakOpt extends ReportOptionScreen {

	public CustomBreakOpt(DataList rpts) {
		super(rpts);
	}
}
