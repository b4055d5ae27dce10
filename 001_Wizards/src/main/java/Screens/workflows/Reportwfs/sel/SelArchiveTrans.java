package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selarchtrans" report tool.
 */
public class SelArchiveTrans extends ReportOptionScreen {

	public SelArchiveTrans(DataList rpts) {
		super(rpts);
	}
}
