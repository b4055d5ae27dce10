package Screens.workflows.Reportwfs.prt;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "prtitem" report tool.
 */
public class PrtItem extends ReportOptionScreen {

	public PrtItem(DataList rpts) {
		super(rpts);
	}
}
