package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selorchint" report tool.
 */
public class SelOutreachInt extends ReportOptionScreen {

	public SelOutreachInt(DataList rpts) {
		super(rpts);
	}
}
