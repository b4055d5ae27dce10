package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "seluseracnt" report tool.
 */
public class SelUserAcnt extends ReportOptionScreen {

	public SelUserAcnt(DataList rpts) {
		super(rpts);
	}
}
