package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selset" report tool.
 */
public class SelSet extends ReportOptionScreen {

	public SelSet(DataList rpts) {
		super(rpts);
	}
}
