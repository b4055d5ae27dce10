package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "completion" report tool.
 */
public class CustomCompletion extends ReportOptionScreen {

	public CustomCompletion(DataList rpts) {
		super(rpts);
	}
}
