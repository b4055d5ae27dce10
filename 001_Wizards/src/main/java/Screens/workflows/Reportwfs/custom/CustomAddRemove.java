package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "add_remove" report tool.
 */
public class CustomAddRemove extends ReportOptionScreen {

	public CustomAddRemove(DataList rpts) {
		super(rpts);
	}
}
