package Screens.workflows.Reportwfs.ntc;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "ntccirc" report tool.
 */
public class NtcCirc extends ReportOptionScreen {

	public NtcCirc(DataList rpts) {
		super(rpts);
	}
}
