package Screens.workflows.Reportwfs.custom;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "xsetsopts" report tool.
 */
public class CustomSetsOpts extends ReportOptionScreen {

	public CustomSetsOpts(DataList rpts) {
		super(rpts);
	}
}
