package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "seltransaction" report tool.
 */
public class SelTransaction extends ReportOptionScreen {

	public SelTransaction(DataList rpts) {
		super(rpts);
	}
}
