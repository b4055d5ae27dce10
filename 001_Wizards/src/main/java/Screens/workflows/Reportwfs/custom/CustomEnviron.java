package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "environ" report tool.
 */
public class CustomEnviron extends ReportOptionScreen {

	public CustomEnviron(DataList rpts) {
		super(rpts);
	}
}
