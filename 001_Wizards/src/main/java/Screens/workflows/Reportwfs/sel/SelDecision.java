package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "seldecision" report tool.
 */
public class SelDecision extends ReportOptionScreen {

	public SelDecision(DataList rpts) {
		super(rpts);
	}
}
