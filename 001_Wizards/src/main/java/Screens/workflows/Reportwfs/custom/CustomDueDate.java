package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "due_date" report tool.
 */
public class CustomDueDate extends ReportOptionScreen {

	public CustomDueDate(DataList rpts) {
		super(rpts);
	}
}
