package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "itemlist" report tool.
 */
public class CustomItemList extends ReportOptionScreen {

	public CustomItemList(DataList rpts) {
		super(rpts);
	}
}
