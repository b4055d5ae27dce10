package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "hand_fund" report tool.
 */
public class CustomHandFund extends ReportOptionScreen {

	public CustomHandFund(DataList rpts) {
		super(rpts);
	}
}
