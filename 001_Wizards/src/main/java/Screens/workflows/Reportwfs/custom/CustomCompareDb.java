package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "comparedb" report tool.
 */
public class CustomCompareDb extends ReportOptionScreen {

	public CustomCompareDb(DataList rpts) {
		super(rpts);
	}
}
