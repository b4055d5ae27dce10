package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selreceipt" report tool.
 */
public class SelReceipt extends ReportOptionScreen {

	public SelReceipt(DataList rpts) {
		super(rpts);
	}
}
