package Screens.workflows.Reportwfs.prt;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "prtntctyp_fc" report tool.
 */
public class PrtNtctyp_fc extends ReportOptionScreen {

	public PrtNtctyp_fc(DataList rpts) {
		super(rpts);
	}
}
