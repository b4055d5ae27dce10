package Screens.workflows.Reportwfs.ntc;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "ntcoutreach" report tool.
 */
public class NtcOutreach extends ReportOptionScreen {

	public NtcOutreach(DataList rpts) {
		super(rpts);
	}
}
