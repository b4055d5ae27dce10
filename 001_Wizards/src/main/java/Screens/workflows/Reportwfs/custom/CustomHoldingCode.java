package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "holding_code" report tool.
 */
public class CustomHoldingCode extends ReportOptionScreen {

	public CustomHoldingCode(DataList rpts) {
		super(rpts);
	}
}
