package Screens.workflows.Reportwfs.misc;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "spinenew" report tool.
 */
public class MiscSpineNew extends ReportOptionScreen {

	public MiscSpineNew(DataList rpts) {
		super(rpts);
	}
}
