package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "locn_list" report tool.
 */
public class CustomLocationList extends ReportOptionScreen {

	public CustomLocationList(DataList rpts) {
		super(rpts);
	}
}
