package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "datedue" report tool.
 */
public class CustomDateDue extends ReportOptionScreen {

	public CustomDateDue(DataList rpts) {
		super(rpts);
	}
}
