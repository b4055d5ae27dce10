package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selresvation" report tool.
 */
public class SelReservation extends ReportOptionScreen {

	public SelReservation(DataList rpts) {
		super(rpts);
	}
}
