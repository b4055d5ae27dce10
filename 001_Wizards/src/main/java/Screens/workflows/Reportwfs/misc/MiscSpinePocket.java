package Screens.workflows.Reportwfs.misc;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "spinepock" report tool.
 */
public class MiscSpinePocket extends ReportOptionScreen {

	public MiscSpinePocket(DataList rpts) {
		super(rpts);
	}
}
