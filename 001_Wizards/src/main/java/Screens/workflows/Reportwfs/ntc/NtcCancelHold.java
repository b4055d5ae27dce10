package Screens.workflows.Reportwfs.ntc;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "ntccancelhold" report tool.
 */
public class NtcCancelHold extends ReportOptionScreen {

	public NtcCancelHold(DataList rpts) {
		super(rpts);
	}
}
