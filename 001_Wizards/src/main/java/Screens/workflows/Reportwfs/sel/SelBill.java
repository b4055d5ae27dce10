package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selbill" report tool.
 */
public class SelBill extends ReportOptionScreen {

	public SelBill(DataList rpts) {
		super(rpts);
	}
}
