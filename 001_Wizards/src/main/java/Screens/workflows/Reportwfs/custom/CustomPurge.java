package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "purge" report tool.
 */
public class CustomPurge extends ReportOptionScreen {

	public CustomPurge(DataList rpts) {
		super(rpts);
	}
}
