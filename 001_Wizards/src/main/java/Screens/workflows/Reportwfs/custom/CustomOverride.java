package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "override" report tool.
 */
public class CustomOverride extends ReportOptionScreen {

	public CustomOverride(DataList rpts) {
		super(rpts);
	}
}
