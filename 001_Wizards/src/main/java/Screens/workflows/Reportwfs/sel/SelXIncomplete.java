package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selxincomplete" report tool.
 */
public class SelXIncomplete extends ReportOptionScreen {

	public SelXIncomplete(DataList rpts) {
		super(rpts);
	}
}
