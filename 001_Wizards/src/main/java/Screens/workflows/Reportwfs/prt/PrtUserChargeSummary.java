package Screens.workflows.Reportwfs.prt;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "prtuserchargesummary" report tool.
 */
public class PrtUserChargeSummary extends ReportOptionScreen {

	public PrtUserChargeSummary(DataList rpts) {
		super(rpts);
	}
}
