package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "snapshot" report tool.
 */
public class CustomSnapshot extends ReportOptionScreen {

	public CustomSnapshot(DataList rpts) {
		super(rpts);
	}
}
