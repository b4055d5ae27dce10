package Screens.workflows.Reportwfs.edit;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "editcalendar" report tool.
 */
public class EditCalendar extends ReportOptionScreen {

	public EditCalendar(DataList rpts) {
		super(rpts);
	}
}
