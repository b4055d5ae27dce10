package Screens.workflows.Reportwfs.ntc;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "ntcpcredit" report tool.
 */
public class NtcPcredit extends ReportOptionScreen {

	public NtcPcredit(DataList rpts) {
		super(rpts);
	}
}
