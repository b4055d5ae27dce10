package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "device" report tool.
 */
public class CustomDevice extends ReportOptionScreen {

	public CustomDevice(DataList rpts) {
		super(rpts);
	}
}
