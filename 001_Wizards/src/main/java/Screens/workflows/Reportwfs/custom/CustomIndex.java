package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "index" report tool.
 */
public class CustomIndex extends ReportOptionScreen {

	public CustomIndex(DataList rpts) {
		super(rpts);
	}
}
