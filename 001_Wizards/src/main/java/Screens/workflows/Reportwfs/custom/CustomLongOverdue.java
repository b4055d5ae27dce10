package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "long_ovrdu" report tool.
 */
public class CustomLongOverdue extends ReportOptionScreen {

	public CustomLongOverdue(DataList rpts) {
		super(rpts);
	}
}
