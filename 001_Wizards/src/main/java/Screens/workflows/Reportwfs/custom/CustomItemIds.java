package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "item_ids" report tool.
 */
public class CustomItemIds extends ReportOptionScreen {

	public CustomItemIds(DataList rpts) {
		super(rpts);
	}
}
