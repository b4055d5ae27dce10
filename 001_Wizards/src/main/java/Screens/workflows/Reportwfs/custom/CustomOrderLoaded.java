package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "orderloaded" report tool.
 */
public class CustomOrderLoaded extends ReportOptionScreen {

	public CustomOrderLoaded(DataList rpts) {
		super(rpts);
	}
}
