package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "gateway" report tool.
 */
public class CustomGateway extends ReportOptionScreen {

	public CustomGateway(DataList rpts) {
		super(rpts);
	}
}
