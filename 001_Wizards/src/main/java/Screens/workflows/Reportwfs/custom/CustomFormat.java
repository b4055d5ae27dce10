package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "format" report tool.
 */
public class CustomFormat extends ReportOptionScreen {

	public CustomFormat(DataList rpts) {
		super(rpts);
	}
}
