package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "reorg" report tool.
 */
public class CustomReorg extends ReportOptionScreen {

	public CustomReorg(DataList rpts) {
		super(rpts);
	}
}
