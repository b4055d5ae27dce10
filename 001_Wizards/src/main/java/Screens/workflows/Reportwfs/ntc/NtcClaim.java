package Screens.workflows.Reportwfs.ntc;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "ntcclaim" report tool.
 */
public class NtcClaim extends ReportOptionScreen {

	public NtcClaim(DataList rpts) {
		super(rpts);
	}
}
