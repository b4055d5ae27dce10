package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "bkglabel" report tool.
 */
public class CustomBookingLabel extends ReportOptionScreen {

	public CustomBookingLabel(DataList rpts) {
		super(rpts);
	}
}
