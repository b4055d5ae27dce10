package Screens.workflows.Reportwfs.ntc;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "ntcdist" report tool.
 */
public class NtcDist extends ReportOptionScreen {

	public NtcDist(DataList rpts) {
		super(rpts);
	}
}
