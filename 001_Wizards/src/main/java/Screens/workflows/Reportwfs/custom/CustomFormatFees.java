package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "fmt_fees" report tool.
 */
public class CustomFormatFees extends ReportOptionScreen {

	public CustomFormatFees(DataList rpts) {
		super(rpts);
	}
}
