package Screens.workflows.Reportwfs.ntc;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "ntcreserve" report tool.
 */
public class NtcReserve extends ReportOptionScreen {

	public NtcReserve(DataList rpts) {
		super(rpts);
	}
}
