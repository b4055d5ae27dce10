package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "delivdate" report tool.
 */
public class CustomDelivDate extends ReportOptionScreen {

	public CustomDelivDate(DataList rpts) {
		super(rpts);
	}
}
