package Screens.workflows.Reportwfs.misc;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "generate" report tool.
 */
public class MiscGenerate extends ReportOptionScreen {

	public MiscGenerate(DataList rpts) {
		super(rpts);
	}
}
