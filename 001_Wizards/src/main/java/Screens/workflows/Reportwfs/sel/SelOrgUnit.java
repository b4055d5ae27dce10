package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selorgunit" report tool.
 */
public class SelOrgUnit extends ReportOptionScreen {

	public SelOrgUnit(DataList rpts) {
		super(rpts);
	}
}
