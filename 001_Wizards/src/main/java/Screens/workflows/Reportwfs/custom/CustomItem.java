package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "item" report tool.
 */
public class CustomItem extends ReportOptionScreen {

	public CustomItem(DataList rpts) {
		super(rpts);
	}
}
