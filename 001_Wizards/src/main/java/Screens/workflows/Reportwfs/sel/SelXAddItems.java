package Screens.workflows.Reportwfs.sel;

import Screens.workflows.Reportwfs.ReportOptionScreen;

import com.velsanix.platform.dataspace.DataList;

/**
 * The options of the "selxadditems" report tool.
 */
public class SelXAddItems extends ReportOptionScreen {

	public SelXAddItems(DataList rpts) {
		super(rpts);
	}
}
