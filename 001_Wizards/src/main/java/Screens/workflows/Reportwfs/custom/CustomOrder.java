package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "order" report tool.
 */
public class CustomOrder extends ReportOptionScreen {

	public CustomOrder(DataList rpts) {
		super(rpts);
	}
}
