package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "ntccount" report tool.
 */
public class CustomNtcCount extends ReportOptionScreen {

	public CustomNtcCount(DataList rpts) {
		super(rpts);
	}
}
