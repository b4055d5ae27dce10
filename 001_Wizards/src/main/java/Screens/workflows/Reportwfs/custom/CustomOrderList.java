package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "orderlist" report tool.
 */
public class CustomOrderList extends ReportOptionScreen {

	public CustomOrderList(DataList rpts) {
		super(rpts);
	}
}
