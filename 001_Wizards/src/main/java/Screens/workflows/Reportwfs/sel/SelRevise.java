package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selrevise" report tool.
 */
public class SelRevise extends ReportOptionScreen {

	public SelRevise(DataList rpts) {
		super(rpts);
	}
}
