package Screens.workflows.Reportwfs.ntc;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "ntcgeneral" report tool.
 */
public class NtcGeneral extends ReportOptionScreen {

	public NtcGeneral(DataList rpts) {
		super(rpts);
	}
}
