package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "hold_request" report tool.
 */
public class CustomHoldRequest extends ReportOptionScreen {

	public CustomHoldRequest(DataList rpts) {
		super(rpts);
	}
}
