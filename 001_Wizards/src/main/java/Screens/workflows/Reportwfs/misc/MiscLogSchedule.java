package Screens.workflows.Reportwfs.misc;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "logschedule" report tool.
 */
public class MiscLogSchedule extends ReportOptionScreen {

	public MiscLogSchedule(DataList rpts) {
		super(rpts);
	}
}
