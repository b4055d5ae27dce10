package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "prtnotice" report tool.
 */
public class CustomPrtNotice extends ReportOptionScreen {

	public CustomPrtNotice(DataList rpts) {
		super(rpts);
	}
}
