package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "records" report tool.
 */
public class CustomRecords extends ReportOptionScreen {

	public CustomRecords(DataList rpts) {
		super(rpts);
	}
}
