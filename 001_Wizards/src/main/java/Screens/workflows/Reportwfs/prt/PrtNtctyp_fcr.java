package Screens.workflows.Reportwfs.prt;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "prtntctyp_fcr" report tool.
 */
public class PrtNtctyp_fcr extends ReportOptionScreen {

	public PrtNtctyp_fcr(DataList rpts) {
		super(rpts);
	}
}
