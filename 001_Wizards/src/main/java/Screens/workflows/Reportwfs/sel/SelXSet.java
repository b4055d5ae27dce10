package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selxsets" report tool.
 */
public class SelXSet extends ReportOptionScreen {

	public SelXSet(DataList rpts) {
		super(rpts);
	}
}
