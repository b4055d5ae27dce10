package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "item_id" report tool.
 */
public class CustomItemId extends ReportOptionScreen {

	public CustomItemId(DataList rpts) {
		super(rpts);
	}
}
