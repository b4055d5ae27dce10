package Screens.workflows.Reportwfs.prt;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "prtntctyp_pn" report tool.
 */
public class PrtNtctyp_pn extends ReportOptionScreen {

	public PrtNtctyp_pn(DataList rpts) {
		super(rpts);
	}
}
