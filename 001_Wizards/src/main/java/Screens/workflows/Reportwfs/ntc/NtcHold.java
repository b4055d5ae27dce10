package Screens.workflows.Reportwfs.ntc;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "ntchold" report tool.
 */
public class NtcHold extends ReportOptionScreen {

	public NtcHold(DataList rpts) {
		super(rpts);
	}
}
