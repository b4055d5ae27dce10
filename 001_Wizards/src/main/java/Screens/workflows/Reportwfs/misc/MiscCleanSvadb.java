package Screens.workflows.Reportwfs.misc;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "cleansvadb" report tool.
 */
public class MiscCleanSvadb extends ReportOptionScreen {

	public MiscCleanSvadb(DataList rpts) {
		super(rpts);
	}
}
