package Screens.workflows.Reportwfs.ntc;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "ntcserclaim" report tool.
 */
public class NtcSerialClaim extends ReportOptionScreen {

	public NtcSerialClaim(DataList rpts) {
		super(rpts);
	}
}
