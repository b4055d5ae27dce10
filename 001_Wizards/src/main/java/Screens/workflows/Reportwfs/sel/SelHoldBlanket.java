package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selholdblanket" report tool.
 */
public class SelHoldBlanket extends ReportOptionScreen {

	public SelHoldBlanket(DataList rpts) {
		super(rpts);
	}
}
