package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "label" report tool.
 */
public class CustomLabel extends ReportOptionScreen {

	public CustomLabel(DataList rpts) {
		super(rpts);
	}
}
