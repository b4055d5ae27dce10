package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "reg_num" report tool.
 */
public class CustomRegNumber extends ReportOptionScreen {

	public CustomRegNumber(DataList rpts) {
		super(rpts);
	}
}
