package Screens.workflows.Reportwfs.ntc;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "ntcorderuser" report tool.
 */
public class NtcOrderUser extends ReportOptionScreen {

	public NtcOrderUser(DataList rpts) {
		super(rpts);
	}
}
