package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "hold_code" report tool.
 */
public class CustomHoldCode extends ReportOptionScreen {

	public CustomHoldCode(DataList rpts) {
		super(rpts);
	}
}
