package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "callnum" report tool.
 */
public class CustomCallNum extends ReportOptionScreen {

	public CustomCallNum(DataList rpts) {
		super(rpts);
	}
}
