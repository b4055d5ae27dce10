package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selquery" report tool.
 */
public class SelQuery extends ReportOptionScreen {

	public SelQuery(DataList rpts) {
		super(rpts);
	}
}
