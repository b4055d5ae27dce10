package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "grplnkup" report tool.
 */
public class CustomGroupLinkUpdateMode extends ReportOptionScreen {

	public CustomGroupLinkUpdateMode(DataList rpts) {
		super(rpts);
	}
}
