package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selorchhist" report tool.
 */
public class SelOutreachHist extends ReportOptionScreen {

	public SelOutreachHist(DataList rpts) {
		super(rpts);
	}
}
