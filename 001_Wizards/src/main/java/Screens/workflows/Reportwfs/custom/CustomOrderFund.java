package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "order_fund" report tool.
 */
public class CustomOrderFund extends ReportOptionScreen {

	public CustomOrderFund(DataList rpts) {
		super(rpts);
	}
}
