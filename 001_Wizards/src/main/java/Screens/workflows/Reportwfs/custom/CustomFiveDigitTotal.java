package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "fivedigittotal" report tool.
 */
public class CustomFiveDigitTotal extends ReportOptionScreen {

	public CustomFiveDigitTotal(DataList rpts) {
		super(rpts);
	}
}
