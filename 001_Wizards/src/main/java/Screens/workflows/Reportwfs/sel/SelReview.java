package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selreview" report tool.
 */
public class SelReview extends ReportOptionScreen {

	public SelReview(DataList rpts) {
		super(rpts);
	}
}
