package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "loanperiod" report tool.
 */
public class CustomLoanPeriod extends ReportOptionScreen {

	public CustomLoanPeriod(DataList rpts) {
		super(rpts);
	}
}
