package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "packinglist" report tool.
 */
public class CustomPackingList extends ReportOptionScreen {

	public CustomPackingList(DataList rpts) {
		super(rpts);
	}
}
