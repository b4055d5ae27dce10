package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selbooking" report tool.
 */
public class SelBooking extends ReportOptionScreen {

	public SelBooking(DataList rpts) {
		super(rpts);
	}
}
