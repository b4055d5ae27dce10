package Screens.workflows.Reportwfs.prt;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "prtclaim" report tool.
 */
public class PrtClaim extends ReportOptionScreen {

	public PrtClaim(DataList rpts) {
		super(rpts);
	}
}
