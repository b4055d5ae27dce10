package Screens.workflows.Reportwfs.misc;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "notifyvia" report tool.
 */
public class MiscNotifyVia extends ReportOptionScreen {

	public MiscNotifyVia(DataList rpts) {
		super(rpts);
	}
}
