package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selcalendar" report tool.
 */
public class SelCalendar extends ReportOptionScreen {

	public SelCalendar(DataList rpts) {
		super(rpts);
	}
}
