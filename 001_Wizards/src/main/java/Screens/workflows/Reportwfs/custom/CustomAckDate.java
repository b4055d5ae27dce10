package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "ackdate" report tool.
 */
public class CustomAckDate extends ReportOptionScreen {

	public CustomAckDate(DataList rpts) {
		super(rpts);
	}
}
