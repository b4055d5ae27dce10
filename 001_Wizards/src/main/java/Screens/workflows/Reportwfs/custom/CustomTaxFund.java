package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "tax_fund" report tool.
 */
public class CustomTaxFund extends ReportOptionScreen {

	public CustomTaxFund(DataList rpts) {
		super(rpts);
	}
}
