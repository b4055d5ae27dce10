package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "check_number" report tool.
 */
public class CustomCheckNumber extends ReportOptionScreen {

	public CustomCheckNumber(DataList rpts) {
		super(rpts);
	}
}
