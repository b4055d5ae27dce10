package Screens.workflows.Reportwfs.misc;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "gatestat" report tool.
 */
public class MiscGatestat extends ReportOptionScreen {

	public MiscGatestat(DataList rpts) {
		super(rpts);
	}
}
