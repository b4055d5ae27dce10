package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "chron_type" report tool.
 */
public class CustomChronType extends ReportOptionScreen {

	public CustomChronType(DataList rpts) {
		super(rpts);
	}
}
