package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "prtstinfo" report tool.
 */
public class CustomPrtStInfo extends ReportOptionScreen {

	public CustomPrtStInfo(DataList rpts) {
		super(rpts);
	}
}
