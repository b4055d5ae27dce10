package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "oclc_deletions" report tool.
 */
public class CustomOclcDeletions extends ReportOptionScreen {

	public CustomOclcDeletions(DataList rpts) {
		super(rpts);
	}
}
