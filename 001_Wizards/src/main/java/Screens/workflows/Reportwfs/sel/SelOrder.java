package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selorder" report tool.
 */
public class SelOrder extends ReportOptionScreen {

	public SelOrder(DataList rpts) {
		super(rpts);
	}
}
