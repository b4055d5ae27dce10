package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "closed_day" report tool.
 */
public class CustomClosedDay extends ReportOptionScreen {

	public CustomClosedDay(DataList rpts) {
		super(rpts);
	}
}
