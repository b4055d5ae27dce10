package Screens.workflows.Reportwfs.ntc;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "ntcbooking" report tool.
 */
public class NtcBooking extends ReportOptionScreen {

	public NtcBooking(DataList rpts) {
		super(rpts);
	}
}
