package Screens.workflows.Reportwfs.misc;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "spinepocknew" report tool.
 */
public class MiscSpinePocketNew extends ReportOptionScreen {

	public MiscSpinePocketNew(DataList rpts) {
		super(rpts);
	}
}
