package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "fund_id" report tool.
 */
public class CustomFundId extends ReportOptionScreen {

	public CustomFundId(DataList rpts) {
		super(rpts);
	}
}
