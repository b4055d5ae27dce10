package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "address" report tool.
 */
public class CustomAddress extends ReportOptionScreen {

	public CustomAddress(DataList rpts) {
		super(rpts);
	}
}
