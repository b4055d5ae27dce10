package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "days_old" report tool.
 */
public class CustomDaysOld extends ReportOptionScreen {

	public CustomDaysOld(DataList rpts) {
		super(rpts);
	}
}
