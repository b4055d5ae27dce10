package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "renewal_date" report tool.
 */
public class CustomRenewalDate extends ReportOptionScreen {

	public CustomRenewalDate(DataList rpts) {
		super(rpts);
	}
}
