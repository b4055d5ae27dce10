package Screens.workflows.Reportwfs.misc;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "gatesrchutil" report tool.
 */
public class MiscGateSearchUtil extends ReportOptionScreen {

	public MiscGateSearchUtil(DataList rpts) {
		super(rpts);
	}
}
