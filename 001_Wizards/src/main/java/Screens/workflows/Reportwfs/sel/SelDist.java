package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "seldist" report tool.
 */
public class SelDist extends ReportOptionScreen {

	public SelDist(DataList rpts) {
		super(rpts);
	}
}
