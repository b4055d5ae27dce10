package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "chk_order" report tool.
 */
public class CustomCheckOrder extends ReportOptionScreen {

	public CustomCheckOrder(DataList rpts) {
		super(rpts);
	}
}
