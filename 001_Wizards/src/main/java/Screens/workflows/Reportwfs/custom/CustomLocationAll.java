package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "locn_all" report tool.
 */
public class CustomLocationAll extends ReportOptionScreen {

	public CustomLocationAll(DataList rpts) {
		super(rpts);
	}
}
