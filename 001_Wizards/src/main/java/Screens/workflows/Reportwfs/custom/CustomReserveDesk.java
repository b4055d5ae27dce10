package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "rsv_desk" report tool.
 */
public class CustomReserveDesk extends ReportOptionScreen {

	public CustomReserveDesk(DataList rpts) {
		super(rpts);
	}
}
