package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selreserve" report tool.
 */
public class SelReserve extends ReportOptionScreen {

	public SelReserve(DataList rpts) {
		super(rpts);
	}
}
