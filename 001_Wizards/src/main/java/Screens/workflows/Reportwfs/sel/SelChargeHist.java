package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selchargehist" report tool.
 */
public class SelChargeHist extends ReportOptionScreen {

	public SelChargeHist(DataList rpts) {
		super(rpts);
	}
}
