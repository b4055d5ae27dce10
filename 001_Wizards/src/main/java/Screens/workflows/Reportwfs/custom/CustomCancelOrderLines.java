package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "cancel_ordline" report tool.
 */
public class CustomCancelOrderLines extends ReportOptionScreen {

	public CustomCancelOrderLines(DataList rpts) {
		super(rpts);
	}
}
