package Screens.workflows.Reportwfs.ntc;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "ntcbill" report tool.
 */
public class NtcBill extends ReportOptionScreen {

	public NtcBill(DataList rpts) {
		super(rpts);
	}
}
