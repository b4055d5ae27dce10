package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selorgforoai" report tool.
 */
public class SelOrgForOAI extends ReportOptionScreen {

	public SelOrgForOAI(DataList rpts) {
		super(rpts);
	}
}
