package Screens.workflows.Reportwfs.ntc;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "ntccharge" report tool.
 */
public class NtcCharge extends ReportOptionScreen {

	public NtcCharge(DataList rpts) {
		super(rpts);
	}
}
