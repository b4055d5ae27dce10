package Screens.workflows.Reportwfs.prt;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "prtmarc" report tool.
 */
public class PrtMarc extends ReportOptionScreen {

	public PrtMarc(DataList rpts) {
		super(rpts);
	}
}
