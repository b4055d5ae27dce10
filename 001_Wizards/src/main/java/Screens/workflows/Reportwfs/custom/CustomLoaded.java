package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "loaded" report tool.
 */
public class CustomLoaded extends ReportOptionScreen {

	public CustomLoaded(DataList rpts) {
		super(rpts);
	}
}
